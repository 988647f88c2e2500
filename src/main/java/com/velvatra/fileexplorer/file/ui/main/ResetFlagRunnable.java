/*
 * Clears the application's shared isBusy flag when run; one stateless instance is shared by every
 * caller.
 */
package com.velvatra.fileexplorer.file.ui.main;

import com.velvatra.fileexplorer.file.App;

public final class ResetFlagRunnable implements Runnable {
    public static final ResetFlagRunnable instance = new ResetFlagRunnable();

    @Override
    public final void run() {
        App.getInstance().isBusy = false;
    }
}
