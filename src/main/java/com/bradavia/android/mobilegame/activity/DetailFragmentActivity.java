/*
 * Hosts one fragment, chosen at launch, inside a bare FrameLayout. onCreate reads the fragment
 * class name and its arguments from the Intent extras. switchFragment then either reuses a
 * fragment already registered under that class name as its tag or instantiates a new one, and
 * places it in the frame. A boolean in those arguments decides whether leaving the page also opens
 * HomeActivity and whether swipe-back stays on. Analytics pause and resume follow the activity
 * lifecycle.
 */
package com.bradavia.android.mobilegame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragmentActivity;
import com.renrelix.android.fw2.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 详情页Activity
 */
public class DetailFragmentActivity extends BaseFragmentActivity
{
	private static final String	TAG							= DetailFragmentActivity.class.getSimpleName();

	/**
	 * Set only from the fragment arguments in onCreate; stays false when no arguments bundle is
	 * passed.
	 */
	private boolean				isSwitchToMain;				// 详情页关闭时，是否跳转到主页

	/************************************************************************
	 * 页面控件相关参数、
	 ************************************************************************/

	private Fragment			currentFragment;

	/**
	 * Built with the field, before onCreate runs, and attached to the action bar's back view at
	 * the end of onCreate.
	 */
	private View.OnClickListener	backClickListener			= new DetailBackClickListener(this);

	/**
	 * 获取Extras
	 * @param intent Intent
	 */
	private Bundle extractExtras(Intent intent)
	{
		// Never returns null: a missing Intent or missing extras are logged and an empty Bundle is
		// returned, so onCreate can call getString without a check and simply gets a null class
		// name.
		Bundle extras = null;

		if (StringUtils.isNull(intent))
		{
			Log.e(TAG, "跳转到DetailFragmentActivity的Intent为null");
		}
		else
		{
			extras = intent.getExtras();
			if (StringUtils.isNull(extras))
			{
				Log.e(TAG, "传递到DetailFragmentActivity的Extras为null");
			}
			else
			{
				return extras;
			}
		}

		return new Bundle();
	}

	/**
	 * 切换Fragment方法
	 * @param fragmentClazzName Fragment to start
	 * @param fragmentArguments Fragment's Arguments
	 */
	private void switchFragment(String fragmentClazzName, Bundle fragmentArguments)
	{
		// The class name doubles as the fragment tag, so a fragment the fragment manager already
		// holds under that tag is reused instead of being created again.
		currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentClazzName);

		if (StringUtils.isNull(currentFragment))
		{
			currentFragment = instantiateFragment(fragmentClazzName, fragmentArguments);
		}

		// If instantiation failed, currentFragment stays null and the frame is left empty.
		if (StringUtils.isNotNull(currentFragment))
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frl_detail, currentFragment, fragmentClazzName);
			// Allows the commit even after the activity state has been saved; the transaction may
			// then be lost if the state is restored.
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * 实例化Fragment
	 * @param fragmentClazzName Fragment类名
	 * @param fragmentArguments Fragment参数
	 */
	private Fragment instantiateFragment(String fragmentClazzName, Bundle fragmentArguments)
	{
		try
		{
			// Fragment.instantiate loads the class by name and attaches the arguments; any
			// failure, such as an unknown class name, is printed and becomes null.
			return Fragment.instantiate(this, fragmentClazzName, fragmentArguments);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取CurrentFragment
	 */
	public Fragment getCurrentFragment()
	{
		return currentFragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBackPressed()
	{
		// When the flag is set, HomeActivity is started first, and the normal back handling then
		// closes this page.
		if (isSwitchToMain)
		{
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
		}

		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Entry animation; onPause sets the matching exit animation.
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.alpha);

		/********** 初始化ContentView **********/
		FrameLayout frameLayout = new FrameLayout(this);
		// The frame gets the id that switchFragment replaces into, so the id must be set before
		// any fragment is added.
		frameLayout.setId(R.id.frl_detail);
		setContentView(frameLayout);

		/********** 初始化ActionBar **********/
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.title_detail);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// The custom action bar layout supplies the back view that is looked up at the end of
		// onCreate.
		getSupportActionBar().setCustomView(R.layout.custom_actionbar_detail_page);

		Bundle extras = extractExtras(getIntent());
		String fragmentClazzName = extras.getString("KEY_FRAGMENT_NAME");
		Bundle fragmentArguments = extras.getBundle("KEY_FRAGMENT_ARGUMENTS");
		// Without an arguments bundle, the flag stays false and swipe-back is left as the base
		// activity set it.
		if (StringUtils.isNotNull(fragmentArguments))
		{
			isSwitchToMain = fragmentArguments.getBoolean("KEY_IS_SWITCH_TO_MAIN");
			// Swipe-back is turned off when back must route to the home page.
			setSwipeBackEnabled(!isSwitchToMain);
		}

		// A missing or empty class name leaves the frame empty.
		if (StringUtils.isNotNull(fragmentClazzName) && !"".equals(fragmentClazzName))
		{
			switchFragment(fragmentClazzName, fragmentArguments);
		}

		findViewById(R.id.txv_detail_back).setOnClickListener(backClickListener);
	}

	@Override
	protected void onPause()
	{
		overridePendingTransition(R.anim.alpha, R.anim.slide_out_to_right);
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
