/*
 * Abstract base for the fragment component, joining the two fragment injection callbacks with the
 * Hilt fragment component and view-model factory entry point.
 */
package com.velvatra.fileexplorer.file;

import com.velvatra.fileexplorer.file.ui.base.FragmentInjectCallback;
import com.velvatra.fileexplorer.file.ui.base.InjectCallback;

public abstract class FragmentComponentBase implements InjectCallback, FragmentInjectCallback,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
