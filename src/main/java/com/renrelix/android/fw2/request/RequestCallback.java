/*
 * Adapts an AsyncHttpResponseHandler to a ResponseListener. It keeps the listener, request code
 * and extra arguments given at construction and forwards each start, finish, success and failure
 * event along with them. Response bytes become a string, which is passed through
 * JsonUtils.unwrapWithRandom using the prefix and random length held statically in HttpRequest.
 * Every forward is skipped when the listener is null.
 */
package com.renrelix.android.fw2.request;

import com.renrelix.android.fw2.utils.JsonUtils;
import com.renrelix.android.fw2.utils.StringUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class RequestCallback extends AsyncHttpResponseHandler {

	final ResponseListener listener;
	final int requestCode;
	final Object[] extraArgs;
	
	/**
	 * 请求回调
	 * @param listener
	 * @param requestCode
	 * @param extraArgs
	 */
	RequestCallback(ResponseListener listener, int requestCode, Object[] extraArgs) {
		this.listener = listener;
		this.requestCode = requestCode;
		this.extraArgs = extraArgs;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		if (this.listener != null) {
			String result = "";
			if (binaryData == null) {
				result = "";
			} else {
				result = new String(binaryData);
			}
			
			// unwrapWithRandom returns null when the content is empty, is no longer than
			// randomLength, or lacks a non-empty prefix; the raw text is then kept.
			String unwrapped = JsonUtils.unwrapWithRandom(HttpRequest.prefix, HttpRequest.randomLength, result);
			// 无法还原时使用原始内容
			result = StringUtils.isNotEmpty(unwrapped) ? unwrapped : result;

			this.listener.onSuccess(requestCode, statusCode, headers, result, extraArgs);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
		if (this.listener != null) {
			String result = "";
			if (binaryData == null) {
				result = "";
			} else {
				result = new String(binaryData);
			}

			String unwrapped = JsonUtils.unwrapWithRandom(HttpRequest.prefix, HttpRequest.randomLength, result);
			// 无法还原时使用原始内容
			result = StringUtils.isNotEmpty(unwrapped) ? unwrapped : result;
			
			this.listener.onFailureWithError(requestCode, statusCode, headers, result, error, extraArgs);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (this.listener != null) {
			this.listener.onStart(requestCode, extraArgs);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();

		if (this.listener != null) {
			this.listener.onFinish(requestCode, extraArgs);
		}
	}

}
