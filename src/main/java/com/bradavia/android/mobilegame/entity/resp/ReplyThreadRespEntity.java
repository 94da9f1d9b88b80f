/*
 * Reply result carrying a description and a boolean status, read from the keys desc and status,
 * with a Builder for building one by hand. If the JSON has no status key, the field stays false,
 * which the field note treats as failure.
 */
package com.bradavia.android.mobilegame.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * [功能说明]回帖状态返回实体
 *
 *
 */
public class ReplyThreadRespEntity {
	/**
	 * 状态描述。
	 */
	@SerializedName("desc")
	String desc;

	/**
	 * 回帖状态:true成功,其他失败。
	 */
	@SerializedName("status")
	boolean status;

	public String getDesc() {
		return desc;
	}

	public boolean getStatus() {
		return status;
	}

	public static class Builder {
		private ReplyThreadRespEntity replyThreadRespEntity = new ReplyThreadRespEntity();
	
		public ReplyThreadRespEntity getReplyThreadRespEntity() {
			return replyThreadRespEntity;
		}

		public Builder setDesc(String desc) {
			replyThreadRespEntity.desc = desc;
			return this;
		}

		public Builder setStatus(boolean status) {
			replyThreadRespEntity.status = status;
			return this;
		}
	}
}
