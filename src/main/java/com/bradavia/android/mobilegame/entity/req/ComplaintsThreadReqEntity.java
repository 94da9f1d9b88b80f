/*
 * Report request that names a floor id (pid) and a reason (message), written by Gson under those
 * two keys. The nested Builder edits one instance in place and returns itself from each setter, so
 * calls chain and can come in any order before getComplaintsThreadReqEntity; an unset pid stays 0.
 */
package com.bradavia.android.mobilegame.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * [功能说明]跟贴/主贴举报请求Entity
 *
 *
 */
public class ComplaintsThreadReqEntity {
	/**
	 * 被举报楼层Id。
	 */
	@SerializedName("pid")
	int pid;

	/**
	 * 理由。
	 */
	@SerializedName("message")
	String message;

	public String getMessage() {
		return message;
	}

	public int getPid() {
		return pid;
	}

	public static class Builder {
		private ComplaintsThreadReqEntity complaintsThreadReqEntity = new ComplaintsThreadReqEntity();
	
		public ComplaintsThreadReqEntity getComplaintsThreadReqEntity() {
			return complaintsThreadReqEntity;
		}

		public Builder setMessage(String message) {
			complaintsThreadReqEntity.message = message;
			return this;
		}

		public Builder setPid(int pid) {
			complaintsThreadReqEntity.pid = pid;
			return this;
		}
	}
}
