package forumstub;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the forum server, which cannot be had here: reads a multipart/form-data body, as
 * loopj's RequestParams sends it for posts and replies with images. Text parts become parameters;
 * parts with a filename become {@link UploadedFile}s.
 */
final class MultipartParser {

	private static final byte[] CRLF = { '\r', '\n' };
	private static final byte[] BLANK_LINE = { '\r', '\n', '\r', '\n' };

	private MultipartParser() {
	}

	/**
	 * The boundary named by a multipart Content-Type, or null when it names none.
	 */
	static String boundaryOf(String contentType) {
		if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
			return null;
		}
		String boundary = headerParameters(contentType).get("boundary");
		return boundary == null || boundary.length() == 0 ? null : boundary;
	}

	/**
	 * Splits the body into parts: text fields go to fields (a later one of the same name wins),
	 * files to files in the order sent.
	 *
	 * @throws IOException when the body is not well-formed multipart
	 */
	static void parse(byte[] body, String boundary, Map<String, String> fields, List<UploadedFile> files)
			throws IOException {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		if (pos < 0) {
			throw new IOException("multipart body without its boundary");
		}
		while (true) {
			pos += delimiter.length;
			if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
				return; // closing delimiter
			}
			int lineEnd = indexOf(body, CRLF, pos);
			if (lineEnd < 0) {
				throw new IOException("multipart part without a header");
			}
			int headerStart = lineEnd + CRLF.length;
			int dataStart;
			String headers;
			if (startsWith(body, CRLF, headerStart)) {
				headers = "";
				dataStart = headerStart + CRLF.length;
			} else {
				int headerEnd = indexOf(body, BLANK_LINE, headerStart);
				if (headerEnd < 0) {
					throw new IOException("multipart header not ended");
				}
				headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
				dataStart = headerEnd + BLANK_LINE.length;
			}
			byte[] closing = concat(CRLF, delimiter);
			int dataEnd = indexOf(body, closing, dataStart);
			if (dataEnd < 0) {
				throw new IOException("multipart part not closed");
			}
			addPart(headers, copy(body, dataStart, dataEnd), fields, files);
			pos = dataEnd + CRLF.length;
		}
	}

	/**
	 * Files a part by its Content-Disposition: with a filename it is a file (an empty, nameless
	 * one is skipped, as browsers send for an unused file input), otherwise a text field.
	 */
	private static void addPart(String headers, byte[] data, Map<String, String> fields, List<UploadedFile> files)
			throws UnsupportedEncodingException {
		String disposition = null;
		String contentType = null;
		String[] lines = headers.split("\r\n");
		for (int i = 0; i < lines.length; i++) {
			int colon = lines[i].indexOf(':');
			if (colon <= 0) {
				continue;
			}
			String name = lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT);
			String value = lines[i].substring(colon + 1).trim();
			if ("content-disposition".equals(name)) {
				disposition = value;
			} else if ("content-type".equals(name)) {
				contentType = value;
			}
		}
		if (disposition == null) {
			return;
		}
		Map<String, String> parameters = headerParameters(disposition);
		String name = parameters.get("name");
		if (name == null) {
			return;
		}
		String fileName = parameters.get("filename");
		if (fileName != null) {
			if (fileName.length() > 0 || data.length > 0) {
				files.add(new UploadedFile(name, fileName, contentType, data));
			}
			return;
		}
		String charset = contentType == null ? null : headerParameters(contentType).get("charset");
		fields.put(name, new String(data, charset == null ? "UTF-8" : charset));
	}

	/**
	 * The parameters after the first ';' of a header value, names lower-cased, values unquoted
	 * (backslash escapes honoured; ';' inside quotes kept).
	 */
	static Map<String, String> headerParameters(String value) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		int i = value.indexOf(';');
		if (i < 0) {
			return result;
		}
		i++;
		while (i < value.length()) {
			while (i < value.length() && (value.charAt(i) == ' ' || value.charAt(i) == '\t' || value.charAt(i) == ';')) {
				i++;
			}
			int nameStart = i;
			while (i < value.length() && value.charAt(i) != '=' && value.charAt(i) != ';') {
				i++;
			}
			String name = value.substring(nameStart, i).trim().toLowerCase(Locale.ROOT);
			StringBuilder parameter = new StringBuilder();
			if (i < value.length() && value.charAt(i) == '=') {
				i++;
				if (i < value.length() && value.charAt(i) == '"') {
					i++;
					while (i < value.length() && value.charAt(i) != '"') {
						if (value.charAt(i) == '\\' && i + 1 < value.length()) {
							i++;
						}
						parameter.append(value.charAt(i));
						i++;
					}
					i++; // closing quote
					while (i < value.length() && value.charAt(i) != ';') {
						i++;
					}
				} else {
					while (i < value.length() && value.charAt(i) != ';') {
						parameter.append(value.charAt(i));
						i++;
					}
				}
			}
			if (name.length() > 0 && !result.containsKey(name)) {
				result.put(name, parameter.toString().trim());
			}
		}
		return result;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static boolean startsWith(byte[] data, byte[] pattern, int at) {
		if (at < 0 || at + pattern.length > data.length) {
			return false;
		}
		for (int j = 0; j < pattern.length; j++) {
			if (data[at + j] != pattern[j]) {
				return false;
			}
		}
		return true;
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] result = new byte[a.length + b.length];
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	private static byte[] copy(byte[] data, int from, int to) {
		byte[] result = new byte[to - from];
		System.arraycopy(data, from, result, 0, result.length);
		return result;
	}
}
