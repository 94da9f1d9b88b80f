/*
 * Web page fragment that also offers a post entry in the activity's title bar. resolveUrl reads
 * the page URL from the arguments, keeps it in detailUrl and titles the screen with the URL's
 * typename query parameter. onAttach turns the title bar's post view into a button handled by
 * PostReplyClickListener, which opens the reply screen for detailUrl. A local POST_THREAD_SUCCESS
 * broadcast, received between onCreate and onDestroy, reloads the page.
 */
package com.bradavia.android.mobilegame.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseWebViewFragment;
import com.renrelix.android.fw2.utils.StringUtils;

/**
 *
 * 网页浏览，标题栏提供发帖入口
 *
 */
public class ViewModeFragment extends BaseWebViewFragment {
    
    /** 发帖成功接收器*/
    private BroadcastReceiver postSuccessReceiver = new PostSuccessReceiver(this);
    
    /** 点击监听*/
    private View.OnClickListener postReplyClickListener = new PostReplyClickListener(this);
    
    /** 详细Url*/
    String detailUrl;

    /**
     * 注册广播接收器
     *
     */
    private void registerPostReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(postSuccessReceiver, new IntentFilter("POST_THREAD_SUCCESS"));
    }
    
    /**
     * 注销广播接收器
     *
     */
    private void unregisterPostReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(postSuccessReceiver);
    }
    
    /**
     * @see com.bradavia.android.mobilegame.BaseWebViewFragment#resolveUrl()
     */
    @Override
    protected String resolveUrl() {
        Bundle args = getArguments();
        // Stored for PostReplyClickListener, which ignores clicks while this is empty.
        detailUrl = args.getString("KEY_WEB_DETAIL_URL");
        
        // getQueryParameter throws UnsupportedOperationException for a non-hierarchical URI, and a
        // null URL or missing title view throws NullPointerException; both are only logged, so the
        // URL is still returned.
        try {
            Uri uri = Uri.parse(detailUrl);
            // For example, a URL ending in ?typename=News titles the screen News; a URL without
            // the parameter yields null.
            String title = uri.getQueryParameter("typename");
            ((TextView)getActivity().findViewById(R.id.txv_detail_title)).setText(title);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return detailUrl;
    }
    
    /**
     * @param activity
     * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!StringUtils.isNull(activity) || activity instanceof ActionBarActivity) {
            TextView sender = (TextView) getActivity().findViewById(R.id.txv_detail_post_reply);
            
            // A layout without the post view is left unchanged.
            if (!StringUtils.isNull(sender)) {
                sender.setText(R.string.menu_post_thread);
                sender.setVisibility(View.VISIBLE);
                
                sender.setOnClickListener(postReplyClickListener);
            }
        }
    }
    
    /**
     * @param savedInstanceState
     * @see com.bradavia.android.mobilegame.BaseFragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Registered here and removed in onDestroy, so posts reload the page for as long as the
        // fragment lives.
        registerPostReceiver();
    }
    
    /**
     * 
     * @see com.bradavia.android.mobilegame.BaseFragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        unregisterPostReceiver();
        super.onDestroy();
    }
}
