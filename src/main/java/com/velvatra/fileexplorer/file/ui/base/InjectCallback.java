/*
 * Component contract that HiltDialogFragment casts to for injecting a
 * BaseTransparentDialogFragment.
 */
package com.velvatra.fileexplorer.file.ui.base;

public interface InjectCallback {
    void inject(BaseTransparentDialogFragment hiltDialogFragment);
}
