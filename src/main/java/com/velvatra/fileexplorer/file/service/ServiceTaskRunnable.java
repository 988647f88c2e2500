/*
 * Runnable whose behaviour is fixed by kind: 0 posts a ListItem(50) event on the default EventBus,
 * and any other value sets the app's isWorking flag to false.
 */
package com.velvatra.fileexplorer.file.service;

import com.velvatra.fileexplorer.file.App;
import com.velvatra.fileexplorer.file.common.ListItem;
import com.velvatra.fileexplorer.file.ui.dialog.copy.ProgressCopyMoveBottomSheetDialog;

public final class ServiceTaskRunnable implements Runnable {
  public static final ServiceTaskRunnable POST_EVENT = new ServiceTaskRunnable(0);
  public static final ServiceTaskRunnable CLEAR_FLAG = new ServiceTaskRunnable(1);

  /**
   * Read on every run. Only 0 is tested, so 1 and any other value clear the flag.
   */
  public final int kind;
  @Override
  public final void run() {
    switch (kind) {
      case 0:
          int i = FileService.defaultCode;
          org.greenrobot.eventbus.EventBus.getDefault().post(new ListItem(50));
        return;
      default:
          int j = ProgressCopyMoveBottomSheetDialog.DUMMY_INDEX;
          App.getInstance().isWorking = false;
        return;
    }
  }

  public ServiceTaskRunnable(int kind) {
    this.kind = kind;
  }
};
