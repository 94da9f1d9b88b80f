/*
 * Full-screen startup page. onCreate asks the server for the splash ad configuration. The callback
 * then either shows the default splash with a 3-second countdown, or starts the ad's own countdown
 * together with a download of its image. Once a countdown runs, it ends this page by opening
 * HomeActivity, and it is paused and resumed along with the activity. Back presses are ignored.
 */
package com.bradavia.android.mobilegame.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragmentActivity;
import com.bradavia.android.mobilegame.entity.resp.LoadingPicRespEntity;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.bradavia.android.mobilegame.parser.ApiClient;
import com.renrelix.android.fw2.request.HttpRequest;
import com.renrelix.android.fw2.utils.StringUtils;

/**
 * @Description: 加载页面
 */
public class LoadingActivity extends BaseFragmentActivity
{
	/************************************************************************
	 * 页面控件相关参数
	 ************************************************************************/

	ImageView			backgroundView;				// 背景ImageView

	/************************************************************************
	 * 页面业务相关参数
	 ************************************************************************/

	private SplashCountdownThread	countdownThread	= null;		// 计时器Thread

	/**
	 * 显示默认背景
	 */
	final void showDefaultSplash()
	{
		// The default splash waits 3 seconds before moving to the home page, unless the ad's
		// countdown already runs.
		if (StringUtils.isNull(countdownThread))
		{
			countdownThread = new SplashCountdownThread(this, 3);
			countdownThread.start();
		}

		/** 如果没有获取到广告加载页面，显示默认加载页 **/
		backgroundView.setBackgroundResource(R.drawable.bg_loading_default);
		// fadeIn animates the view in; the same call is used when the ad image arrives.
		WebLinkRouter.fadeIn(backgroundView);
	}

	/**
	 * 处理广告配置文件
	 */
	void handleAdConfig(String content)
	{
		// Each missing piece (an empty body, an unparsable response, no splash entry, or an empty
		// image URL) falls back to the default splash.
		if (StringUtils.isEmpty(content))
		{
			showDefaultSplash();
		}
		else
		{
			LoadingPicRespEntity respEntity = ApiClient.parseLoadingPic(content);
			if (StringUtils.isNull(respEntity))
			{
				showDefaultSplash();
			}
			else if (StringUtils.isNull(respEntity.getScreenSplash()))
			{
				showDefaultSplash();
			}
			else if (StringUtils.isEmpty(respEntity.getScreenSplash().getpUrl()))
			{
				showDefaultSplash();
			}
			else
			{
				String imageUrl = respEntity.getScreenSplash().getpUrl();
				// A timer of 0 is turned into 3 seconds by the countdown thread.
				int seconds = respEntity.getScreenSplash().getTimer();

				/** 显示广告 **/
				showAdSplash(imageUrl, seconds);
			}
		}
	}

	/**
	 * 显示广告
	 * @param imageUrl Ad image url
	 * @param seconds Countdown seconds
	 */
	private void showAdSplash(String imageUrl, int seconds)
	{
		// Once this is set, showDefaultSplash finds it non-null if the image fails to decode, and
		// starts no second countdown.
		countdownThread = new SplashCountdownThread(this, seconds);
		countdownThread.start();

		// The download runs beside the countdown, so when the timer ends the page moves on whether
		// or not the image has arrived.
		new ImageDownloadThread(this, imageUrl).start();
	}

	/**
	 * 请求广告配置
	 */
	private void requestAdConfig()
	{
		RequestParams param = new RequestParams();
		param.put("gact", "129");
		// The response goes to AdRequestCallback, which calls handleAdConfig or showDefaultSplash
		// on this activity.
		HttpRequest.sendWithoutParams(WebLinkRouter.buildQueryString(), "http://forum.example/adicon.php", new AdRequestCallback(this));
	}

	/************************************************************************
	 * 主要生命周期
	 ************************************************************************/

	@Override
	public void onBackPressed()
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The fullscreen flags are set before the content view is attached, so the splash is shown
		// without a status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_loading);
		// Swipe-back is off so the startup page cannot be dismissed by a gesture.
		setSwipeBackEnabled(false);

		/** 表现层控件 **/
		backgroundView = (ImageView) findViewById(R.id.imv_loading_background);

		getSupportActionBar().hide();

		/** 请求启动配置 **/
		requestAdConfig();
	}

	@Override
	protected void onPause()
	{
		// No countdown exists until the ad configuration request returns, which is why these null
		// checks are needed.
		if (StringUtils.isNotNull(countdownThread))
		{
			countdownThread.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (StringUtils.isNotNull(countdownThread))
		{
			countdownThread.resumeCountdown();
		}
	}
}
