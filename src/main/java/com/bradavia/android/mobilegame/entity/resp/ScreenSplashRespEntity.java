/*
 * Splash-screen settings read from JSON: article id, ad type, image URL, ad link, display time and
 * last-modified text, each with a plain getter and setter. Several keys are capitalized
 * (ArticleID, PUrl, UDate) while the fields are lower camel case, so these annotations are what
 * let Gson match them.
 */
package com.bradavia.android.mobilegame.entity.resp;

import com.google.gson.annotations.SerializedName;

public class ScreenSplashRespEntity {
	/**
	 * 
	 * 	ID。
	 */
	@SerializedName("ArticleID")
	private int articleID;

	/**
	 *  类型 1：WEB 2：文章
	 */
	@SerializedName("adType")
	private int adType;

	/**
	 *  闪屏图片url（url）。
	 */
	@SerializedName("PUrl")
	private String pUrl;

	/**
	 * 广告链接。
	 */
	@SerializedName("adUrl")
	private String adUrl;

	/**
	 * 停留时间（毫秒）。
	 */
	@SerializedName("timer")
	private int timer;

	/**
	 * 
	 * 	闪屏最后修改时间。
	 */
	@SerializedName("UDate")
	private String uDate;

	public int getAdType() {
		return adType;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public int getArticleID() {
		return articleID;
	}

	/**
	 * Display time in milliseconds as sent, for example 3000 for three seconds; it is 0 when the
	 * key is absent.
	 */
	public int getTimer() {
		return timer;
	}

	public String getpUrl() {
		return pUrl;
	}

	public String getuDate() {
		return uDate;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public void setArticleID(int articleID) {
		this.articleID = articleID;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	public void setpUrl(String pUrl) {
		this.pUrl = pUrl;
	}

	public void setuDate(String uDate) {
		this.uDate = uDate;
	}

}
