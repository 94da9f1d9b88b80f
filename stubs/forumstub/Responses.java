package forumstub;

import static java.net.HttpURLConnection.HTTP_NOT_FOUND;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the forum server, which cannot be had here: writes answers. IOS/index.php answers
 * are wrapped ("0" + Base64 of the JSON), adicon.php answers are raw JSON, images are sent as they
 * are.
 */
final class Responses {

	/** Prints one line per request when set (the standalone server sets it). */
	static volatile boolean verbose = false;

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/**
	 * Sends a JSON answer wrapped the way the app unwraps IOS/index.php answers.
	 */
	static void sendWrapped(HttpExchange exchange, int status, JsonElement answer) throws IOException {
		String json = GSON.toJson(answer);
		send(exchange, status, "text/plain; charset=utf-8",
				WireCodec.wrapAnswer(json).getBytes(StandardCharsets.UTF_8), json);
	}

	/**
	 * Sends a raw JSON answer.
	 */
	static void sendJson(HttpExchange exchange, int status, JsonElement answer) throws IOException {
		String json = GSON.toJson(answer);
		send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), json);
	}

	/**
	 * Sends bytes of the given type.
	 */
	static void sendBytes(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		send(exchange, status, contentType, body, body.length + " bytes");
	}

	/**
	 * 404 with a short text body.
	 */
	static void sendNotFound(HttpExchange exchange) throws IOException {
		send(exchange, HTTP_NOT_FOUND, "text/plain; charset=utf-8",
				("not found: " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8), "not found");
	}

	/**
	 * An error answer for IOS/index.php, wrapped like the others: {"result":0,"desc":...}.
	 */
	static void sendWrappedError(HttpExchange exchange, int status, String desc) throws IOException {
		JsonObject answer = new JsonObject();
		answer.addProperty("result", 0);
		answer.addProperty("desc", desc);
		sendWrapped(exchange, status, answer);
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body, String logText)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
		if (verbose) {
			System.out.println("forumstub: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> "
					+ status + " " + logText);
		}
	}
}
