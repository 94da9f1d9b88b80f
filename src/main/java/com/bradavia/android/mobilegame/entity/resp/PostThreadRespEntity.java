/*
 * Post result with status and desc taken from JSON keys of the same names. status is a String, so
 * success is the text "1", not a number, and Gson reads a numeric 1 in the JSON into that string.
 */
package com.bradavia.android.mobilegame.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * [功能说明]发帖返回实体
 *
 *
 */
public class PostThreadRespEntity {
	/**
	 * 返回码:1为 success。
	 */
	@SerializedName("status")
	String status;

	/**
	 * 返回描述:接口处理后的描述信息。
	 */
	@SerializedName("desc")
	String desc;

	public String getDesc() {
		return desc;
	}

	public String getStatus() {
		return status;
	}

	public static class Builder {
		private PostThreadRespEntity postThreadRespEntity = new PostThreadRespEntity();

		public PostThreadRespEntity getPostThreadRespEntity() {
			return postThreadRespEntity;
		}

		public Builder setDesc(String desc) {
			postThreadRespEntity.desc = desc;
			return this;
		}

		public Builder setStatus(String status) {
			postThreadRespEntity.status = status;
			return this;
		}
	}
}
