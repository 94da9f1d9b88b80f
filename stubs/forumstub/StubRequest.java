package forumstub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the forum server, which cannot be had here: one request as the handlers see it. The
 * parameters come from the query string and from the body (multipart/form-data or
 * application/x-www-form-urlencoded; a body value wins over a query value of the same name), the
 * caller from the User-Agent1 header.
 */
final class StubRequest {

	/** Largest body accepted (uploads of up to three photos). */
	static final int MAX_BODY = 32 * 1024 * 1024;

	final String method;
	final String path;
	final DeviceString device;
	private final Map<String, String> params;
	private final List<UploadedFile> files;

	private StubRequest(String method, String path, DeviceString device, Map<String, String> params,
			List<UploadedFile> files) {
		this.method = method;
		this.path = path;
		this.device = device;
		this.params = params;
		this.files = files;
	}

	/**
	 * Reads the whole request.
	 *
	 * @throws IOException when the body is too large or is malformed
	 */
	static StubRequest read(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		List<UploadedFile> files = new ArrayList<UploadedFile>();
		parseUrlEncoded(exchange.getRequestURI().getRawQuery(), "UTF-8", params);

		byte[] body = readBody(exchange.getRequestBody());
		if (body.length > 0) {
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			String boundary = MultipartParser.boundaryOf(contentType);
			if (boundary != null) {
				MultipartParser.parse(body, boundary, params, files);
			} else if (contentType != null
					&& contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
				String charset = MultipartParser.headerParameters(contentType).get("charset");
				parseUrlEncoded(new String(body, "ISO-8859-1"), charset == null ? "UTF-8" : charset, params);
			}
		}
		DeviceString device = DeviceString.parse(exchange.getRequestHeaders().getFirst(DeviceString.HEADER));
		return new StubRequest(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), device,
				params, files);
	}

	private static byte[] readBody(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[16384];
		int n;
		while ((n = in.read(buffer)) != -1) {
			if (out.size() + n > MAX_BODY) {
				throw new IOException("request body larger than " + MAX_BODY + " bytes");
			}
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Adds the pairs of "a=1&amp;b=2" (percent-encoded in the given charset) to params.
	 */
	private static void parseUrlEncoded(String text, String charset, Map<String, String> params)
			throws IOException {
		if (text == null || text.length() == 0) {
			return;
		}
		String[] pairs = text.split("&");
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].length() == 0) {
				continue;
			}
			int eq = pairs[i].indexOf('=');
			String name = eq < 0 ? pairs[i] : pairs[i].substring(0, eq);
			String value = eq < 0 ? "" : pairs[i].substring(eq + 1);
			try {
				params.put(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
			} catch (IllegalArgumentException e) {
				throw new IOException("bad percent-encoding in '" + pairs[i] + "'", e);
			}
		}
	}

	/**
	 * A parameter, or null when absent.
	 */
	String param(String name) {
		return params.get(name);
	}

	/**
	 * Whether the parameter was sent.
	 */
	boolean has(String name) {
		return params.containsKey(name);
	}

	/**
	 * An integer parameter, or fallback when absent or not an integer.
	 */
	int intParam(String name, int fallback) {
		Integer value = ForumState.parseInt(params.get(name));
		return value == null ? fallback : value.intValue();
	}

	/**
	 * The files sent under the given field name, in order.
	 */
	List<UploadedFile> files(String fieldName) {
		List<UploadedFile> result = new ArrayList<UploadedFile>();
		for (UploadedFile file : files) {
			if (fieldName.equals(file.fieldName)) {
				result.add(file);
			}
		}
		return Collections.unmodifiableList(result);
	}

	/**
	 * The caller's user id from the device string, "" when logged out.
	 */
	String caller() {
		return device.caller();
	}
}
