/*
 * Holds one tab's index and, on each click, hands it to its IconTabPageIndicator, which moves the
 * pager and marks that tab.
 */
package com.bradavia.android.mobilegame.widget;

import android.view.View;

/**
 * @Description: IconTabPageIndicator标签点击监听
 */
class TabClickListener implements View.OnClickListener
{
	final IconTabPageIndicator	indicator;
	final int					index;

	/**
	 * 构造函数
	 */
	TabClickListener(IconTabPageIndicator indicator, int index)
	{
		this.indicator = indicator;
		this.index = index;
	}

	@Override
	public void onClick(View v)
	{
		indicator.onTabClicked(index);
	}
}
