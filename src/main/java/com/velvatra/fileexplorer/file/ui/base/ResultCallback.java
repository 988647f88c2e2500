/*
 * Component contract that ActivityContextListener casts to; it receives the BaseActivity to
 * inject.
 */
package com.velvatra.fileexplorer.file.ui.base;

public interface ResultCallback {
    void onResult(BaseActivity hiltActivity);
}
