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
	int _new;

	public int getId() {
		return id;
	}

	public String getNote() {
		return note;
	}

	public String getUrl() {
		return url;
	}
	
	public int get_New() {
		return _new;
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

		public Builder set_New(int _new){
			messageRespEntity._new=_new;
			return this;
		}
	}
}
