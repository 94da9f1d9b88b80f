/*
 * Shows the user terms page in the base class's WebView. Base auto-loading is off, and the fixed
 * terms URL is loaded once in onViewCreated. refreshData later reloads whatever page the WebView
 * holds. onCreate puts the terms title on the activity's action bar.
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragmentActivity;
import com.bradavia.android.mobilegame.BaseWebViewFragment;
import com.renrelix.android.fw2.utils.StringUtils;

/**
 * 用户协议，直接使用WebView
 *
 */
public class UserTermFragment extends BaseWebViewFragment {
    @Override
    public void refreshData() {
        super.refreshData();
        
        // The WebView may not exist yet when refreshData is called, so the reload is skipped then.
        if (StringUtils.isNotNull(getWebView())) {
            getWebView().reload();
        }
    }
    
    /**
     * Automatic loading is turned off; the page is loaded from onViewCreated.
     */
    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    /**
     * @param savedInstanceState
     * @see com.bradavia.android.mobilegame.BaseFragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ((BaseFragmentActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_user_term);
    }

    /**
     * @param view
     * @param savedInstanceState
     * @see com.bradavia.android.mobilegame.BaseFragment#onViewCreated(android.view.View, android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Same guard: without a WebView, nothing is loaded.
        if (StringUtils.isNotNull(getWebView())) {
            getWebView().loadUrl("http://b.appsite.example/Contract.aspx");
        }
    }
}
