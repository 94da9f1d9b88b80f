package forumstub;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the forum server, which cannot be had here: the form of the data file
 * forum-data.json, read with Gson. It holds users, threads, replies, private messages (each to one
 * user), global notices and at most one splash ad.
 */
final class SeedData {

	/** Name of the data file. */
	static final String FILE_NAME = "forum-data.json";

	List<SeedUser> users;
	List<SeedThread> threads;
	List<SeedReply> replies;
	List<SeedNote> messages;
	List<SeedNote> notices;
	SeedSplash splash;

	/**
	 * A forum member.
	 */
	static final class SeedUser {
		int id;
		String name;
		int level;
		String tag;
		int beans;
		double money;
		int manValue;
		int friends;
		boolean checkedIn;
	}

	/**
	 * A thread; author is a user id.
	 */
	static final class SeedThread {
		int id;
		String author;
		int typeId;
		String title;
		String content;
	}

	/**
	 * A reply to a thread; userName is the user answered, if any.
	 */
	static final class SeedReply {
		int id;
		int threadId;
		String author;
		String content;
		String userName;
	}

	/**
	 * A private message (to names the recipient) or a global notice (to is absent); both link to a
	 * thread.
	 */
	static final class SeedNote {
		int id;
		String to;
		String note;
		int threadId;
		boolean unread;
	}

	/**
	 * The splash ad shown at start-up; timer is in seconds.
	 */
	static final class SeedSplash {
		int articleId;
		int adType;
		String image;
		String adUrl;
		int timer;
		String updated;
	}

	/**
	 * Reads and parses the data file.
	 *
	 * @throws IllegalStateException when the file is missing or is not valid
	 */
	static SeedData load() {
		byte[] bytes;
		try {
			bytes = StubFiles.read(FILE_NAME);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + StubFiles.describe(FILE_NAME), e);
		}
		if (bytes == null) {
			throw new IllegalStateException("data file not found: " + StubFiles.describe(FILE_NAME));
		}
		SeedData data;
		try {
			data = new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), SeedData.class);
		} catch (JsonParseException e) {
			throw new IllegalStateException("invalid data file " + StubFiles.describe(FILE_NAME), e);
		}
		if (data == null) {
			throw new IllegalStateException("empty data file " + StubFiles.describe(FILE_NAME));
		}
		data.users = orEmpty(data.users);
		data.threads = orEmpty(data.threads);
		data.replies = orEmpty(data.replies);
		data.messages = orEmpty(data.messages);
		data.notices = orEmpty(data.notices);
		return data;
	}

	private static <T> List<T> orEmpty(List<T> list) {
		return list == null ? new ArrayList<T>() : list;
	}
}
