/*
 * A ViewPager with only the code and XML constructors; each passes straight to ViewPager, and the
 * class adds no behaviour of its own.
 */
package com.bradavia.android.mobilegame.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * @Description: 首页Fragment容器ViewPager
 */
public class FragmentViewPager extends ViewPager
{
	/**
	 * 构造函数
	 */
	public FragmentViewPager(Context context)
	{
		super(context);
	}

	/**
	 * 构造函数(XML布局使用)
	 */
	public FragmentViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
