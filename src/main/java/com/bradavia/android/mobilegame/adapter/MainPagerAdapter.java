/*
 * Pager adapter over a fixed array of home fragments that it shares with HomeActivity. The count
 * and the items come straight from the array. Icons and tab titles come from fragments that
 * implement PagerFragmentImpl, with the launcher icon and the app name as fallbacks.
 */
package com.bradavia.android.mobilegame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.app.MobileGameApplication;
import com.bradavia.android.mobilegame.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.StringUtils;
import com.viewpagerindicator.IconPagerAdapter;

/**
 * @Description: Home页面适配器
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter
{
	private BaseFragment[]	fragments;

	/**
	 * 构造函数
	 */
	public MainPagerAdapter(FragmentManager fm, BaseFragment[] fragments)
	{
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getIconResId(int index)
	{
		// A null entry, or one that does not implement PagerFragmentImpl, gets the launcher icon.
		if (StringUtils.isNotNull(fragments[index]) && fragments[index] instanceof PagerFragmentImpl)
		{
			return ((PagerFragmentImpl) fragments[index]).getFragmentIconResId();
		}

		return R.drawable.ic_launcher;
	}

	@Override
	public int getCount()
	{
		return fragments.length;
	}

	@Override
	public Fragment getItem(int index)
	{
		// Returns the same pre-built instance every time instead of creating a new one;
		// FragmentStatePagerAdapter calls this whenever a page must be created.
		return fragments[index];
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		if (StringUtils.isNotNull(fragments[position]) && fragments[position] instanceof PagerFragmentImpl)
		{
			return ((PagerFragmentImpl) fragments[position]).getFragmentIndicator();
		}
		return MobileGameApplication.getInstance().getString(R.string.app_name);
	}

}
