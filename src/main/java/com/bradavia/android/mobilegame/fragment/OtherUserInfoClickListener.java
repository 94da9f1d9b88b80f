/*
 * Click handler for another user's info page. Each of the two rows opens a common web view whose
 * URL comes from formatting a UrlConfig pattern with the fragment's userId. These are the same
 * patterns the user's own centre fills with the logged-in id.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.config.UrlConfig;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;

/***
 * 其他用户页面按钮点击接口
 */
class OtherUserInfoClickListener implements View.OnClickListener {

    final OtherUserInfoFragment fragment;
    OtherUserInfoClickListener(OtherUserInfoFragment fragment){
        this.fragment=fragment;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_other_user_theme:
                // userId is read from the fragment at click time, so it must be set before a row
                // is tapped.
                WebLinkRouter.openCommonWebView(this.fragment.getActivity(), String.format(UrlConfig.userListUrl,fragment.userId));
                break;
            case R.id.rel_other_user_reply:
                WebLinkRouter.openCommonWebView(this.fragment.getActivity(), String.format(UrlConfig.hotListUrl,fragment.userId));
                break;
            default:
                break;
        }
    }

}
