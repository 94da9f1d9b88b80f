package com.bradavia.android.mobilegame.fragment;

import android.view.View;
import android.widget.TextView;

import com.bradavia.android.mobilegame.BaseTabHolder;

/**
 * The search page's WebViewClient, which drives its loading/error overlay; it keeps a reference to
 * the owning fragment.
 */
class SearchPagerTabHolder extends BaseTabHolder {

    final SearchPagerFragment fragment;
    public SearchPagerTabHolder(SearchPagerFragment fragment,View globalView,View loadingView,
            View errorView, TextView errorText) {
        super(globalView,loadingView,
                errorView, errorText);
        this.fragment = fragment;
    }


}
