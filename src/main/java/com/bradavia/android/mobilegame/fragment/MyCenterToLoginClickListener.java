/*
 * Click handler for the not-logged-in page. Each login button calls the fragment's openLoginPage
 * with a login-type code, and the agreement text opens the user terms fragment. The codes are
 * shared: ReplyThreadClickListener passes LOGIN_FROM_WEIBO as the login mode of its web login.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;

class MyCenterToLoginClickListener implements View.OnClickListener {

    /**登录类型*/
    final static int LOGIN_FROM_WEIBO=1;
    /**
     * Codes 1 to 3 are passed on unchanged, so changing one changes what openLoginPage and the web
     * login receive.
     */
    final static int LOGIN_FROM_QZONE=2;
    final static int LOGIN_FROM_OWN_ACCOUNT=3;
    
    final MyCenterToLoginFragment fragment;
    MyCenterToLoginClickListener(MyCenterToLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_login_sina:
                this.fragment.openLoginPage(LOGIN_FROM_WEIBO);
                break;
            case R.id.lin_login_qq:
                this.fragment.openLoginPage(LOGIN_FROM_QZONE);
                break;
            case R.id.lin_login_gao7:
                this.fragment.openLoginPage(LOGIN_FROM_OWN_ACCOUNT);
                break;
            case R.id.txv_accept_agreement:
                WebLinkRouter.openFragment(this.fragment.getActivity(),UserTermFragment.class.getName(),null);
                break;
            default:
                break;
        }
    }

}
