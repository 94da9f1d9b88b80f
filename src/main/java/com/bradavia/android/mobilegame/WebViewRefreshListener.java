package com.bradavia.android.mobilegame;

import com.handmark.pulltorefresh.library.z;

/**
 * @Description: 网页下拉刷新监听; a web page has no further pages to load.
 */
class WebViewRefreshListener implements z
{
	final BaseWebViewFragment	fragment;

	WebViewRefreshListener(BaseWebViewFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a()
	{
	}

	@Override
	public void b()
	{
		fragment.refreshData();
	}
}
