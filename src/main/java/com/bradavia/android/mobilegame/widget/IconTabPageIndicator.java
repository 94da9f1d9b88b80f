/*
 * Builds one equal-width tab for each page of a ViewPager's adapter. Each tab shows the page
 * title, with the page's icon above it when the adapter is an IconPagerAdapter. setViewPager takes
 * the pager's page change slot and builds the tabs. A tab click moves the pager, and a page change
 * from swiping moves the selection. A listener set through setOnPageChangeListener receives every
 * pager callback forwarded from here, since the pager's own slot is taken by this view.
 */
package com.bradavia.android.mobilegame.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.IconPagerAdapter;

/**
 * @Description: 带图标的页面标签指示器(每页一个标签，图标在文字上方)
 */
public class IconTabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener
{
	private static final int				COLOR_NORMAL	= 0xFF666666;	// 未选中文字颜色
	private static final int				COLOR_SELECTED	= 0xFFFF7F00;	// 选中文字颜色

	private ViewPager						viewPager;						// 关联的ViewPager
	private ViewPager.OnPageChangeListener	pageChangeListener;				// 外部页面切换监听
	private int								selectedIndex	= -1;			// 当前选中标签

	/**
	 * 构造函数
	 */
	public IconTabPageIndicator(Context context)
	{
		super(context);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 构造函数(XML布局使用)
	 */
	public IconTabPageIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 关联ViewPager，并根据其适配器生成标签
	 */
	public void setViewPager(ViewPager pager)
	{
		viewPager = pager;
		// This replaces any listener set directly on the pager; other code has to register through
		// this view's setOnPageChangeListener instead.
		pager.setOnPageChangeListener(this);
		// The pager must already have its adapter, since buildTabs reads it and its count.
		buildTabs();
	}

	/**
	 * 设置外部页面切换监听(指示器会转发所有回调)
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		this.pageChangeListener = listener;
	}

	/**
	 * 根据适配器生成标签
	 */
	private void buildTabs()
	{
		removeAllViews();
		selectedIndex = -1;
		PagerAdapter adapter = viewPager.getAdapter();
		IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
		// Text colour follows each tab's selected state: COLOR_SELECTED when selectTab marks it,
		// COLOR_NORMAL otherwise. The empty state set is the fallback, so it must come last.
		ColorStateList textColors = new ColorStateList(new int[][] {
				new int[] { android.R.attr.state_selected },
				new int[0] }, new int[] { COLOR_SELECTED, COLOR_NORMAL });
		int padding = dp(4);

		int count = adapter.getCount();
		for (int i = 0; i < count; i++)
		{
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tab.setTextColor(textColors);
			tab.setPadding(padding, padding, padding, padding);
			if (iconAdapter != null)
			{
				int iconResId = iconAdapter.getIconResId(i);
				// A resource id of 0 means the page has no icon, and the tab shows text only.
				if (iconResId != 0)
				{
					tab.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
					tab.setCompoundDrawablePadding(padding / 2);
				}
			}
			tab.setClickable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			// A width of 0 with weight 1 shares the row equally among all tabs.
			addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		// selectedIndex was reset to -1, so the pager's current page is marked again here.
		selectTab(viewPager.getCurrentItem());
		requestLayout();
	}

	/**
	 * 标签被点击：切换到对应页面
	 */
	void onTabClicked(int index)
	{
		// If the page changes, the pager's onPageSelected callback may already mark the tab; the
		// direct call also covers a click on the page that is already showing.
		viewPager.setCurrentItem(index);
		selectTab(index);
	}

	/**
	 * 标记选中的标签
	 */
	private void selectTab(int index)
	{
		selectedIndex = index;
		int count = getChildCount();
		for (int i = 0; i < count; i++)
		{
			// Changing the selected state switches each tab's text colour through the
			// ColorStateList.
			getChildAt(i).setSelected(i == index);
		}
	}

	private int dp(int value)
	{
		return Math.round(value * getResources().getDisplayMetrics().density);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if (pageChangeListener != null)
		{
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		// Skips marking the tabs again when a tab click has already selected this position.
		if (position != selectedIndex)
		{
			selectTab(position);
		}
		if (pageChangeListener != null)
		{
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		if (pageChangeListener != null)
		{
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
