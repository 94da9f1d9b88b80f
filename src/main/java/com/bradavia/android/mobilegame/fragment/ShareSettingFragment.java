/*
 * Settings screen that shows whether a share account is bound, based on the access token and
 * nickname kept in preferences, and lets the user bind or unbind it. Binding opens
 * WebLoginFragment in weibo login mode, which can store a token and send SINA_BIND_CHANGE;
 * ShareBindReceiver then calls refreshBindStatus. Unbinding only clears the stored token. The
 * receiver is registered in onCreate and removed in onDestroy, while the views it updates are
 * found in onViewCreated.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.BaseFragmentActivity;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.renrelix.android.fw2.utils.PreferenceUtils;
import com.renrelix.android.fw2.utils.StringUtils;

/**
 *
 * 分享设置
 *
 */
public class ShareSettingFragment extends BaseFragment {
    /** 绑定变更接收器*/
    private BroadcastReceiver bindReceiver = new ShareBindReceiver(this);
    
    /** 点击监听*/
    private View.OnClickListener bindClickListener = new ShareBindClickListener(this);
    
    /**
     * Set in initViews; refreshBindStatus writes to both, so initViews must have run before it is
     * called.
     */
    private TextView usernameView;
    private Button bindButton;
    
    private void initViews(View view) {
        bindButton = (Button) view.findViewById(R.id.btn_bind_sina);
        usernameView = (TextView) view.findViewById(R.id.txv_sina_username);
        
        // Paints the stored state before the button is wired, so the first label already matches
        // the saved token.
        refreshBindStatus();
        
        bindButton.setOnClickListener(bindClickListener);
    }
    
    /**
     * 重设绑定状态
     */
    final void refreshBindStatus() {
        // The token alone decides the bound state; the nickname is used only for display.
        String accessToken = PreferenceUtils.getInstance().getString("KEY_SINA_ACCESSTOKEN");
        String nickname = PreferenceUtils.getInstance().getString("KEY_SINA_BIND_NICKNAME");
        
        // Unbound: shows the bind label and no name, whatever nickname is still stored.
        if (StringUtils.isEmpty(accessToken)) {
            bindButton.setText(R.string.btn_share_bind);
            usernameView.setText("");
        } else {
            // Bound without a saved nickname shows an empty name rather than the format string
            // with a blank value.
            if (StringUtils.isNotEmpty(nickname)) {
                usernameView.setText(getString(R.string.model_bind_nickname, nickname));
            } else {
                usernameView.setText("");
            }
            bindButton.setText(R.string.btn_share_unbind);
        }
    }
    
    /**
     * 设置绑定状态
     */
    final void toggleBind() {
        // Uses the same token check as refreshBindStatus, so the click acts on the stored state.
        String accessToken = PreferenceUtils.getInstance().getString("KEY_SINA_ACCESSTOKEN");
        
        if (StringUtils.isEmpty(accessToken)) {
            Bundle logintArgs = new Bundle();
            // The login page URL is passed under KEY_WEB_DETAIL_URL, which
            // WebLoginFragment.resolveUrl reads; the weibo mode makes that fragment store the
            // returned access token.
            logintArgs.putString("KEY_WEB_DETAIL_URL", "https://ins.appsite.example/loginweibo2.aspx?pid=7001&access=2&mode=1");
            logintArgs.putInt("KEY_LOGIN_MODE", MyCenterToLoginClickListener.LOGIN_FROM_WEIBO);
            
            WebLinkRouter.openFragment(getActivity(), WebLoginFragment.class.getName(), logintArgs);
        } else {
            // Only the token is cleared; the nickname stays stored but is hidden, because
            // refreshBindStatus treats an empty token as unbound.
            PreferenceUtils.getInstance().putString("KEY_SINA_ACCESSTOKEN", "");
        }
    }
    
    /**
     * 注册广播接收器
     *
     */
    private void registerBindReceiver() {
        // Only broadcasts sent through LocalBroadcastManager with this action reach the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(bindReceiver, new IntentFilter("SINA_BIND_CHANGE"));
    }
    
    /**
     * 注销广播接收器
     *
     */
    private void unregisterBindReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bindReceiver);
    }
    
    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }
    
    /**
     * @param savedInstanceState
     * @see com.bradavia.android.mobilegame.BaseFragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ((BaseFragmentActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_share_setting);
        
        // Registered for the fragment's whole lifetime rather than its view's; the matching
        // removal is in onDestroy.
        registerBindReceiver();
    }

    /**
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     * @see com.bradavia.android.mobilegame.BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_share_setting, container, false);
    }
    
    /**
     * 
     * @see com.bradavia.android.mobilegame.BaseFragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        unregisterBindReceiver();
        super.onDestroy();
    }

    /**
     * @param view
     * @param savedInstanceState
     * @see com.bradavia.android.mobilegame.BaseFragment#onViewCreated(android.view.View, android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist only from this point, so the bind state is first shown here.
        initViews(view);
    }
}
