/*
 * Reloads ViewModeFragment's WebView when a POST_THREAD_SUCCESS broadcast arrives, so a new post
 * shows up in the page.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PostSuccessReceiver extends BroadcastReceiver {
    final ViewModeFragment fragment;
    
    PostSuccessReceiver(ViewModeFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * @param context
     * @param intent
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked here as well as in the registration filter, so any other action is
        // ignored.
        if ("POST_THREAD_SUCCESS".equals(intent.getAction())) {
            fragment.getWebView().reload();
        }
    }
}
