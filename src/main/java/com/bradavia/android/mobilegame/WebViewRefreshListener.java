package com.bradavia.android.mobilegame;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * @Description: 网页下拉刷新监听; a web page has no further pages to load.
 */
class WebViewRefreshListener implements OnRefreshListener2
{
	final BaseWebViewFragment	fragment;

	WebViewRefreshListener(BaseWebViewFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Only pulling from the start is enabled, so nothing is loaded on a pull up.
	 */
	@Override
	public void onPullUpToRefresh()
	{
	}

	@Override
	public void onPullDownToRefresh()
	{
		// Pulling down loads resolveUrl() again with the device headers.
		fragment.refreshData();
	}
}
