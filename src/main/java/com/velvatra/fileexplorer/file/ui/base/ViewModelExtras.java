package com.velvatra.fileexplorer.file.ui.base;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * The creation extras Hilt's view-model factory reads (owner, arguments, application). The
 * activity and fragment versions used here predate them, so the Hilt bases supply them.
 */
final class ViewModelExtras {
    private ViewModelExtras() {
    }

    /**
     * One owner object fills both owner keys, hence the two bounds on O.
     */
    static <O extends SavedStateRegistryOwner & ViewModelStoreOwner> CreationExtras of(
            Application application, O owner, Bundle defaultArgs) {
        MutableCreationExtras extras = new MutableCreationExtras();
        // A null application or null arguments leave that key unset instead of mapping it to null.
        if (application != null) {
            extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, application);
        }
        extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, owner);
        extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, owner);
        if (defaultArgs != null) {
            extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, defaultArgs);
        }
        return extras;
    }
}
