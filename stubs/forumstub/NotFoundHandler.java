package forumstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the forum server, which cannot be had here: every path the stand-in does not serve
 * (web pages such as detail.php, other hosts' scripts) answers 404.
 */
final class NotFoundHandler implements HttpHandler {

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Responses.sendNotFound(exchange);
	}
}
