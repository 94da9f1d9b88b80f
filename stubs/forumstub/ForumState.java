package forumstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the forum server, which cannot be had here: everything the server knows, in memory,
 * and the answers computed from it. It starts from the data file; every method is synchronized, so
 * requests served on several threads see one consistent state.
 */
final class ForumState {

	/** Address the app knows the forum by; links and image URLs point there. */
	static final String SITE = "http://forum.example";

	/** Points a member gains by checking in (once). */
	static final int CHECK_IN_BONUS = 5;

	private final Map<String, UserAccount> users = new LinkedHashMap<String, UserAccount>();
	private final List<PostRecord> posts = new ArrayList<PostRecord>();
	private final List<ReplyRecord> replies = new ArrayList<ReplyRecord>();
	private final List<ComplaintRecord> complaints = new ArrayList<ComplaintRecord>();
	private final List<NoticeRecord> messages = new ArrayList<NoticeRecord>();
	private final List<NoticeRecord> notices = new ArrayList<NoticeRecord>();
	private final List<String> acts = new ArrayList<String>();
	private final SeedData.SeedSplash splash;
	private int nextThreadId = 1;
	private int nextReplyId = 1;

	ForumState(SeedData data) {
		for (SeedData.SeedUser seed : data.users) {
			UserAccount user = new UserAccount(seed);
			users.put(user.key(), user);
		}
		List<UploadedFile> none = Collections.emptyList();
		for (SeedData.SeedThread seed : data.threads) {
			posts.add(new PostRecord(seed.id, seed.author, seed.typeId, seed.title, seed.content, 0, none));
			nextThreadId = Math.max(nextThreadId, seed.id + 1);
		}
		for (SeedData.SeedReply seed : data.replies) {
			replies.add(new ReplyRecord(seed.id, seed.threadId, seed.author, seed.content, seed.userName, null));
			nextReplyId = Math.max(nextReplyId, seed.id + 1);
		}
		for (SeedData.SeedNote seed : data.messages) {
			messages.add(new NoticeRecord(seed));
		}
		for (SeedData.SeedNote seed : data.notices) {
			notices.add(new NoticeRecord(seed));
		}
		this.splash = data.splash;
	}

	/* ---------------------------------------------------------------- copies for the tests */

	synchronized List<PostRecord> posts() {
		return new ArrayList<PostRecord>(posts);
	}

	synchronized List<ReplyRecord> replies() {
		return new ArrayList<ReplyRecord>(replies);
	}

	synchronized List<ComplaintRecord> complaints() {
		return new ArrayList<ComplaintRecord>(complaints);
	}

	synchronized List<String> acts() {
		return new ArrayList<String>(acts);
	}

	/** Notes the act of a gateway request (null for a complaint). */
	synchronized void received(String act) {
		acts.add(act);
	}

	/* ---------------------------------------------------------------- answers */

	/**
	 * adicon.php: the splash ad, or an empty object when the data has none.
	 */
	synchronized JsonObject splashAd() {
		JsonObject answer = new JsonObject();
		if (splash == null) {
			return answer;
		}
		JsonObject screen = new JsonObject();
		screen.addProperty("ArticleID", splash.articleId);
		screen.addProperty("adType", splash.adType);
		screen.addProperty("PUrl", splash.image);
		screen.addProperty("adUrl", splash.adUrl);
		screen.addProperty("timer", splash.timer);
		screen.addProperty("UDate", splash.updated);
		answer.add("screenSplash", screen);
		return answer;
	}

	/**
	 * act=memberinfo: a member's profile with counts taken from the stored data, or null when the
	 * uid names no member.
	 */
	synchronized JsonObject memberInfo(String uid) {
		UserAccount user = users.get(uid);
		if (user == null) {
			return null;
		}
		String key = user.key();
		JsonObject info = new JsonObject();
		info.addProperty("UserId", key);
		info.addProperty("UserName", user.name);
		info.addProperty("Gao7Beans", user.beans);
		info.addProperty("profileURL", SITE + "/avatar/" + key + ".png");
		info.addProperty("level", user.level);
		info.addProperty("tag", user.tag);
		info.addProperty("ischeckin", user.checkedIn ? 1 : 0);
		info.addProperty("checkinText", user.checkedIn ? "已签到" : "签到");
		info.addProperty("friends", user.friends);
		info.addProperty("gao7Money", user.money);
		info.addProperty("manValue", user.manValue);
		info.addProperty("myThemeCount", countPostsBy(key));
		info.addProperty("reviewCount", countRepliesBy(key));
		info.addProperty("notinumbs", messagesFor(key).size());
		info.addProperty("gnotinumbs", notices.size());
		return info;
	}

