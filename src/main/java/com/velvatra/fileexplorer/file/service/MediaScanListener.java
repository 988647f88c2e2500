/*
 * Marks the app as idle once the media scanner finishes a path, and logs that path with the
 * completion time in milliseconds.
 */
package com.velvatra.fileexplorer.file.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.velvatra.fileexplorer.file.App;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
  public static final MediaScanListener INSTANCE = new MediaScanListener();
  @Override
  public final void onScanCompleted(String path, Uri uri) {
    int i = FileService.defaultCode;
    // Cleared on every completed scan.
    App.getInstance().isWorking = false;
    timber.log.Timber.d("devlog: path:" + path + " " + System.currentTimeMillis());
  }
};
