/*
 * Implements every ResponseListener callback as a no-op that returns false, so a subclass
 * overrides only the callbacks it needs and can still call super.
 */
package com.renrelix.android.fw2.request;

import org.apache.http.Header;

/**
 * 默认的网络请求响应监听器
 * @deprecated
 */
@Deprecated
public class DefaultResponseListener implements ResponseListener {

	@Override
	public boolean onFailureWithError(int requestCode, int statusCode,
			Header[] headers, String result, Throwable error,
			Object... extraArgs) {

		return false;
	}

	@Override
	public boolean onSuccess(int requestCode, int statusCode,
			Header[] headers, String result, Object... extraArgs) {
		
		// DeviceInfoListener writes its flag only when this returns false.
		return false;
	}

	@Override
	public boolean onStart(int requestCode, Object... extraArgs) {
		
		return false;
	}

	@Override
	public boolean onFinish(int requestCode, Object... extraArgs) {
		
		return false;
	}

}
