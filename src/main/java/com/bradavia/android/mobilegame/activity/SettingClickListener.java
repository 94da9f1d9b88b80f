/*
 * When the home action bar's setting button is clicked, passes SettingFragment's class name with
 * no arguments to WebLinkRouter.openFragment; clicks on any other view id do nothing.
 */
package com.bradavia.android.mobilegame.activity;

import android.view.View;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.fragment.SettingFragment;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;

/**
 * @Description: 设置按钮点击监听
 */
class SettingClickListener implements View.OnClickListener
{
	final HomeActivity	activity;

	/**
	 * 构造函数
	 */
	SettingClickListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.imb_action_setting:
				WebLinkRouter.openFragment(activity, SettingFragment.class.getName(), null);
				break;

			default:
				break;
		}
	}
}
