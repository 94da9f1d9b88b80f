/*
 * Response to a report request, mapped from the keys result and desc, with a Builder that builds
 * the same shape by hand. If the JSON has no result key, the int keeps its default 0, which the
 * field's note counts as failure.
 */
package com.bradavia.android.mobilegame.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * [功能说明]跟贴/主贴的举报状态Entity
 *
 *
 */
public class ComplaintsThreadRespEntity {
	/**
	 * 结果代码0失败,1成功。
	 */
	@SerializedName("result")
	int result;

	/**
	 * 结果描述。
	 */
	@SerializedName("desc")
	String desc;

	public String getDesc() {
		return desc;
	}

	public int getResult() {
		return result;
	}

	public static class Builder {
		private ComplaintsThreadRespEntity complaintsThreadRespEntity = new ComplaintsThreadRespEntity();
	
		public ComplaintsThreadRespEntity getComplaintsThreadRespEntity() {
			return complaintsThreadRespEntity;
		}

		public Builder setDesc(String desc) {
			complaintsThreadRespEntity.desc = desc;
			return this;
		}

		public Builder setResult(int result) {
			complaintsThreadRespEntity.result = result;
			return this;
		}
	}
}
