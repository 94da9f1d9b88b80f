package com.bradavia.android.mobilegame.impl;

/**
 * The login page's JavaScript callback (registered as local_obj).
 */
public interface LoginResultCallBackImp
{
	/**
	 * jsResult is the string the login page passes to local_obj.
	 */
	void onJSCallback(String jsResult);
}
