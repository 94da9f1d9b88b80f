/*
 * Reply request that ties content, an image string and a user name to a thread id (actid),
 * serialized under the keys actid, content, image and userName. The nested Builder writes one
 * instance in place, and getReplyThreadReqEntity returns that instance with any field left unset
 * at its default.
 */
package com.bradavia.android.mobilegame.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * [功能说明]回帖请求实体
 *
 *
 */
public class ReplyThreadReqEntity {
	/**
	 * 主题ID
	 */
	@SerializedName("actid")
	int actid;

	/**
	 * 发帖内容
	 */
	@SerializedName("content")
	String content;

	/**
	 * 发帖图片 多个以#分割
	 */
	@SerializedName("image")
	String image;

	/**
	 * 用户名字
	 */
	@SerializedName("userName")
	String userName;

	public int getActid() {
		return actid;
	}

	public String getContent() {
		return content;
	}

	public String getImage() {
		return image;
	}

	public String getUserName() {
		return userName;
	}

	public static class Builder {
		private ReplyThreadReqEntity replyThreadReqEntity = new ReplyThreadReqEntity();

		public ReplyThreadReqEntity getReplyThreadReqEntity() {
			return replyThreadReqEntity;
		}

		public Builder setActid(int actid) {
			replyThreadReqEntity.actid = actid;
			return this;
		}

		public Builder setContent(String content) {
			replyThreadReqEntity.content = content;
			return this;
		}

		/**
		 * The string is stored unchanged, so several images must already be joined with # before
		 * this call; the setter neither splits nor joins them.
		 */
		public Builder setImage(String image) {
			replyThreadReqEntity.image = image;
			return this;
		}

		public Builder setUserName(String userName) {
			replyThreadReqEntity.userName = userName;
			return this;
		}
	}
}
