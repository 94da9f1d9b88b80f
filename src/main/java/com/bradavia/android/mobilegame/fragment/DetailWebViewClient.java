/*
 * WebView client for CommunityDetailFragment that keeps the base class's loading and error view
 * handling. When a page finishes, it copies the page title into the activity's title view. Before
 * default link handling, it lets WebLinkRouter claim links.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseTabHolder;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.renrelix.android.fw2.utils.StringUtils;

class DetailWebViewClient extends BaseTabHolder {
    final CommunityDetailFragment fragment;
    
    public DetailWebViewClient(
            CommunityDetailFragment fragment,
            View globalView, 
            View loadingView, 
            View errorView,
            TextView errorText) {
        super(globalView, loadingView, errorView, errorText);
        
        this.fragment = fragment;
    }
    
    /**
     * @param view
     * @param url
     * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        
        // A fragment detached from its activity, or a layout without the title view, throws
        // NullPointerException here; the exception is caught and logged.
        try {
            // An empty page title falls back to the fixed detail title string.
            if (StringUtils.isNotEmpty(fragment.getWebView().getTitle())) {
                ((TextView)fragment.getActivity().findViewById(R.id.txv_detail_title)).setText(fragment.getWebView().getTitle());
            } else {
                ((TextView)fragment.getActivity().findViewById(R.id.txv_detail_title)).setText(R.string.title_detail);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * @param view
     * @param url
     * @return
     * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Short-circuit: when WebLinkRouter.handleUrl returns true, with the fragment's url as
        // context, the superclass is never asked.
        return WebLinkRouter.handleUrl(view, url, fragment.url) || super.shouldOverrideUrlLoading(view, url);
    }
}
