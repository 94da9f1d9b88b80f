package com.renrelix.android.fw2.request;

import org.apache.http.Header;

/**
 * 请求已经作废了
 * @deprecated
 */
@Deprecated
public interface ResponseListener {

	/**
	 * 请求失败
	 * @param requestCode 请求码
	 * @param extraArgs 额外的参数
	 */
	boolean onFailureWithError(int requestCode, int statusCode, Header[] headers, String result, Throwable error, Object... extraArgs);

    /**
     * 请求成功
     * @param requestCode 请求码
     */
	boolean onSuccess(int requestCode, int statusCode, Header[] headers, String result, Object... extraArgs);
	
	/**
	 * 请求即将发出
	 * @param requestCode 请求码
	 * @param extraArgs 额外的参数
	 */
	boolean onStart(int requestCode, Object... extraArgs);
	
    /**
     * 请求结束
     * @param requestCode 请求码
     * @param extraArgs 额外的参数
     */
	boolean onFinish(int requestCode, Object... extraArgs);
	
}
