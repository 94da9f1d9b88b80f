/*
 * Message-list request with an action code, a cursor (again) and paging fields, each serialized by
 * Gson under its own key. Builder fills one instance in place, so unset int fields stay 0 and an
 * unset act stays null, which Gson leaves out of its output by default.
 */
package com.bradavia.android.mobilegame.entity.req;

import com.google.gson.annotations.SerializedName;

public class MessageReqEntity {
	/**
	 * 请求代码
	 */
	@SerializedName("act")
	String act;

	/**
	 * 请求游标 1为发新帖 数字值为上次访问时间最后一条
	 */
	@SerializedName("again")
	int again;

	/**
	 * 请求页码
	 */
	@SerializedName("pageindex")
	int pageindex;

	/**
	 * 请求条目
	 */
	@SerializedName("pagesize")
	int pagesize;

	public String getAct() {
		return act;
	}

	public int getAgain() {
		return again;
	}

	public int getPageindex() {
		return pageindex;
	}

	public int getPagesize() {
		return pagesize;
	}

	/**
	 * Setters may run in any order and more than once, and the last value written wins;
	 * getMessageReqEntity hands back the same object every time.
	 */
	public static class Builder {
		private MessageReqEntity messageReqEntity = new MessageReqEntity();

		public MessageReqEntity getMessageReqEntity() {
			return messageReqEntity;
		}

		public Builder setAct(String act) {
			messageReqEntity.act = act;
			return this;
		}

		public Builder setAgain(int again) {
			messageReqEntity.again = again;
			return this;
		}

		public Builder setPageindex(int pageindex) {
			messageReqEntity.pageindex = pageindex;
			return this;
		}

		public Builder setPagesize(int pagesize) {
			messageReqEntity.pagesize = pagesize;
			return this;
		}
	}
}
