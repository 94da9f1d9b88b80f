package forumstub;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the forum server, which cannot be had here: reads a multipart/form-data body, as
 * loopj's RequestParams sends it for posts and replies. Text parts become parameters; parts with a
 * filename become {@link UploadedFile}s.
 */
final class MultipartParser {

	/**
	 * One parameter of a header value, unquoted: boundary of "multipart/form-data; boundary=..." or
	 * name of "form-data; name=\"content\""; null when absent.
	 */
	static String parameter(String header, String name) {
		for (String piece : header.split(";")) {
			piece = piece.trim();
			if (piece.startsWith(name + "=")) {
				String value = piece.substring(name.length() + 1);
				return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
			}
		}
		return null;
	}

	/**
	 * Splits the body into parts: text fields (UTF-8, as loopj sends them) go to fields, files to
	 * files in the order sent.
	 */
	static void parse(byte[] body, String boundary, Map<String, String> fields, List<UploadedFile> files) {
		// One char per byte, so string indexes are byte offsets.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "\r\n--" + boundary;
		int pos = delimiter.length() - 2; // the body starts with "--" + boundary
		while (!text.startsWith("--", pos)) { // "--" after the boundary closes the body
			int headerEnd = text.indexOf("\r\n\r\n", pos);
			int dataStart = headerEnd + 4;
			int dataEnd = text.indexOf(delimiter, dataStart);
			String disposition = null;
			String contentType = null;
			for (String line : new String(body, pos + 2, headerEnd - pos - 2, StandardCharsets.UTF_8).split("\r\n")) {
				if (line.startsWith("Content-Disposition:")) {
					disposition = line.substring("Content-Disposition:".length()).trim();
				} else if (line.startsWith("Content-Type:")) {
					contentType = line.substring("Content-Type:".length()).trim();
				}
			}
			String name = parameter(disposition, "name");
			String fileName = parameter(disposition, "filename");
			if (fileName == null) {
				fields.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
			} else {
				files.add(new UploadedFile(name, fileName, contentType, dataEnd - dataStart));
			}
			pos = dataEnd + delimiter.length();
		}
	}
}
