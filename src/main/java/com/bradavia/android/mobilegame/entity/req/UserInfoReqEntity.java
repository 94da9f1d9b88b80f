/*
 * User-info request pairing an action code with a numeric user id, serialized under act and uid;
 * Builder sets both on one instance in place, and uid stays 0 if setUid is never called.
 */
package com.bradavia.android.mobilegame.entity.req;

import com.google.gson.annotations.SerializedName;

public class UserInfoReqEntity {
	/**
	 * 请求代码
	 */
	@SerializedName("act")
	String act;

	/**
	 * 用户ID
	 */
	@SerializedName("uid")
	int uid;

	public String getAct() {
		return act;
	}

	public int getUid() {
		return uid;
	}

	public static class Builder {
		private UserInfoReqEntity userInfoReqEntity = new UserInfoReqEntity();

		public UserInfoReqEntity getUserInfoReqEntity() {
			return userInfoReqEntity;
		}

		public Builder setAct(String act) {
			userInfoReqEntity.act = act;
			return this;
		}

		public Builder setUid(int uid) {
			userInfoReqEntity.uid = uid;
			return this;
		}
	}
}
