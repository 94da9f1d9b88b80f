/*
 * Reports whether any network listed by the ConnectivityManager is currently connected.
 */
package com.renrelix.android.fw2.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	private static final String TAG = NetworkUtils.class.getSimpleName();

	/**
	 * 检测网络连接是否可用
	 * <br/>必须要有连接上了才属于可用
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean result = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when the service or its network list is null, or when none is connected;
		// the loop stops at the first connected network.
		if (connectivityManager != null) {
			NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
			if (networkInfos != null) {
				for (int i=0; i<networkInfos.length; i++) {
					if (networkInfos[i].isConnected()) {
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}
	
}
