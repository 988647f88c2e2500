/*
 * Click handler for the search screen whose behaviour depends on mode. Mode 0 closes the search
 * through dismissSearch; any other mode resubmits the text in the fragment's search view, or shows
 * a toast when that text is null or empty. Each tap first disables the clicked view and re-enables
 * it later on the main thread, after 600 ms for mode 0 and 500 ms otherwise.
 */
package com.velvatra.fileexplorer.file.ui.main.search.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.R;
import com.velvatra.fileexplorer.file.databinding.SearchFragmentBinding;

public final class BaseSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseSearchCategoryFragment fragment;

    public BaseSearchClickListener(BaseSearchCategoryFragment baseSearchCategoryFragment, int mode) {
        this.mode = mode;
        this.fragment = baseSearchCategoryFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Ignore repeated taps for a moment
                view.setEnabled(false);
                // Re-enabling is posted to the main looper, so it runs only after this click has
                // finished and dismissSearch has run.
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
                this.fragment.dismissSearch();
                return;
            default:
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // Resubmit the current query, or tell the user it is empty
                if (((SearchFragmentBinding) this.fragment.getBinding()).searchView.getQuery() != null) {
                    CharSequence query = ((SearchFragmentBinding) this.fragment.getBinding()).searchView.getQuery();
                    // A null or zero-length query falls through to the toast; passing true to
                    // setQuery submits the same text again.
                    if (query.length() > 0) {
                        ((SearchFragmentBinding) this.fragment.getBinding()).searchView.setQuery(((SearchFragmentBinding) this.fragment.getBinding()).searchView.getQuery(), true);
                        return;
                    }
                }
                this.fragment.showToast(this.fragment.getString(R.string.content_search_empty));
        }
    }
}
