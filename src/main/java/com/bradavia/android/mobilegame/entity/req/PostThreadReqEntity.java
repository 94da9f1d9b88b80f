/*
 * Post-creation request carrying a title, a type id, the body content and an image count, mapped
 * by Gson to the keys title, typeID, content and imageCount. Getters expose the values, and the
 * nested Builder edits one instance in place and returns itself from each setter for chaining.
 */
package com.bradavia.android.mobilegame.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * [功能说明]发帖实体
 *
 *
 */
public class PostThreadReqEntity {

	/**
	 * 
	 * 	标题。
	 */
	@SerializedName("title")
	String title;

	/**
	 *  标题ID。
	 */
	@SerializedName("typeID")
	int typeID;

	/**
	 *  内容。
	 */
	@SerializedName("content")
	String content;

	/**
	 *  主题附带图片数量
	 */
	@SerializedName("imageCount")
	int imageCount;
	
	public String getContent() {
		return content;
	}

	public int getImageCount() {
		return imageCount;
	}

	public String getTitle() {
		return title;
	}

	public int getTypeID() {
		return typeID;
	}

	public static class Builder {
		private PostThreadReqEntity postThreadReqEntity = new PostThreadReqEntity();
	
		public PostThreadReqEntity getPostThreadReqEntity() {
			return postThreadReqEntity;
		}

		public Builder setContent(String content) {
			postThreadReqEntity.content = content;
			return this;
		}

		/**
		 * Stored exactly as given with no range check, and it stays 0 if this setter is never
		 * called.
		 */
		public Builder setImageCount(int imageCount) {
			postThreadReqEntity.imageCount = imageCount;
			return this;
		}

		public Builder setTitle(String title) {
			postThreadReqEntity.title = title;
			return this;
		}

		public Builder setTypeID(int typeID) {
			postThreadReqEntity.typeID = typeID;
			return this;
		}
	}

}
