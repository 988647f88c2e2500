/*
 * Runnable wrapper around a Kotlin Function0. Mode 0 runs the function and logs any Exception
 * through Timber instead of throwing it; every other mode runs it with no catch.
 */
package com.velvatra.fileexplorer.file.utils;

public final class DelayedRunnable implements Runnable {
    public final int mode;
    public final kotlin.jvm.functions.Function0 action;

    public DelayedRunnable(kotlin.jvm.functions.Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // Failures are logged instead of propagated
                try {
                    this.action.invoke();
                } catch (Exception e) {
                    timber.log.Timber.e("safeDelay: " + e);
                }
                return;
            default:
                this.action.invoke();
        }
    }
}
