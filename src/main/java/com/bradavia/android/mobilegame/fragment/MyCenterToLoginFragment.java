/*
 * Shows the sign-in choices and opens a WebLoginFragment for the one chosen. openLoginPage takes a
 * mode constant from MyCenterToLoginClickListener, uses it to pick the login page URL, and passes
 * it on under KEY_LOGIN_MODE. When the arguments set KEY_IS_OTHER_LOGIN, the host activity is
 * finished after the login page opens. All four tappable views share one listener.
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.renrelix.android.fw2.utils.StringUtils;

public class MyCenterToLoginFragment extends BaseFragment {
    private View.OnClickListener loginClickListener = new MyCenterToLoginClickListener(this);

    /**
     * False unless the arguments set KEY_IS_OTHER_LOGIN to true, since Bundle.getBoolean returns
     * false for a missing key.
     */
    private boolean isOtherLogin;

    private void bindViews(View view) {
        LinearLayout sinaLayout = (LinearLayout) view.findViewById(R.id.lin_login_sina);
        LinearLayout qqLayout = (LinearLayout) view.findViewById(R.id.lin_login_qq);
        LinearLayout gao7Layout = (LinearLayout) view.findViewById(R.id.lin_login_gao7);
        TextView acceptView = (TextView) view.findViewById(R.id.txv_accept_agreement);

        sinaLayout.setOnClickListener(loginClickListener);
        qqLayout.setOnClickListener(loginClickListener);
        gao7Layout.setOnClickListener(loginClickListener);
        acceptView.setOnClickListener(loginClickListener);
    }

    void openLoginPage(int loginMode) {
        Bundle bundle = new Bundle();

        // A mode outside the three constants puts no URL, so the login fragment receives none, but
        // the mode is still stored and the fragment still opens.
        switch (loginMode) {
        case MyCenterToLoginClickListener.LOGIN_FROM_WEIBO:
            bundle.putString("KEY_WEB_DETAIL_URL", "https://login.example/loginweibo2.aspx?pid=7001&access=2&mode=1");
            break;
        case MyCenterToLoginClickListener.LOGIN_FROM_QZONE:
            bundle.putString("KEY_WEB_DETAIL_URL", "https://login.example/loginweibo2.aspx?pid=7001&access=2&mode=2");
            break;
        case MyCenterToLoginClickListener.LOGIN_FROM_OWN_ACCOUNT:
            bundle.putString("KEY_WEB_DETAIL_URL", "https://bbs.example/login.php");
            break;
        }

        bundle.putInt("KEY_LOGIN_MODE", loginMode);

        WebLinkRouter.openFragment(getActivity(), WebLoginFragment.class.getName(), bundle);

        // The login page is opened first and the host activity is finished afterwards, so leaving
        // the login page does not return to this screen.
        if (isOtherLogin) {
            getActivity().finish();
        }
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments may be absent when the fragment is created without a bundle.
        if (StringUtils.isNotNull(getArguments())) {
            isOtherLogin = getArguments().getBoolean("KEY_IS_OTHER_LOGIN");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_my_center_to_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

}
