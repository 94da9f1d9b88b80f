/*
 * Posts a Sina Weibo status using a stored access token. updateStatus builds the parameters, and
 * postRequest adds the token before handing them to the SDK's asynchronous runner. That runner's
 * listener receives the result.
 */
package com.bradavia.android.mobilegame.parser;

import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;
import com.weibo.sdk.android.net.RequestListener;

/**
 * TODO:使用access_token发布新浪微博
 */
public class WeiboShare
{
	private String accessToken;

	public WeiboShare(String accessToken)
	{
		this.accessToken=accessToken;
	}

	private void postRequest(final String url,
							 final WeiboParameters parameters,
							 final String httpMethod,
							 final RequestListener listener)
	{
		// The token is added into the caller's own parameter object.
		parameters.add("access_token",this.accessToken);
		AsyncWeiboRunner.request(url,parameters,httpMethod,listener);
	}

	public void updateStatus(final String content,final RequestListener requestListener)
	{
		WeiboParameters params=new WeiboParameters();
		params.add("status",(content));
		postRequest("https://api.weibo.com/2/statuses/update.json",params,"POST",requestListener);
	}
}
