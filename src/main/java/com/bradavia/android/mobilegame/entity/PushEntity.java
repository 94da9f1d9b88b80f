/*
 * Holds one push message as mutable fields that are read and written through plain getters and
 * setters. Only tp carries an explicit Gson @SerializedName, so Gson maps packageName, uids,
 * webTitle and webUrl by their Java field names under its default naming.
 */
package com.bradavia.android.mobilegame.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * [推送Entity]
 *
 *
 */
public class PushEntity {
	private String packageName;// 应用包名
	/**
	 * The annotation gives the same key, tp, as the field name, so it keeps the JSON key fixed if
	 * the Java field is ever renamed.
	 */
	@SerializedName("tp")
	private int tp; // TYPE 0 新版本，打开apk下载 1 打开网页 2.提示交流消息，3.打开元数据闪出提示框
	private String uids;// 提示对象 邮箱或者用户id
	private String webTitle;// URL标题
	private String webUrl;// 推送URL
	
	public String getPackageName() {
		return packageName;
	}
	
	public int getTp() {
		return tp;
	}
	
	public String getUids() {
		return uids;
	}
	
	public String getWebTitle() {
		return webTitle;
	}
	
	public String getWebUrl() {
		return webUrl;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setTp(int tp) {
		this.tp = tp;
	}
	
	public void setUids(String uids) {
		this.uids = uids;
	}
	
	public void setWebTitle(String webTitle) {
		this.webTitle = webTitle;
	}
	
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
	
	
}
