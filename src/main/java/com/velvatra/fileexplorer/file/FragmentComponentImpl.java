/*
 * Fragment-level component. It keeps only its activity component and sends view-model factory
 * requests there, so fragments share the activity's view-model set.
 */
package com.velvatra.fileexplorer.file;

import androidx.fragment.app.Fragment;

import com.velvatra.fileexplorer.file.ui.base.BaseScreenFragment;
import com.velvatra.fileexplorer.file.ui.base.BaseTransparentDialogFragment;

@SuppressWarnings("ALL")
public final class FragmentComponentImpl extends FragmentComponentBase {
  public final ActivityComponentImpl activityComponentImpl;

    /**
     * The application component, retained component and fragment are accepted but not stored.
     */
    public FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
        this.activityComponentImpl = activityComponentImpl;
    }

  /**
   * Both inject methods leave the fragment unchanged.
   */
  @Override
  public void inject(BaseScreenFragment baseScreenFragment) {
  }

  @Override
  public void inject(BaseTransparentDialogFragment baseTransparentDialogFragment) {
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates, so each call returns a new factory built by the activity component.
    return activityComponentImpl.getHiltInternalFactoryFactory();
  }

}
