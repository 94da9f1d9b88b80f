/*
 * Broadcast receiver that has the centre pager choose between its login and centre views on a
 * CHANGE_MY_CENTRE_PAGER broadcast, such as the one the logout dialog sends; other actions are
 * ignored.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyCenterPagerRefreshReceiver extends BroadcastReceiver {

    final MyCenterPagerFragment fragment;
    MyCenterPagerRefreshReceiver(MyCenterPagerFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("CHANGE_MY_CENTRE_PAGER".equals(intent.getAction())) {
            this.fragment.showLoginOrMyCenter();
        }
    }
    
}
