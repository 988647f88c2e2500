/*
 * Looks up a fragment whose tag equals the class's getName value and fails with the caller's
 * message when none is found.
 */
package com.velvatra.fileexplorer.file.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentLookup {
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findFragment(Class<T> cls, FragmentManager fm, String message) {
        Fragment findFragmentByTag = fm.findFragmentByTag(cls.getName());
        Intrinsics.checkNotNull(findFragmentByTag, message);
        // Unchecked cast: a fragment of another type under that tag fails where the caller uses
        // it.
        return (T) findFragmentByTag;
    }
}
