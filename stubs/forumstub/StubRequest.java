package forumstub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the forum server, which cannot be had here: one request as the handlers see it. The
 * parameters come from the query string and, for the app's uploads, from the multipart/form-data
 * body (a body value wins over a query value of the same name), the caller from the User-Agent1
 * header.
 */
final class StubRequest {

	private final Map<String, String> params = new HashMap<String, String>();
	private final List<UploadedFile> files = new ArrayList<UploadedFile>();
	private final String caller;

	/**
	 * Reads the whole request.
	 */
	StubRequest(HttpExchange exchange) throws IOException {
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			int eq = pair.indexOf('=');
			params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null) {
			MultipartParser.parse(exchange.getRequestBody().readAllBytes(),
					MultipartParser.parameter(contentType, "boundary"), params, files);
		}
		caller = DeviceString.parse(exchange.getRequestHeaders().getFirst(DeviceString.HEADER)).caller();
	}

	/**
	 * A parameter, or null when absent.
	 */
	String param(String name) {
		return params.get(name);
	}

	/**
	 * An integer parameter.
	 */
	int intParam(String name) {
		return Integer.parseInt(params.get(name));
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
		return result;
	}

	/**
	 * The caller's user id from the device string, "" when logged out.
	 */
	String caller() {
		return caller;
	}
}
