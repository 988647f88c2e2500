/*
 * Component contract that HiltFragment.injectOnce casts to in order to inject a
 * BaseScreenFragment.
 */
package com.velvatra.fileexplorer.file.ui.base;

public interface FragmentInjectCallback {
    void inject(BaseScreenFragment hiltFragment);
}
