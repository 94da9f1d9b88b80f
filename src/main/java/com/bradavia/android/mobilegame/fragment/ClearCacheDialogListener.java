/*
 * Positive-button handler for the clear-cache confirm dialog. It shows a progress dialog, then
 * clears the cache on a new thread through ClearCacheRunnable, which reports back to the
 * fragment's handler so the progress dialog can be dismissed.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.DialogInterface;

import com.bradavia.android.luanshiqu.R;
import com.renrelix.android.fw2.utils.ProgressDialogUtils;

class ClearCacheDialogListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;
    ClearCacheDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProgressDialogUtils.show(this.fragment.getActivity(), R.string.dialog_clearing_cache);
        new Thread(new ClearCacheRunnable(this)).start();
    }

}
