/*
 * Bridge object that the login page's JavaScript calls as window.local_obj; it sends each result
 * string to one of two parsers in WebLoginFragment, depending on the fragment's isForumLogin flag.
 */
package com.bradavia.android.mobilegame.fragment;

import android.webkit.JavascriptInterface;

import com.bradavia.android.mobilegame.impl.LoginResultCallBackImp;

class LoginJsInterface implements LoginResultCallBackImp {
    final WebLoginFragment fragment;
    
    LoginJsInterface(WebLoginFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * @param jsResult
     * @see com.bradavia.android.mobilegame.impl.LoginResultCallBackImp#onJSCallback(java.lang.String)
     */
    @Override
    @JavascriptInterface
    public void onJSCallback(String jsResult) {
        // Once BbsLoginRunnable has set the flag, or the mode is own-account, results are read as
        // user info rather than as a status;message pair.
        if (fragment.isForumLogin) {
            fragment.handleAutoLogin(jsResult);
        } else {
            fragment.handleLoginCallback(jsResult);
        }
    }
}
