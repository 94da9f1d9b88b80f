/*
 * Handler for the settings fragment. Message 0, sent by ClearCacheRunnable once clearing ends,
 * dismisses the progress dialog, shows a success toast and sets the shown cache size to "0 B".
 * Other messages only reach the base handler.
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Handler;
import android.os.Message;

import com.bradavia.android.luanshiqu.R;
import com.renrelix.android.fw2.utils.ProgressDialogUtils;
import com.renrelix.android.fw2.utils.ToastUtils;

class SettingHandler extends Handler {

    final SettingFragment fragment;

    SettingHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ProgressDialogUtils.dismiss();
                ToastUtils.show(R.string.toast_clear_cache_success);
                // The size text is set directly to zero rather than measured again after clearing.
                this.fragment.cacheSizeText.setText("0 B");
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
