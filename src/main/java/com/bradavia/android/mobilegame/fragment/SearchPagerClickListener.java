/*
 * Click handler for the search page that runs the fragment's search when the search button is
 * tapped; any other view id is ignored.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;

import com.bradavia.android.luanshiqu.R;

class SearchPagerClickListener  implements View.OnClickListener{

    final SearchPagerFragment fragment;
    SearchPagerClickListener(SearchPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_search:
                this.fragment.search();
                break;

            default:
                break;
        }
    }
    
}
