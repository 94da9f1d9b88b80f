/*
 * Request body holding one act value, serialized by Gson under the key act and filled through
 * Builder; the builder keeps a single instance, so each getCheckInReqEntity call returns that same
 * object.
 */
package com.bradavia.android.mobilegame.entity.req;

import com.google.gson.annotations.SerializedName;

public class CheckInReqEntity {
	/**
	 * 请求代码
	 */
	@SerializedName("act")
	String act;

	public String getAct() {
		return act;
	}

	public static class Builder {
		private CheckInReqEntity checkInReqEntity = new CheckInReqEntity();

		public CheckInReqEntity getCheckInReqEntity() {
			return checkInReqEntity;
		}

		public Builder setAct(String act) {
			checkInReqEntity.act = act;
			return this;
		}
	}

}
