/*
 * Swallows every touch on the views it is set on: returning true marks each event handled, so the
 * view's own onTouchEvent is skipped.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultIndex = DetailVideoFragment.defaultIndex;
        return true;
    }
}
