package forumstub;

/**
 * Stand-in for the forum server, which cannot be had here: a reply to a thread, either from the
 * data file or posted through act=replies.
 */
public final class ReplyRecord {

	/** Reply id (also the floor id a complaint's pid may name). */
	public final int id;

	/** Id of the thread replied to. */
	public final int threadId;

	/** Author's user id. */
	public final String author;

	/** Decoded text of the reply. */
	public final String content;

	/** Name of the user being answered (userName field), null when absent. */
	public final String userName;

	/** The image sent with the reply, null when none. */
	public final UploadedFile image;

	ReplyRecord(int id, int threadId, String author, String content, String userName, UploadedFile image) {
		this.id = id;
		this.threadId = threadId;
		this.author = author;
		this.content = content;
		this.userName = userName;
		this.image = image;
	}

	/**
	 * Size in bytes of the attached image, 0 when none.
	 */
	public int imageSize() {
		return image == null ? 0 : image.size;
	}
}
