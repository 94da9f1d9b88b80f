/*
 * Runs on the UI thread to switch the login WebView into forum mode and load the forum login page
 * for the given user id.
 */
package com.bradavia.android.mobilegame.fragment;

class BbsLoginRunnable implements Runnable {
    final WebLoginFragment fragment;
    final String bbsUserId;
    
    BbsLoginRunnable(WebLoginFragment fragment, String bbsUserId) {
        this.fragment = fragment;
        this.bbsUserId = bbsUserId;
    }
    
    @Override
    public void run() {
        // Set before loading so the JavaScript callbacks from the next page are routed to
        // handleAutoLogin rather than handleLoginCallback.
        fragment.isForumLogin = true;
        fragment.getWebView().loadUrl("http://bbs.appsite.example/login_save.php?act=dsf&uid=".concat(bbsUserId), 
                fragment.getExtraHeaders());
    }
}
