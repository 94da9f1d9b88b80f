package com.bradavia.android.mobilegame.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.renrelix.android.fw2.utils.StringUtils;
import com.bradavia.android.mobilegame.parser.UserSession;

/**
 * Confirmed logout: clears the session, notifies the user-centre pager, then closes the settings
 * activity.
 */
class LogoutDialogListener implements DialogInterface.OnClickListener {

    final SettingClickListener listener;
    LogoutDialogListener(SettingClickListener listener) {
        this.listener=listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserSession.getInstance().clearUserInfo();
        // Sent through the local broadcast manager, so only receivers registered with it, such as
        // the pager refresh receiver, get it. The dialog's context still holds when the fragment
        // has left its activity.
        LocalBroadcastManager.getInstance(((Dialog) dialog).getContext()).sendBroadcast(new Intent("CHANGE_MY_CENTRE_PAGER"));
        this.listener.fragment.loginOutButton.setVisibility(View.GONE);
        // The activity may already be gone when the dialog returns, so finish is guarded.
        if (StringUtils.isNotNull(this.listener.fragment.getActivity())) {
            this.listener.fragment.getActivity().finish();
        }
    }

}
