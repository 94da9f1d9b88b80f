/*
 * Check-in response holding a status code and its text, read by Gson from the keys isCheckin and
 * checkinText. Gson fills the fields directly by reflection without going through Builder, which
 * lets other code assemble the same object by hand.
 */
package com.bradavia.android.mobilegame.entity.resp;

import com.google.gson.annotations.SerializedName;

public class CheckInRespEntity {
	/**
	 * 签到状态
	 */
	@SerializedName("isCheckin")
	int isCheckin;

	/**
	 * 签到描述文字
	 */
	@SerializedName("checkinText")
	String checkinText;

	public String getCheckinText() {
		return checkinText;
	}

	public int getIsCheckin() {
		return isCheckin;
	}

	public static class Builder {
		private CheckInRespEntity checkInRespEntity = new CheckInRespEntity();

		public CheckInRespEntity getCheckInRespEntity() {
			return checkInRespEntity;
		}

		public Builder setCheckinText(String checkinText) {
			checkInRespEntity.checkinText = checkinText;
			return this;
		}

		public Builder setIsCheckin(int isCheckin) {
			checkInRespEntity.isCheckin = isCheckin;
			return this;
		}
	}

}
