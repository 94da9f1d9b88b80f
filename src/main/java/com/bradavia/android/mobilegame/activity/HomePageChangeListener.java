/*
 * Updates the home action bar when the pager changes page. The setting button shows only on page
 * 3, page 0 shows the logo with empty text, and the other pages show their fragment's title with
 * no background. The scroll callbacks do nothing.
 */
package com.bradavia.android.mobilegame.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.StringUtils;

/**
 * @Description: HomePageChangeListener
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener
{
	final HomeActivity	activity;

	/**
	 * 构造函数
	 */
	HomePageChangeListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int index)
	{
		// Index 3 is the last of the four home fragments that HomeActivity builds.
		if (index == 3)
		{
			activity.settingButton.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.settingButton.setVisibility(View.GONE);
		}

		if (index == 0)
		{
			activity.titleView.setBackgroundResource(R.drawable.ic_logo);
			activity.titleView.setText("");
		}
		else
		{
			/** 根据页面更换标题 **/
			BaseFragment fragment = activity.getFragment(index);
			// A fragment that does not implement PagerFragmentImpl leaves the previous title and
			// background unchanged.
			if (StringUtils.isNotNull(fragment) && fragment instanceof PagerFragmentImpl)
			{
				activity.titleView.setText(((PagerFragmentImpl) fragment).getFragmentTitle());
				// Resource 0 removes the logo background.
				activity.titleView.setBackgroundResource(0);
			}
		}
	}
}
