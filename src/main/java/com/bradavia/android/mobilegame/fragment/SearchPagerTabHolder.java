package com.bradavia.android.mobilegame.fragment;

import android.view.View;
import android.widget.TextView;

import com.bradavia.android.mobilegame.BaseTabHolder;

/**
 * Tab holder for the search pager's three tabs and hint text; it keeps a reference to the owning
 * fragment.
 */
class SearchPagerTabHolder extends BaseTabHolder {

    final SearchPagerFragment fragment;
    public SearchPagerTabHolder(SearchPagerFragment fragment,View allSearch,View users,
            View plates, TextView hint) {
        super(allSearch,users,
                plates, hint);
        this.fragment = fragment;
    }


}
