/*
 * Handles THREAD_REPLY_STATUS broadcasts for CommunityDetailFragment: a successful reply reloads
 * the thread page, and a failed one shows a short error toast.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 *
 * 论坛回复广播接收器
 *
 */
class ThreadReplyReceiver extends BroadcastReceiver {
    /** Host fragment*/
    final CommunityDetailFragment fragment;
    
    ThreadReplyReceiver(CommunityDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * @param context
     * @param intent
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("THREAD_REPLY_STATUS".equals(intent.getAction())) {
            // A missing extra defaults to false and counts as a failure, so the toast appears.
            boolean success = intent.getBooleanExtra("KEY_IS_REPLY_SUCCESS", false);
            
            if (success) {
                fragment.getWebView().reload();
            } else {
                Toast.makeText(fragment.getActivity(), "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
