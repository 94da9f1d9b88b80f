/*
 * Sends clicks on the detail page's back view to the activity's own back handling, so it follows
 * the same home-page rule as the hardware back key.
 */
package com.bradavia.android.mobilegame.activity;

import android.view.View;

import com.bradavia.android.luanshiqu.R;

/**
 * @Description: 详情页返回
 */
class DetailBackClickListener implements View.OnClickListener
{
	final DetailFragmentActivity	activity;

	/**
	 * 构造函数
	 */
	DetailBackClickListener(DetailFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.txv_detail_back:
				activity.onBackPressed();
				break;
			default:
				break;
		}
	}
}
