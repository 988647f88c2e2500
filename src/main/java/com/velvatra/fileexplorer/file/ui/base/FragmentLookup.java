package com.velvatra.fileexplorer.file.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvatra.fileexplorer.file.data.repository.NullChecks;

public final class FragmentLookup {
    /**
     * Looks a fragment up by the class name used as its tag; a missing fragment fails the null
     * check with the given message.
     */
    public static Fragment findFragment(Class cls, FragmentManager fm, String message) {
        Fragment findFragmentByTag = fm.findFragmentByTag(cls.getName());
        NullChecks.checkNotNull(findFragmentByTag, message);
        return findFragmentByTag;
    }
}
