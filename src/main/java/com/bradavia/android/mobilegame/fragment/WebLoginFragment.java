/*
 * Runs a web login in the base class's WebView and turns the page's results into stored session
 * data. The bridge registered as local_obj receives strings that LoginWebViewClient reads from
 * each loaded page, and LoginJsInterface routes them by isForumLogin. A first-stage status;message
 * pair goes to handleLoginCallback; a user-info string goes to handleAutoLogin. A successful first
 * stage either finishes using the cached session or starts forum login through BbsLoginRunnable,
 * which sets isForumLogin so the next page's callback reaches handleAutoLogin. Own-account mode
 * sets the flag in resolveUrl and skips the first stage.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragmentActivity;
import com.bradavia.android.mobilegame.BaseWebViewFragment;
import com.bradavia.android.mobilegame.parser.UserSession;
import com.renrelix.android.fw2.utils.PreferenceUtils;
import com.renrelix.android.fw2.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Web登录
 *
 */
public class WebLoginFragment extends BaseWebViewFragment {
    /** 是否是论坛登录*/
    boolean isForumLogin;
    
    /** Login mode*/
    private int loginMode;
    
    /**
     * 处理登录回调
     *
     * @param jsResult
     */
    void handleLoginCallback(String jsResult) {
        // Both parsers run on the bridge's thread rather than the UI thread, so toasts and page
        // loads are posted with runOnUiThread; both also need an attached activity.
        if (!StringUtils.isEmpty(jsResult) && !StringUtils.isNull(getActivity())) {
            // Expects the hidResult and hidMsg values joined by ';', as LoginWebViewClient sends
            // them.
            String[] loginResult = jsResult.split(";");
            
            if (!StringUtils.isEmpty(loginResult)) {
                JSONObject jsonObject = null;
                // The first four characters of each part are dropped before decoding; a part of
                // length 10, for example, keeps characters 4 to 9.
                String status = StringUtils.decodeString(loginResult[0].substring(4, loginResult[0].length()));
                try {
                    jsonObject = new JSONObject(status);
                    
                    // Anything but status 1, including a missing status that optInt reads as 0,
                    // counts as failure and ends handling here.
                    if (StringUtils.isNull(jsonObject) || 1 != jsonObject.optInt("status")) {
                        getActivity().runOnUiThread(new LoginFailureRunnable(this));
                        return;
                    }
                } catch (JSONException e) {
                    // Unparseable status JSON is only logged, and no toast is shown.
                    e.printStackTrace();
                    return;
                }
                
                String sData = null;
                
                // A missing second part, one shorter than four characters, or a null part leaves
                // sData null, which skips the rest without a message.
                try {
                    sData = StringUtils.decodeString(loginResult[1].substring(4, loginResult[1].length()));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                
                if (!StringUtils.isEmpty(sData)) {
                    try {
                        JSONObject sDataJson = new JSONObject(sData);
                        
                        if (!StringUtils.isNull(sDataJson)) {
                            // Only weibo-mode logins store the share token, and only when it is
                            // non-empty; the nickname is saved alongside it, even when empty.
                            if (MyCenterToLoginClickListener.LOGIN_FROM_WEIBO == loginMode) {
                                String accessToken = sDataJson.optString("accessToken");
                                
                                String nickname = sDataJson.optString("nickName");
                                
                                if (StringUtils.isNotEmpty(accessToken)) {
                                    PreferenceUtils.getInstance().putString("KEY_SINA_ACCESSTOKEN", accessToken);
                                    PreferenceUtils.getInstance().putString("KEY_SINA_BIND_NICKNAME", nickname);
                                }
                            }
                            
                            // If restoreFromCache reports a session, the bind change is announced
                            // and the activity closes; otherwise the forum login stage starts.
                            if (UserSession.getInstance().restoreFromCache()) {
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("SINA_BIND_CHANGE"));
                                getActivity().finish();
                            } else {
                                // optString yields an empty string when bbsUserID is absent, so
                                // the forum URL then ends in uid=.
                                String bbsUserId = sDataJson.optString("bbsUserID");
                                
                                getActivity().runOnUiThread(new BbsLoginRunnable(this, bbsUserId));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    /**
     * 处理自动化登录
     *
     * @param jsResult
     */
    void handleAutoLogin(String jsResult) {
        // Needs more than six characters, because characters 3 to 5 are cut out below.
        if (!StringUtils.isNull(getActivity())
                && !StringUtils.isEmpty(jsResult)
                && jsResult.length() > 6) {
            
            // Keeps the first three characters and everything from index 6 on; for example,
            // abcXYZdef becomes abcdef, which is then decoded.
            String encodedUserInfo = jsResult.substring(0, 3).concat(jsResult.substring(6, jsResult.length()));
            
            if (!StringUtils.isEmpty(encodedUserInfo)) {
                // saveUserInfo's result picks the outcome: on success LoginSuccessRunnable closes
                // the activity itself, and on failure the toast is posted and the activity is
                // closed here.
                boolean result = UserSession.getInstance().saveUserInfo(StringUtils.decodeString(encodedUserInfo));
                if (result) {
                    getActivity().runOnUiThread(new LoginSuccessRunnable(this));
                } else {
                    getActivity().runOnUiThread(new LoginFailureRunnable(this));
                    getActivity().finish();
                }
            }
        }
    }
    
    /**
     * @param webView
     * @see com.bradavia.android.mobilegame.BaseWebViewFragment#onWebViewReady(android.webkit.WebView)
     */
    @Override
    protected void onWebViewReady(WebView webView) {
        super.onWebViewReady(webView);
        
        // The name must match window.local_obj in LoginWebViewClient's scripts.
        getWebView().addJavascriptInterface(new LoginJsInterface(this), "local_obj");
    }

    /**
     * @see com.bradavia.android.mobilegame.BaseWebViewFragment#resolveUrl()
     */
    @Override
    protected String resolveUrl() {
        Bundle args = getArguments();
        
        // Own-account logins start in forum mode, so their first callbacks go straight to
        // handleAutoLogin.
        isForumLogin = MyCenterToLoginClickListener.LOGIN_FROM_OWN_ACCOUNT == args.getInt("KEY_LOGIN_MODE");
        return args.getString("KEY_WEB_DETAIL_URL");
    }
    
    /**
     * @param savedInstanceState
     * @see com.bradavia.android.mobilegame.BaseFragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Kept for the weibo check in handleLoginCallback; 0 is used when the argument is absent.
        loginMode = getArguments().getInt("KEY_LOGIN_MODE", 0);
        
        // Each of the three known modes sets its own action bar title; any other value closes the
        // activity.
        switch (loginMode) {
            case MyCenterToLoginClickListener.LOGIN_FROM_WEIBO:
                ((BaseFragmentActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_login_sina);
                break;
            case MyCenterToLoginClickListener.LOGIN_FROM_QZONE:
                ((BaseFragmentActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_login_qq);
                break;
            case MyCenterToLoginClickListener.LOGIN_FROM_OWN_ACCOUNT:
                ((BaseFragmentActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_login_gao7);
                break;
            default:
                getActivity().finish();
                
                break;
        }
    }

    /**
     * @param view
     * @param savedInstanceState
     * @see com.bradavia.android.mobilegame.BaseFragment#onViewCreated(android.view.View, android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (StringUtils.isNotNull(getWebView())) {
            // Replaces the WebView client so that each finished page triggers the JavaScript
            // callbacks; the base class's loading, progress, error and retry views are passed on
            // for its status display.
            getWebView().setWebViewClient(new LoginWebViewClient(this, getLoadingView(), getProgressView(), getErrorView(), getRetryView()));
        }
    }
}
