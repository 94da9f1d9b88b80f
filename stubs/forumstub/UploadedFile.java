package forumstub;

/**
 * Stand-in for the forum server, which cannot be had here: one file part of a multipart upload
 * (an image sent with a new thread or a reply), kept with the record it came with.
 */
public final class UploadedFile {

	/** Form field the file came under ("images" for threads, "image" for replies). */
	public final String fieldName;

	/** File name given by the client. */
	public final String fileName;

	/** Content type of the part. */
	public final String contentType;

	/** Number of bytes received. */
	public final int size;

	UploadedFile(String fieldName, String fileName, String contentType, int size) {
		this.fieldName = fieldName;
		this.fileName = fileName;
		this.contentType = contentType;
		this.size = size;
	}
}
