/*
 * Handles the bind button in ShareSettingFragment by toggling the binding and then repainting the
 * bind state.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;

import com.bradavia.android.luanshiqu.R;

class ShareBindClickListener implements View.OnClickListener {
    final ShareSettingFragment fragment;
    
    ShareBindClickListener(ShareSettingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_sina:
                fragment.toggleBind();
                // Right after a login is started the token is still empty, so the labels stay
                // unbound until the SINA_BIND_CHANGE broadcast triggers another refresh.
                fragment.refreshBindStatus();
                break;
            default :
                break;
        }
    }
}
