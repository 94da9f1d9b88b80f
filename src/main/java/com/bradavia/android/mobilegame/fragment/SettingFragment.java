/*
 * Shows the settings screen: it sets the title in both the top bar and the action bar, binds the
 * option views, and shows the current cache size and version. All option clicks go to one
 * SettingClickListener, and the logout button is wired only when a stored user session restores.
 * The handler and dialog listener each hold this fragment.
 */
package com.bradavia.android.mobilegame.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.BaseFragmentActivity;
import com.bradavia.android.mobilegame.navigation.CacheUtils;
import com.bradavia.android.mobilegame.parser.UserSession;
import com.renrelix.android.fw2.utils.DeviceUtils;

/**
 * 设置Fragment
 * 
 */
public class SettingFragment extends BaseFragment {
	/******************** Fields ********************/
	Handler	handler	= new SettingHandler(this);
	/**
	 * Kept as a field, unlike most option views, so code outside initViews can update the shown
	 * cache size.
	 */
	TextView	cacheSizeText;
	Button loginOutButton;
	/** 点击事件											*/
	private View.OnClickListener	clickListener	= new SettingClickListener(this);
	/** Dialog回调												*/
	DialogInterface.OnClickListener	dialogClickListener = new ClearCacheDialogListener(this);
	/******************** Override ********************/
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		/** 设置Title */
		((TextView) activity.findViewById(R.id.txv_detail_title)).setText(R.string.title_setting);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((BaseFragmentActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_setting);
	}
	/** 是否允许刷新							 */
	@Override
	protected boolean isPullToRefreshEnabled() {
		return false;
	}
	/** 构造Fragment							 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_setting, container, false);
	}
	/** 初始化Fragment							 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}
	/******************** Init ********************/
	/** 初始化View								 */
	private void initViews(View view) {
		TextView pushSettingView = (TextView) view.findViewById(R.id.txv_push_setting);
		TextView shareSettingView = (TextView) view.findViewById(R.id.txv_share_setting);
		RelativeLayout clearCacheLayout = (RelativeLayout) view.findViewById(R.id.rel_clear_cache);
		TextView evaluateView = (TextView) view.findViewById(R.id.txv_evaluate_me);
		TextView feedbackView = (TextView) view.findViewById(R.id.txv_feed_back);
		TextView versionView = (TextView) view.findViewById(R.id.txv_current_version);
		cacheSizeText = (TextView) view.findViewById(R.id.txv_cache_size);
		loginOutButton=(Button) view.findViewById(R.id.btn_login_out);
		// 设置当前缓存值
		cacheSizeText.setText(CacheUtils.getTotalCacheSize(getActivity().getApplicationContext()));
		// 设置当前版本值
		versionView.setText(getString(R.string.model_current_version, DeviceUtils.getVersionName()));
		// 设置点击事件
		pushSettingView.setOnClickListener(clickListener);
		shareSettingView.setOnClickListener(clickListener);
		clearCacheLayout.setOnClickListener(clickListener);
		evaluateView.setOnClickListener(clickListener);
		feedbackView.setOnClickListener(clickListener);
		// All six views share one listener.
		versionView.setOnClickListener(clickListener);
		// 设置登出
		if (UserSession.getInstance().restoreFromCache()) {
			loginOutButton.setVisibility(View.VISIBLE);
			loginOutButton.setOnClickListener(clickListener);
		}
	}
}
