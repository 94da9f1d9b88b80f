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

	NoticeRecord(SeedData.SeedNote seed, boolean global) {
		this.id = seed.id;
		this.recipient = global ? null : (seed.to == null ? "" : seed.to.trim());
		this.note = seed.note == null ? "" : seed.note;
		this.threadId = seed.threadId;
		this.unread = seed.unread;
	}
}
