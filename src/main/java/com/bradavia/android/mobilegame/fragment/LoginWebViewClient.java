/*
 * WebView client for WebLoginFragment that runs the base class's page-finish handling first. It
 * then reads hidden fields from the loaded page and hands their values to the Java bridge
 * registered as local_obj.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradavia.android.mobilegame.BaseTabHolder;

class LoginWebViewClient extends BaseTabHolder {
    final WebLoginFragment fragment;
    
    public LoginWebViewClient(
            WebLoginFragment fragment,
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
        
        // Sends the hidResult and hidMsg values joined by a semicolon, the form
        // handleLoginCallback splits; if either element is absent the script fails and no callback
        // is made.
        fragment.getWebView().loadUrl("javascript:window.local_obj.onJSCallback(document.getElementById('hidResult').value+';'+document.getElementById('hidMsg').value)");
        // A second, separate callback carrying the loginSucMsg value; both calls pass through the
        // same routing in LoginJsInterface.
        fragment.getWebView().loadUrl("javascript:window.local_obj.onJSCallback(document.getElementById('loginSucMsg').value)");
    }
}
