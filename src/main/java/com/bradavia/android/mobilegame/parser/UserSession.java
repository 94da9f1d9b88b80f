/*
 * Keeps the logged-in user as one static instance that Gson builds from login JSON. saveUserInfo
 * parses the JSON and replaces the instance; only when a user id is present does it store the raw
 * text in preferences. restoreFromCache reloads from that stored text when no instance with a user
 * id exists. clearUserInfo drops the instance and stores an empty string. Because save and restore
 * replace the static instance, callers should call getInstance again afterwards rather than keep
 * an older reference.
 */
package com.bradavia.android.mobilegame.parser;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.renrelix.android.fw2.utils.JsonUtils;
import com.renrelix.android.fw2.utils.PreferenceUtils;
import com.renrelix.android.fw2.utils.StringUtils;

public class UserSession
{
	private final static String logTag=UserSession.class.getSimpleName();

	private static UserSession instance=null;

	/**
	 * These names map the JSON keys to the fields when Gson parses the login data.
	 */
	@SerializedName("UserId")
	private String userId;
	@SerializedName("UserName")
	private String userName;
	@SerializedName("ischeckin")
	private int checkedIn;

	private UserSession()
	{
	}

	public static UserSession getInstance()
	{
		if(StringUtils.isNull(instance))
		{
			instance=new UserSession();
		}
		return instance;
	}

	public void setCheckedIn(int checkedIn)
	{
		this.checkedIn=checkedIn;
	}

	public boolean restoreFromCache()
	{
		boolean result=true;
		if(StringUtils.isNotNull(instance)&&StringUtils.isNotNull(instance.getUserId()))
		{
			result=true;
		}
		else
		{
			instance=JsonUtils.fromJson(PreferenceUtils.getInstance().getString("KEY_CURRENT_USER_INFO"),UserSession.class);
			result=StringUtils.isNotNull(instance)&&StringUtils.isNotNull(instance.getUserId());
		}
		return result;
	}

	public boolean saveUserInfo(String userInfo)
	{
		boolean result=false;
		if(StringUtils.isNotNull(userInfo))
		{
			instance=JsonUtils.fromJson(userInfo,UserSession.class);
			result=StringUtils.isNotNull(instance)&&StringUtils.isNotNull(instance.getUserId());
		}
		/**检察是否序列化成功*/
		if(!result)
		{
			Log.e(logTag,"尼玛，流产了！！！");
		}
		else
		{
			PreferenceUtils.getInstance().putString("KEY_CURRENT_USER_INFO", userInfo);
		}
		return result;
	}

	public void clearUserInfo()
	{
		instance=null;
		PreferenceUtils.getInstance().putString("KEY_CURRENT_USER_INFO", "");
	}

	public String getUserId()
	{
		return this.userId;
	}

	public String getUserName()
	{
		return this.userName;
	}

	public int getCheckedIn()
	{
		return this.checkedIn;
	}
}
