package forumstub;

import java.util.List;

/**
 * Stand-in for the forum server, which cannot be had here: a thread as the server keeps it, either
 * from the data file or posted through act=addposts.
 */
public final class PostRecord {

	/** Thread id (the tid of replies, the id of detail.php links). */
	public final int id;

	/** Author's user id, as the login field of the caller's device string. */
	public final String author;

	/** Board/type id (typeID). */
	public final int typeId;

	/** Title, null when none was sent. */
	public final String title;

	/** Decoded text of the thread. */
	public final String content;

	/** The imageCount field the client declared (0 for seed threads). */
	public final int declaredImageCount;

	/** Images received with the thread, in the order sent. */
	public final List<UploadedFile> images;

	PostRecord(int id, String author, int typeId, String title, String content, int declaredImageCount,
			List<UploadedFile> images) {
		this.id = id;
		this.author = author;
		this.typeId = typeId;
		this.title = title;
		this.content = content;
		this.declaredImageCount = declaredImageCount;
		this.images = images;
	}

	/**
	 * Number of image files actually received.
	 */
	public int imageCount() {
		return images.size();
	}
}
