/*
 * Refreshes ShareSettingFragment's bind labels when a SINA_BIND_CHANGE broadcast arrives.
 * WebLoginFragment sends that broadcast after a first-stage login that finds a cached session.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *
 * 绑定变更接收器
 *
 */
class ShareBindReceiver extends BroadcastReceiver {
    /** Host fragment*/
    final ShareSettingFragment fragment;
    
    ShareBindReceiver(ShareSettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param context
     * @param intent
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action triggers a refresh; any other intent is ignored.
        if ("SINA_BIND_CHANGE".equals(intent.getAction())) {
            fragment.refreshBindStatus();
        }
    }
}
