/*
 * Holds the page container and bottom navigation bar of the main screen as final fields, filled
 * once by a subclass constructor that passes the views it found in the layout in this parameter
 * order.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of fragment_main.xml: the page container and the bottom navigation bar.
 */
public abstract class MainPagerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final BottomNavigationView bottomNavigation;

    public MainPagerBaseBinding(Object obj, View view, int i, ViewPager2 pager,
                                BottomNavigationView bottomNavigation) {
        super(obj, view, i);
        this.pager = pager;
        this.bottomNavigation = bottomNavigation;
    }
}
