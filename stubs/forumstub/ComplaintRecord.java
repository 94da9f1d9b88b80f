package forumstub;

/**
 * Stand-in for the forum server, which cannot be had here: a complaint (report) about a post,
 * received as pid + message without act.
 */
public final class ComplaintRecord {

	/** Id of the reported floor, as sent. */
	public final int pid;

	/** Reason given. */
	public final String message;

	/** Reporting user's id, "" when the caller was not logged in. */
	public final String author;

	ComplaintRecord(int pid, String message, String author) {
		this.pid = pid;
		this.message = message;
		this.author = author;
	}
}
