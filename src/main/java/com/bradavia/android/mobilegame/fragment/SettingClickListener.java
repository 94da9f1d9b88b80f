/*
 * Click handler for the settings screen, dispatching on view id. Clear cache and logout each go
 * through a confirm dialog whose positive button runs its own listener: the fragment's
 * dialogClickListener for the cache, and a new LogoutDialogListener for logout, which reaches the
 * fragment through this object. Feedback, share and push settings open in-app fragments, and
 * rating opens the app store page.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.renrelix.android.fw2.utils.DialogUtils;

class SettingClickListener implements View.OnClickListener {

    final SettingFragment fragment;
    SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_clear_cache:
                // The positive button uses the fragment's dialogClickListener; the negative button
                // gets no listener.
                DialogUtils.showSimpleDialog(this.fragment.getActivity(),
                        this.fragment.getResources().getString(R.string.dialog_title_clear_cache),
                        this.fragment.getResources().getString(R.string.dialog_message_clear_cache), true,
                        R.string.dialog_positive, this.fragment.dialogClickListener, R.string.dialog_negative, null);
                break;
            case R.id.txv_feed_back:
                Bundle feedBackBundle = new Bundle();
                // The feedback fragment gets its page URL through the KEY_WEB_DETAIL_URL extra,
                // the same key the Weibo web login uses.
                feedBackBundle.putString("KEY_WEB_DETAIL_URL", "http://b.appsite.example/FeedBackNew.aspx");
                WebLinkRouter.openFragment(this.fragment.getActivity(), FeedBackFragment.class.getName(), feedBackBundle);
                break;
            case R.id.txv_evaluate_me:
                // A market: URI built from this app's package name, that is details?id= followed
                // by the package; only an installed store app can handle it.
                String url = "market://details?id=" + this.fragment.getActivity().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    this.fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this.fragment.getActivity(), R.string.hint_without_market, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txv_share_setting:
                WebLinkRouter.openFragment(this.fragment.getActivity(),ShareSettingFragment.class.getName(), null);
                break;
            case R.id.txv_push_setting:
                WebLinkRouter.openFragment(this.fragment.getActivity(), PushSettingFragment.class.getName(), null);
                break;
            case R.id.btn_login_out:
                // A new LogoutDialogListener is made on each tap; it holds this listener to reach
                // the fragment's logout button and activity.
                DialogUtils.showSimpleDialog(this.fragment.getActivity(),
                        this.fragment.getString(R.string.dialog_title_quit),
                        this.fragment.getString(R.string.dialog_confirm_quit), true, R.string.dialog_positive,
                        new LogoutDialogListener(this), R.string.dialog_negative,
                        null);
                break;
            default:
                break;
        }
    }

}
