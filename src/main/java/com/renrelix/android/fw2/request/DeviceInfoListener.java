/*
 * Logs when the device-info upload fails. On success it records in the
 * "project_config_preferences" store that the device info has been sent.
 */
package com.renrelix.android.fw2.request;

import android.util.Log;

import com.renrelix.android.fw2.utils.PreferenceUtils;

import org.apache.http.Header;

final class DeviceInfoListener extends DefaultResponseListener {

	@Override
	public boolean onFailureWithError(int requestCode, int statusCode,
			Header[] headers, String content, Throwable error,
			Object... extraArgs) {
		Log.e(AppSettings.TAG, "设备信息发送失败");
		return super.onFailureWithError(requestCode, statusCode, headers, content, error, extraArgs);
	}

	@Override
	public boolean onSuccess(int requestCode, int statusCode, Header[] headers,
			String content, Object... extraArgs) {
		// The superclass always returns false, so this branch always runs and sets the flag to
		// true.
		if (!super.onSuccess(requestCode, statusCode, headers, content, extraArgs)) {
			PreferenceUtils.getInstance("project_config_preferences").putBoolean("KEY_DEVICE_INFO_SENDED", true);
		}
		
		return true;
	}
	
}
