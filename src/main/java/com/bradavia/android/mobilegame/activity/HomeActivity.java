/*
 * Main screen: a pager of four fragments with an icon tab indicator, under a custom action bar.
 * onCreate starts the update check and the request configuration, sets up the action bar title and
 * setting button, and then builds the pager. HomePageChangeListener and SettingClickListener use
 * the package-visible settingButton, titleView and getFragment to change the bar for each page.
 * Back must be pressed twice within two seconds to leave.
 */
package com.bradavia.android.mobilegame.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.adapter.MainPagerAdapter;
import com.bradavia.android.mobilegame.fragment.ChosenPagerFragment;
import com.bradavia.android.mobilegame.fragment.CommunicatePagerFragment;
import com.bradavia.android.mobilegame.fragment.MyCenterPagerFragment;
import com.bradavia.android.mobilegame.fragment.SearchPagerFragment;
import com.bradavia.android.mobilegame.widget.FragmentViewPager;
import com.bradavia.android.mobilegame.widget.IconTabPageIndicator;
import com.renrelix.android.fw2.request.RequestConfig;
import com.renrelix.android.fw2.utils.ResourceUtils;
import com.renrelix.android.fw2.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * @Description: 主入口页面Activity
 */
public class HomeActivity extends ActionBarActivity
{
	/************************************************************************
	 * 页面数据相关字段
	 ************************************************************************/

	private BaseFragment[]	fragments;										// 页面Fragment

	/************************************************************************
	 * 页面控件相关字段
	 ************************************************************************/

	ImageButton				settingButton;
	/**
	 * settingButton and titleView are package-visible so the page-change listener can change them.
	 */
	TextView				titleView;

	/************************************************************************
	 * 页面业务相关字段
	 ************************************************************************/
	private long			lastBackPressTime				= 0L;

	/************************************************************************
	 * OnClickListener
	 ************************************************************************/

	private View.OnClickListener	settingClickListener			= new SettingClickListener(this);

	/**
	 * 获取对应索引的Fragment
	 */
	final BaseFragment getFragment(int index)
	{
		// Returns null for any index outside the array that initPager builds, which holds four
		// fragments (indexes 0 to 3).
		return index < 0 || index >= fragments.length ? null : fragments[index];
	}

	/**
	 * 初始化页面适配器
	 */
	private void initPager()
	{
		/** 生成Fragment **/
		fragments = new BaseFragment[] {
				new ChosenPagerFragment(),
				new CommunicatePagerFragment(),
				new SearchPagerFragment(),
				new MyCenterPagerFragment() };

		// The adapter shares this array, so index i means the same fragment in the pager, the
		// indicator and getFragment.
		MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);

		/** 加载ViewPagers **/
		FragmentViewPager pager = (FragmentViewPager) findViewById(R.id.vip_main);
		IconTabPageIndicator indicator = (IconTabPageIndicator) findViewById(R.id.tpi_main);

		/** 设置Pager **/
		pager.setOffscreenPageLimit(3);
		// With the offscreen limit of 3 set just before, all four pages stay attached once they
		// have been created.
		pager.setAdapter(adapter);
		// The pager already has its adapter at this point; the indicator reads titles and icons
		// from that adapter when it is given the pager.
		indicator.setViewPager(pager);

		/** PageChangeListener **/
		indicator.setOnPageChangeListener(new HomePageChangeListener(this));
	}

	@Override
	public void onBackPressed()
	{
		// Example: a first press at time t shows the hint and stores t. A second press at t+1500
		// ms finishes the activity, while one at t+2500 ms only shows the hint again and restarts
		// the window.
		if (System.currentTimeMillis() - lastBackPressTime > 2000)
		{
			ToastUtils.show(R.string.hint_double_click_to_exit);
			lastBackPressTime = System.currentTimeMillis();
		}
		else
		{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		/********** 页面核心对象设置 **********/
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi网络下也进行更新提醒
		UmengUpdateAgent.update(this);
		// Turns on error reporting through the analytics agent.
		MobclickAgent.onError(this);
		// Sets up the request framework with its default configuration before the pages are
		// created.
		RequestConfig.init(RequestConfig.getDefault());

		/** 配置ActionBar **/
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.custom_actionbar_title);
		// The background drawable is looked up by resource name at run time.
		getSupportActionBar().setBackgroundDrawable(ResourceUtils.getDrawableByName("bg_actionbar"));

		/** 页面控件初始化 **/
		this.settingButton = (ImageButton) findViewById(R.id.imb_action_setting);
		this.titleView = (TextView) findViewById(R.id.actionbar_title);

		/** 页面控件OnClickListener **/
		this.settingButton.setOnClickListener(settingClickListener);

		/** TitleView默认配置 **/
		titleView.setText("");
		// The first page shows the logo instead of text; HomePageChangeListener restores this same
		// state whenever page 0 is selected.
		titleView.setBackgroundResource(R.drawable.ic_logo);

		/** 页面适配器初始化 **/
		initPager();
	}

	@Override
	protected void onPause()
	{
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
