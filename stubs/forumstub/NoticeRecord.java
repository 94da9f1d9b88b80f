package forumstub;

/**
 * Stand-in for the forum server, which cannot be had here: one entry of a notice list, either a
 * private message to one user (recipient set) or a global notice (recipient null).
 */
final class NoticeRecord {

	final int id;
	final String recipient;
	final String note;
	final int threadId;
	final boolean unread;

	NoticeRecord(SeedData.SeedNote seed) {
		this.id = seed.id;
		this.recipient = seed.to;
		this.note = seed.note;
		this.threadId = seed.threadId;
		this.unread = seed.unread;
	}
}
