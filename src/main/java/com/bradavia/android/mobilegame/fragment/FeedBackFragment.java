/*
 * Shows the feedback web page in the base WebView and loads it itself instead of relying on the
 * base class's auto-load. onCreate sets the action bar title. onViewCreated loads a fixed page
 * with an extra header that holds the fw2 user agent. refreshData reloads whatever page is
 * current.
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragmentActivity;
import com.bradavia.android.mobilegame.BaseWebViewFragment;
import com.renrelix.android.fw2.request.RequestUtils;
import com.renrelix.android.fw2.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedBackFragment extends BaseWebViewFragment {
  
    /**
     * Automatic loading is turned off; the page is loaded from onViewCreated.
     */
    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be a BaseFragmentActivity with a support action bar; otherwise
        // the cast or the setTitle call below throws.
        super.onCreate(savedInstanceState);
        ((BaseFragmentActivity) getActivity()).getSupportActionBar().setTitle(
                R.string.title_feed_back);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_web_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
      
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent1", RequestUtils.getUserAgent());
        
        // If the base class has no WebView, nothing is loaded.
        if (StringUtils.isNotNull(getWebView())) {
            getWebView().loadUrl("http://feedback.example/FeedBackNew.aspx", headers);
        }

    }

    @Override
    public void refreshData() {
        super.refreshData();

        // The base refresh runs first, and then the current page is reloaded with the same
        // request.
        if (StringUtils.isNotNull(getWebView())) {
            getWebView().reload();
        }
    }

}
