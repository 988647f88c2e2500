/*
 * Holds a media source and an id, and when run calls one of two static DashMediaSource methods on
 * that source, so either call can be posted as a Runnable.
 */
package com.google.android.exoplayer2.source.dash;

public final class b implements Runnable {
    // Selects which action this instance runs.
    public final int a;
    public final DashMediaSource b;

    public b(DashMediaSource mediaSource, int id) {
        this.a = id;
        this.b = mediaSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                DashMediaSource.a(this.b);
                return;
            default:
                DashMediaSource.b(this.b);
                return;
        }
    }
}
