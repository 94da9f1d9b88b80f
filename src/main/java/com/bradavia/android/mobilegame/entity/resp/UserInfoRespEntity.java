/*
 * Profile response for one user, covering identity, level and tag, check-in state, counts of
 * friends, reviews, themes and notices, and two balances. Gson fills the fields from the annotated
 * keys. The nested Builder has one setter per field and builds the same object by hand, and the
 * class itself offers getters but no setters.
 */
package com.bradavia.android.mobilegame.entity.resp;

import com.google.gson.annotations.SerializedName;

public class UserInfoRespEntity {
	/**
	 * UserId
	 */
	@SerializedName("UserId")
	String UserId;

	/**
	 * UserName
	 */
	@SerializedName("UserName")
	String UserName;

	/**
	 * Gao7Beans
	 */
	@SerializedName("Gao7Beans")
	int gao7Beans;

	/**
	 * Portrait
	 */
	@SerializedName("profileURL")
	String profileURL;

	/**
	 * level
	 */
	@SerializedName("level")
	int level;

	/**
	 * tag
	 */
	@SerializedName("tag")
	String tag;

	/**
	 * ischeckin
	 */
	@SerializedName("ischeckin")
	int isCheckin;

	/**
	 * checkinText
	 */
	@SerializedName("checkinText")
	String checkinText;

	/**
	 * 好友
	 */
	@SerializedName("friends")
	int friends;

	/**
	 * 评论数
	 */
	@SerializedName("reviewCount")
	int reviewCount;

	/**
	 * 主题数
	 */
	@SerializedName("myThemeCount")
	int myThemeCount;

	/**
	 * 金币数
	 */
	@SerializedName("gao7Money")
	double gao7Money;

	/**
	 * 积分值
	 */
	@SerializedName("manValue")
	int manValue;

	/**
	 * 通知数量
	 */
	@SerializedName("notinumbs")
	int notinumbs;

	/**
	 * 第三方通知数量
	 */
	@SerializedName("gnotinumbs")
	int gnotinumbs;

	public String getCheckinText() {
		return checkinText;
	}

	public int getFriends() {
		return friends;
	}

	public int getGao7Beans() {
		return gao7Beans;
	}

	/**
	 * The money balance is a double, so a value such as 12.5 keeps its fraction, while the beans
	 * balance from getGao7Beans is an int that holds whole numbers.
	 */
	public double getGao7Money() {
		return gao7Money;
	}

	/**
	 * Third-party notices are counted apart from getNotinumbs, and neither getter adds the two, so
	 * a total means summing both.
	 */
	public int getGnotinumbs() {
		return gnotinumbs;
	}

	/**
	 * Filled from the lowercase key ischeckin, unlike CheckInRespEntity, which reads isCheckin.
	 */
	public int getIsCheckin() {
		return isCheckin;
	}

	public int getLevel() {
		return level;
	}

	public int getManValue() {
		return manValue;
	}

	public int getMyThemeCount() {
		return myThemeCount;
	}

	public int getNotinumbs() {
		return notinumbs;
	}

	public String getProfileURL() {
		return profileURL;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * The id is a String here, while UserInfoReqEntity sends uid as an int, so matching a response
	 * to its request needs a conversion such as String.valueOf.
	 */
	public String getUserId() {
		return UserId;
	}

	public String getUserName() {
		return UserName;
	}

	/**
	 * Each setter writes straight into the one instance held here, so an object already returned
	 * by getUserInfoRespEntity still changes when setters run after that call.
	 */
	public static class Builder {
		private UserInfoRespEntity userInfoRespEntity = new UserInfoRespEntity();

		public UserInfoRespEntity getUserInfoRespEntity() {
			return userInfoRespEntity;
		}

		public Builder setCheckinText(String checkinText) {
			userInfoRespEntity.checkinText = checkinText;
			return this;
		}

		public Builder setFriends(int friends) {
			userInfoRespEntity.friends = friends;
			return this;
		}

		public Builder setGao7Beans(int gao7Beans) {
			userInfoRespEntity.gao7Beans = gao7Beans;
			return this;
		}

		public Builder setGao7Money(double gao7Money) {
			userInfoRespEntity.gao7Money = gao7Money;
			return this;
		}

		public Builder setGnotinumbs(int gnotinumbs) {
			userInfoRespEntity.gnotinumbs = gnotinumbs;
			return this;
		}

		public Builder setIsCheckin(int isCheckin) {
			userInfoRespEntity.isCheckin = isCheckin;
			return this;
		}

		public Builder setLevel(int level) {
			userInfoRespEntity.level = level;
			return this;
		}

		public Builder setManValue(int manValue) {
			userInfoRespEntity.manValue = manValue;
			return this;
		}

		public Builder setMyThemeCount(int myThemeCount) {
			userInfoRespEntity.myThemeCount = myThemeCount;
			return this;
		}

		public Builder setNotinumbs(int notinumbs) {
			userInfoRespEntity.notinumbs = notinumbs;
			return this;
		}

		public Builder setProfileURL(String profileURL) {
			userInfoRespEntity.profileURL = profileURL;
			return this;
		}

		public Builder setReviewCount(int reviewCount) {
			userInfoRespEntity.reviewCount = reviewCount;
			return this;
		}

		public Builder setTag(String tag) {
			userInfoRespEntity.tag = tag;
			return this;
		}

		/**
		 * The parameter is lower camel case, but it writes the capitalized UserId field, which
		 * Gson maps to the key UserId.
		 */
		public Builder setUserId(String userId) {
			userInfoRespEntity.UserId = userId;
			return this;
		}

		public Builder setUserName(String userName) {
			userInfoRespEntity.UserName = userName;
			return this;
		}
	}

}
