// Stand-in for the Unity Mediation SDK's view-visibility tracker, by its shrunk name com.unity3d.mediation.utilities.c, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the app's LayoutChangeListener (com/velvatra/fileexplorer/file/ui/main/search) calls.
package com.unity3d.mediation.utilities;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A view's last seen screen position, size and visibility (the app's LayoutChangeListener records
 * them on each layout pass).
 */
public class c {
    /** A position on the screen. */
    public static final class a {
        public final int x;
        public final int y;

        public a(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public enum b { VISIBLE, INVISIBLE, GONE }

    public final View a;
    public final AtomicReference<a> b_3 = new AtomicReference<>();
    public final AtomicReference<b> c_3 = new AtomicReference<>(b.GONE);
    public final AtomicInteger d = new AtomicInteger();
    public final AtomicInteger e = new AtomicInteger();

    public c(View view) {
        this.a = view;
    }
}
