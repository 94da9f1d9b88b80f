package com.bradavia.android.mobilegame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renrelix.android.fw2.utils.StringUtils;

import java.util.HashMap;

/**
 * @Description: 网页Fragment基类. Shows a page in a WebView inside the pull-to-refresh view, under
 * the global overlay, and loads resolveUrl() with the device headers; pulling down loads it again.
 */
public class BaseWebViewFragment extends BaseFragment
{
	private PullToRefreshBase	pullToRefreshView;
	private WebView				webView;

	/**
	 * The page's address; null loads nothing.
	 */
	protected String resolveUrl()
	{
		return null;
	}

	protected WebViewClient createWebViewClient()
	{
		// The overlay parts are looked up in BaseFragment.onViewCreated, so this must run after
		// it. The layout must include the overlay, because BaseTabHolder uses all four views
		// without null checks.
		return new BaseTabHolder(getLoadingView(), getProgressView(), getErrorView(), getRetryView());
	}

	/**
	 * Called once the WebView is set up, before anything is loaded.
	 */
	protected void onWebViewReady(WebView webView)
	{
	}

	public HashMap<String, String> getExtraHeaders()
	{
		return WebLinkRouter.buildRequestHeaders();
	}

	public WebView getWebView()
	{
		return webView;
	}

	public PullToRefreshBase getPullToRefreshView()
	{
		return pullToRefreshView;
	}

	/**
	 * Loads the page's address again.
	 */
	@Override
	public void refreshData()
	{
		super.refreshData();
		String url = resolveUrl();
		// A null or empty address loads nothing. This also runs from onActivityCreated when
		// isAutoLoad is on.
		if (StringUtils.isNotEmpty(url))
		{
			webView.loadUrl(url, getExtraHeaders());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.common_web_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// super runs first so the overlay fields exist before createWebViewClient reads them.
		super.onViewCreated(view, savedInstanceState);
		pullToRefreshView = (PullToRefreshBase) view.findViewById(R.id.ptr_web);
		webView = (WebView) pullToRefreshView.getRefreshableView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(createWebViewClient());
		// The mode is read once here; later calls to setRefreshEnabled do not change this
		// fragment's view.
		pullToRefreshView.setMode(isPullToRefreshEnabled() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
		pullToRefreshView.setOnRefreshListener(new WebViewRefreshListener(this));
		// This runs before onActivityCreated, so settings made here apply to the first automatic
		// load.
		onWebViewReady(webView);
	}
}
