/*
 * Consumes every long click: returning true marks it handled, so no further long-click handling,
 * such as a context menu, runs.
 */
package com.velvatra.fileexplorer.file.ui.main.main;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static final ConsumeLongClickListener instance = new ConsumeLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        int defaultState = MainFragment.DEFAULT_CODE;
        return true;
    }
}
