/*
 * Posted to the UI thread by BaseListAdapter.prependItems to refresh the list after items are
 * inserted at the front.
 */
package com.bradavia.android.mobilegame.adapter;

/**
 * @Description: 前插数据通知
 */
class PrependNotifier implements Runnable
{
	final BaseListAdapter	adapter;

	PrependNotifier(BaseListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void run()
	{
		adapter.notifyDataSetChanged();
	}
}
