package forumstub;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
	 * @throws IllegalStateException when the file cannot be read
	 */
	static SeedData load() {
		try {
			return new Gson().fromJson(new String(StubFiles.read(FILE_NAME), StandardCharsets.UTF_8), SeedData.class);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + StubFiles.path(FILE_NAME).toAbsolutePath(), e);
		}
	}
}
