/*
 * Does the cache clearing in the background. It clears all caches through CacheUtils with the
 * application context, then sends message 0 to the fragment's handler, which SettingHandler treats
 * as "cache cleared".
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Message;

import com.bradavia.android.mobilegame.navigation.CacheUtils;

class ClearCacheRunnable implements Runnable {

    final ClearCacheDialogListener listener;
    ClearCacheRunnable(ClearCacheDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CacheUtils.clearAllCache(this.listener.fragment.getActivity().getApplicationContext());
        Message msg = new Message();
        msg.what = 0;
        this.listener.fragment.handler.sendMessage(msg);
    }

}
