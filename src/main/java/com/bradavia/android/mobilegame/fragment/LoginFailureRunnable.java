/*
 * Shows a short login-failure toast on the login fragment's activity; it is posted with
 * runOnUiThread because the login callbacks arrive on the JavaScript bridge's thread.
 */
package com.bradavia.android.mobilegame.fragment;

import android.widget.Toast;

class LoginFailureRunnable implements Runnable {
    final WebLoginFragment fragment;
    
    LoginFailureRunnable(WebLoginFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "登录失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
