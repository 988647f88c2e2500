/*
 * Handles two clicks on the all-files search screen, chosen by mode. Mode 0 navigates back. Any
 * other mode re-submits the search view's current query, or shows an empty-search toast when there
 * is no query. Both first disable the clicked view and re-enable it on the main thread after 600
 * or 500 ms, so repeat taps inside that window are ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.search;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.R;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.databinding.SearchBaseBinding;

public final class SearchFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchAllFileFragment fragment;

    public SearchFragmentClickListener(SearchAllFileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        boolean hasQuery = false;
        if (i == 0) {
            SearchAllFileFragment searchAllFileFragment = this.fragment;
            int defaultState = SearchAllFileFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(searchAllFileFragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(view, "it");
            view.setEnabled(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
            searchAllFileFragment.navigateBack();
        } else {
            SearchAllFileFragment searchAllFileFragment2 = this.fragment;
            int defaultState2 = SearchAllFileFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(searchAllFileFragment2, "this$0");
            Intrinsics.checkNotNullExpressionValue(view, "it");
            view.setEnabled(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
            // A null or empty query falls through to the toast: for example, "" shows the message,
            // while "abc" is re-submitted.
            if (((SearchBaseBinding) searchAllFileFragment2.getBinding()).searchView.getQuery() != null) {
                CharSequence query = ((SearchBaseBinding) searchAllFileFragment2.getBinding()).searchView.getQuery();
                Intrinsics.checkNotNullExpressionValue(query, "binding.searchView.query");
                if (query.length() > 0) {
                    hasQuery = true;
                }
                // When the query has text, setQuery with submit true sets the text to the same
                // query and submits it, so the query text listener runs the search again.
                if (hasQuery) {
                    ((SearchBaseBinding) searchAllFileFragment2.getBinding()).searchView.setQuery(((SearchBaseBinding) searchAllFileFragment2.getBinding()).searchView.getQuery(), true);
                    return;
                }
            }
            searchAllFileFragment2.showToast(searchAllFileFragment2.getString(R.string.content_search_empty));
        }
    }
}
