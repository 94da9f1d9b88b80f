/*
 * A plain web page fragment that loads the URL passed in its arguments under KEY_WEB_DETAIL_URL.
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.mobilegame.BaseWebViewFragment;

public class CommonWebViewFragment extends BaseWebViewFragment {

    @Override
    protected String resolveUrl() {
        // The arguments must be set before this runs, and a missing key gives a null URL.
        return getArguments().getString("KEY_WEB_DETAIL_URL");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
