package forumstub;

import static java.net.HttpURLConnection.HTTP_OK;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the forum server, which cannot be had here: /adicon.php, the start-up splash ad.
 * Answers raw JSON {"screenSplash":{...}} from the data file's ad, or {} when there is none.
 */
final class AdIconHandler implements HttpHandler {

	/** Path served. */
	static final String PATH = "/adicon.php";

	private final ForumState state;

	AdIconHandler(ForumState state) {
		this.state = state;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Responses.sendJson(exchange, HTTP_OK, state.splashAd());
	}
}
