/*
 * Broadcast receiver that makes the logged-in centre fragment request user info again when a
 * HAS_NEW_PUSH_MSG broadcast arrives; any other action is ignored.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyCenterLoginedPushReceiver extends BroadcastReceiver {

    final MyCenterLoginedFragment fragment;
    
    MyCenterLoginedPushReceiver(MyCenterLoginedFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("HAS_NEW_PUSH_MSG".equals(intent.getAction())) {
            this.fragment.requestUserInfo();
        }
    }
}
