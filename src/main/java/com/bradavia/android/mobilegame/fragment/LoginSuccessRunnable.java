/*
 * Runs on the UI thread after user info is saved. It shows a success toast, sends a local
 * CHANGE_MY_CENTRE_PAGER broadcast, then closes the login activity.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

class LoginSuccessRunnable implements Runnable {
    final WebLoginFragment fragment;
    
    LoginSuccessRunnable(WebLoginFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
        // A local broadcast reaches only receivers registered with this process's
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(new Intent("CHANGE_MY_CENTRE_PAGER"));
        fragment.getActivity().finish();
    }
}
