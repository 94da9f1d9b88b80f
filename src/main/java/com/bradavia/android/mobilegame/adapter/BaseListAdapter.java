/*
 * Base list adapter that holds its items in a LinkedList; subclasses supply getView. prependItems
 * and appendItems add items to the front or the back, then post a notifier runnable to the UI
 * thread, which requires the context to be an Activity.
 */
package com.bradavia.android.mobilegame.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.renrelix.android.fw2.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter
{
	private Context				context;		// 上下文
	private LinkedList<T>		items;			// 数据列表

	/**
	 * 构造函数
	 */
	public BaseListAdapter(Context context)
	{
		this.items = new LinkedList<T>();
		this.context = context;
	}

	/**
	 * 获取items
	 */
	public LinkedList<T> getItems()
	{
		return items;
	}

	/**
	 * 插入数据
	 */
	public boolean prependItems(List<T> adds)

	{
		// Null or empty input returns false and posts no notification.
		if (StringUtils.isNotEmpty(adds))
		{
			if (items.addAll(0, adds))
			{
				((Activity) context).runOnUiThread(new PrependNotifier(this));
				return true;
			}

			return false;
		}

		return false;
	}

	/**
	 * 获取上下文
	 */
	public Context getContext()
	{
		return context;
	}

	/**
	 * 追加数据
	 */
	public boolean appendItems(List<T> append)
	{
		if (StringUtils.isNotEmpty(append))
		{
			if (items.addAll(items.size(), append))
			{
				((Activity) context).runOnUiThread(new AppendNotifier(this));
				return true;
			}

			return false;
		}
		return false;
	}

	/**
	 * 获取总数
	 */
	@Override
	public int getCount()
	{
		return StringUtils.isNotEmpty(items) ? items.size() : 0;
	}

	/**
	 * 获取对应索引项
	 */
	@Override
	public T getItem(int index)
	{
		// Out-of-range indexes return null; LinkedList.get walks the list, so each lookup costs
		// time in proportion to the index.
		return index < 0 || index >= getCount() ? null : items.get(index);
	}

	/**
	 * 获取索引
	 */
	@Override
	public long getItemId(int index)
	{
		// The position itself is used as the id, so every id shifts when items are prepended.
		return index;
	}
}
