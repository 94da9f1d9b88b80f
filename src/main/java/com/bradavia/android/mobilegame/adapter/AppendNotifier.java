/*
 * Posted to the UI thread by BaseListAdapter.appendItems to refresh the list after items are
 * added.
 */
package com.bradavia.android.mobilegame.adapter;

/**
 * @Description: 追加数据通知
 */
class AppendNotifier implements Runnable
{
	final BaseListAdapter	adapter;

	AppendNotifier(BaseListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void run()
	{
		adapter.notifyDataSetChanged();
	}
}
