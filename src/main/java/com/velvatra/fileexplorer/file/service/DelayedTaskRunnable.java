package com.velvatra.fileexplorer.file.service;

import com.velvatra.fileexplorer.file.common.ListItem;
import com.velvatra.fileexplorer.file.ui.main.MainActivity;

/**
 * Runnable for delayed jobs, picked by kind: 0 and 1 both post the same refresh event, and any
 * value from 2 upward is for rescheduling the transport alarms, a call left out (see below).
 */
public final class DelayedTaskRunnable implements Runnable {
  public static final DelayedTaskRunnable REFRESH_EVENT = new DelayedTaskRunnable(0);
  public static final DelayedTaskRunnable MAIN_REFRESH_EVENT = new DelayedTaskRunnable(1);
  public static final DelayedTaskRunnable RESCHEDULE_ALARMS = new DelayedTaskRunnable(2);

  public final int kind;
  @Override
  public final void run() {
    switch (kind) {
      case 0:
          int i = FileService.defaultCode;
          org.greenrobot.eventbus.EventBus.getDefault().post(new ListItem(50));
        return;
      // Does the same as case 0; kept as a separate kind so callers from the main screen and from
      // the service each have their own instance.
      case 1:
          int j = MainActivity.defaultCode;
          org.greenrobot.eventbus.EventBus.getDefault().post(new ListItem(50));
        return;
      // Every kind other than 0 and 1 reaches this branch.
      default:
          // The rescheduling is AlarmManagerSchedulerBroadcastReceiver.a(), a private member of
          // the data transport library, which is not in the build: the call is left out (README).
        return;
    }
  }

  public DelayedTaskRunnable(int kind) {
    this.kind = kind;
  }
};
