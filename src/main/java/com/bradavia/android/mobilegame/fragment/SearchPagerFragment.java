/*
 * Shows a search tab whose WebView starts at a blank page and only loads results when search runs.
 * The search button starts disabled, and input is watched through SearchTextWatcher. search()
 * shows the global view in place of the WebView, puts the encoded query into UrlConfig.searchUrl,
 * loads it with the router's headers, hides the keyboard and clears the field. The WebViewClient
 * gets the global, loading and error views, so initViews must have assigned them first.
 */
package com.bradavia.android.mobilegame.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseWebViewFragment;
import com.bradavia.android.mobilegame.app.MobileGameApplication;
import com.bradavia.android.mobilegame.config.UrlConfig;
import com.bradavia.android.mobilegame.impl.PagerFragmentImpl;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.bradavia.android.mobilegame.widget.ClearableEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renrelix.android.fw2.utils.StringUtils;

/**
 * 搜索
 *
 */
public class SearchPagerFragment extends BaseWebViewFragment implements PagerFragmentImpl{
	private ClearableEditText	searchInput;		//搜索框
	ImageButton					searchButton;		//搜索按扭
	private View				globalView;			//全局view
	private View				loadingView;		//加载view
	private View				errorView;			//错误view
	private TextView			errorText;			//错误内容
	/** 空内容监听事件 		*/
	private TextWatcher			searchTextWatcher=new SearchTextWatcher(this);
	/** Fragment点击事件	*/
	private View.OnClickListener clickListener=new SearchPagerClickListener(this);
	/** 是否允许刷新								*/
	@Override
	protected boolean isPullToRefreshEnabled() {
		return false;
	}
	/** Create Fragment								*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_search, container,false);
	}
	/** Init View									*/
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// initViews runs before the base setup, so globalView and the loading and error views are
		// assigned before createWebViewClient hands them to SearchPagerTabHolder.
		initViews(view);
		super.onViewCreated(view, savedInstanceState);
		// Pull-to-refresh is switched off on the view itself, as well as through
		// isPullToRefreshEnabled.
		getPullToRefreshView().setMode(PullToRefreshBase.Mode.DISABLED);
	}
	/**	按输入内容加载搜索结果页								*/
	final void search(){
		if (!StringUtils.isNull(searchInput) || !StringUtils.isNull(getWebView())) {
			// The WebView is hidden and the global view shown while the new page loads.
			WebLinkRouter.fadeOut(getWebView());
			WebLinkRouter.fadeIn(globalView);
			// Input is URL-encoded before String.format puts it into the URL.
			String searchUrl=String.format(UrlConfig.searchUrl, Uri.encode(searchInput.getText().toString()));
			// e.g. the input "a b" is encoded as "a%20b" before it goes into the URL.
			getWebView().loadUrl(searchUrl, WebLinkRouter.buildRequestHeaders());
			// The activity may be detached here; then the keyboard is left as it is.
			if (StringUtils.isNotNull(getActivity())) {
				((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			}
			// The field is cleared only after its text has been read into searchUrl.
			searchInput.setText("");
		}
	}
	/******************************* Init ******************************/
	/**	初始化View									*/
	private void initViews(View view){
		globalView=view.findViewById(R.id.inc_global_view);
		loadingView=view.findViewById(R.id.lin_global_loading);
		errorView=view.findViewById(R.id.lin_global_error);
		errorText=(TextView) view.findViewById(R.id.txv_global_error);
		searchInput=(ClearableEditText) view.findViewById(R.id.edt_search_input);
		searchButton=(ImageButton) view.findViewById(R.id.imb_search);
		// Starts disabled, so the button cannot send an empty query before any text is typed.
		searchButton.setEnabled(false);
		searchButton.setOnClickListener(clickListener);
		searchInput.addTextChangedListener(searchTextWatcher);
	}
	/******************************* Override ******************************/
	/** 重写WebViewClient								*/
	@Override
	protected WebViewClient createWebViewClient() {
		return new SearchPagerTabHolder(this,globalView,loadingView,errorView,errorText);
	}
	/** 获取首页Url									*/
	@Override
	protected String resolveUrl() {
		// A blank start page means no request is made until the first search.
		return "about:blank";
	}
	/** 获取Fragment 附标题							*/
	@Override
	public String getFragmentIndicator() {
		// Uses the application context, so the tab label resolves even when the fragment is not
		// attached.
		return MobileGameApplication.getInstance().getString(R.string.indicator_search);
	}
	/** 获取Fragment 标题							*/
	@Override
	public String getFragmentTitle() {
		return MobileGameApplication.getInstance().getString(R.string.title_search);
	}
	/** 获取Fragment 图标							*/
	@Override
	public int getFragmentIconResId() {
		return R.drawable.ic_indicator_search;
	}
}
