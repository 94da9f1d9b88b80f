/*
 * Receives the result of the splash-ad configuration request for a LoadingActivity: a failure
 * shows the default splash, and a success hands the response body to the activity to parse.
 */
package com.bradavia.android.mobilegame.activity;

import org.apache.http.Header;

import com.renrelix.android.fw2.request.DefaultResponseListener;

/**
 * @Description: AdRequestCallback
 */
class AdRequestCallback extends DefaultResponseListener
{
	final LoadingActivity	activity;

	/**
	 * 构造函数
	 */
	AdRequestCallback(LoadingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onFailureWithError(int requestCode, int statusCode, Header[] headers, String content, Throwable error, Object... extraArgs)
	{
		activity.showDefaultSplash();
		return super.onFailureWithError(requestCode, statusCode, headers, content, error, extraArgs);

	}

	@Override
	public boolean onSuccess(int requestCode, int statusCode, Header[] headers, String content, Object... extraArgs)
	{
		activity.handleAdConfig(content);
		// Reports the response as handled; unlike the failure path, the superclass method is not
		// called here.
		return true;
	}
}