	/**
	 * act=Amupper: checks the caller in; the first check-in adds {@link #CHECK_IN_BONUS} to
	 * manValue.
	 */
	synchronized JsonObject checkIn(String caller) {
		JsonObject answer = new JsonObject();
		UserAccount user = users.get(caller);
		if (caller.isEmpty()) {
			answer.addProperty("isCheckin", 0);
			answer.addProperty("checkinText", "未登录，请先登录");
		} else if (user == null) {
			answer.addProperty("isCheckin", 0);
			answer.addProperty("checkinText", "用户不存在");
		} else if (user.checkedIn) {
			answer.addProperty("isCheckin", 1);
			answer.addProperty("checkinText", "今日已签到");
		} else {
			user.checkedIn = true;
			user.manValue += CHECK_IN_BONUS;
			answer.addProperty("isCheckin", 1);
			answer.addProperty("checkinText", "签到成功，男人值+" + CHECK_IN_BONUS);
		}
		return answer;
	}

	/**
	 * act=membernotilist: one page of the caller's private messages ([] past the end or without a
	 * caller).
	 */
	synchronized JsonArray privateMessages(String caller, int pageIndex, int pageSize) {
		return page(messagesFor(caller), pageIndex, pageSize);
	}

	/**
	 * act=globalnotilist: one page of the global notices ([] past the end).
	 */
	synchronized JsonArray globalNotices(int pageIndex, int pageSize) {
		return page(notices, pageIndex, pageSize);
	}

	/**
	 * pid + message without act: stores a complaint.
	 */
	synchronized JsonObject complain(int pid, String message, String caller) {
		complaints.add(new ComplaintRecord(pid, message, caller));
		JsonObject answer = new JsonObject();
		answer.addProperty("result", 1);
		answer.addProperty("desc", "举报成功");
		return answer;
	}

	/**
	 * act=addposts: stores a new thread by the caller. Fails without a caller or with empty (or
	 * undecodable) content.
	 *
	 * @param encodedContent content as sent, Base64 (StringCodec) encoded
	 */
	synchronized JsonObject addPost(String caller, int typeId, String title, String encodedContent,
			int imageCount, List<UploadedFile> images) {
		JsonObject answer = new JsonObject();
		String content = WireCodec.decode(encodedContent);
		if (caller.isEmpty()) {
			answer.addProperty("status", "0");
			answer.addProperty("desc", "请先登录");
		} else if (content == null || content.trim().isEmpty()) {
			answer.addProperty("status", "0");
			answer.addProperty("desc", "内容不能为空");
		} else {
			int id = nextThreadId++;
			posts.add(new PostRecord(id, caller, typeId, title, content, imageCount, images));
			answer.addProperty("status", "1");
			answer.addProperty("desc", "发帖成功");
			answer.addProperty("tid", id);
		}
		return answer;
	}

	/**
	 * act=replies: stores a reply by the caller to thread tid. Fails without a caller, for an
	 * unknown thread, or with empty (or undecodable) content.
	 *
	 * @param encodedContent content as sent, Base64 (StringCodec) encoded
	 * @param userName the user answered, or null
	 * @param image the uploaded image, or null
	 */
	synchronized JsonObject addReply(String caller, int threadId, String encodedContent, String userName,
			UploadedFile image) {
		JsonObject answer = new JsonObject();
		String content = WireCodec.decode(encodedContent);
		if (caller.isEmpty()) {
			answer.addProperty("status", false);
			answer.addProperty("desc", "请先登录");
		} else if (findPost(threadId) == null) {
			answer.addProperty("status", false);
			answer.addProperty("desc", "主题不存在");
		} else if (content == null || content.trim().isEmpty()) {
			answer.addProperty("status", false);
			answer.addProperty("desc", "内容不能为空");
		} else {
			int id = nextReplyId++;
			replies.add(new ReplyRecord(id, threadId, caller, content, userName, image));
			answer.addProperty("status", true);
			answer.addProperty("desc", "回复成功");
			answer.addProperty("pid", id);
		}
		return answer;
	}

	/* ---------------------------------------------------------------- helpers */

	private PostRecord findPost(int id) {
		for (PostRecord post : posts) {
			if (post.id == id) {
				return post;
			}
		}
		return null;
	}

	private int countPostsBy(String author) {
		int count = 0;
		for (PostRecord post : posts) {
			if (author.equals(post.author)) {
				count++;
			}
		}
		return count;
	}

	private int countRepliesBy(String author) {
		int count = 0;
		for (ReplyRecord reply : replies) {
			if (author.equals(reply.author)) {
				count++;
			}
		}
		return count;
	}

	private List<NoticeRecord> messagesFor(String user) {
		List<NoticeRecord> result = new ArrayList<NoticeRecord>();
		for (NoticeRecord message : messages) {
			if (user.equals(message.recipient)) {
				result.add(message);
			}
		}
		return result;
	}

	/**
	 * Page pageIndex (0-based) of the list as [{"id","note","url","new"}]; [] past the end.
	 */
	private static JsonArray page(List<NoticeRecord> list, int pageIndex, int pageSize) {
		JsonArray array = new JsonArray();
		for (int i = pageIndex * pageSize; i < list.size() && i < (pageIndex + 1) * pageSize; i++) {
			NoticeRecord record = list.get(i);
			JsonObject item = new JsonObject();
			item.addProperty("id", record.id);
			item.addProperty("note", record.note);
			item.addProperty("url", SITE + "/detail.php?id=" + record.threadId);
			item.addProperty("new", record.unread ? 1 : 0);
			array.add(item);
		}
		return array;
	}
}
