package forumstub;

/**
 * Stand-in for the forum server, which cannot be had here: one file part of a multipart upload
 * (an image sent with a new thread or a reply), kept in memory with the record it came with.
 */
public final class UploadedFile {

	/** Form field the file came under ("images" for threads, "image" for replies). */
	public final String fieldName;

	/** File name given by the client, "" when none. */
	public final String fileName;

	/** Content type of the part, "application/octet-stream" when none was given. */
	public final String contentType;

	/** Number of bytes received. */
	public final int size;

	private final byte[] data;

	UploadedFile(String fieldName, String fileName, String contentType, byte[] data) {
		this.fieldName = fieldName;
		this.fileName = fileName == null ? "" : fileName;
		this.contentType = contentType == null ? "application/octet-stream" : contentType;
		this.data = data.clone();
		this.size = data.length;
	}

	/**
	 * A copy of the received bytes.
	 */
	public byte[] bytes() {
		return data.clone();
	}

	@Override
	public String toString() {
		return fieldName + ":" + fileName + " (" + size + " bytes, " + contentType + ")";
	}
}
