/*
 * One message notice read from the keys id, note, url and new; because new is a Java keyword, the
 * key is mapped onto the field isNew. Builder fills a single instance in place. When the key new
 * is absent, getIsNew returns the int default 0, which reads the same as "not new".
 */
package com.bradavia.android.mobilegame.entity.resp;

import com.google.gson.annotations.SerializedName;

public class MessageRespEntity {
	/**
	 * userid
	 */
	@SerializedName("id")
	int id;

	/**
	 * 消息提醒内容
	 */
	@SerializedName("note")
	String note;

	/**
	 * 消息跳转url
	 */
	@SerializedName("url")
	String url;

	/**
	 * 是否新回复1是0否
	 */
	@SerializedName("new")
	int isNew;

	public int getId() {
		return id;
	}

	public String getNote() {
		return note;
	}

	public String getUrl() {
		return url;
	}
	
	public int getIsNew() {
		return isNew;
	}


	public static class Builder {
		private MessageRespEntity messageRespEntity = new MessageRespEntity();


		public MessageRespEntity getMessageRespEntity() {
			return messageRespEntity;
		}

		public Builder setId(int id) {
			messageRespEntity.id = id;
			return this;
		}

		public Builder setNote(String note) {
			messageRespEntity.note = note;
			return this;
		}


		public Builder setUrl(String url) {
			messageRespEntity.url = url;
			return this;
		}

		public Builder setIsNew(int isNew){
			messageRespEntity.isNew=isNew;
			return this;
		}
	}
}
