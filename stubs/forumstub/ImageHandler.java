package forumstub;

import static java.net.HttpURLConnection.HTTP_OK;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the forum server, which cannot be had here: the images, /splash.png (the splash ad)
 * and /avatar/&lt;uid&gt;.png (one shared picture for every member). Both are small generated PNG
 * files kept beside the sources.
 */
final class ImageHandler implements HttpHandler {

	/** Path of the splash image. */
	static final String SPLASH_PATH = "/splash.png";

	/** Prefix of the avatar paths. */
	static final String AVATAR_PREFIX = "/avatar/";

	private final String file;

	/**
	 * @param file the image file served, e.g. "splash.png"
	 */
	ImageHandler(String file) {
		this.file = file;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Responses.sendBytes(exchange, HTTP_OK, "image/png", StubFiles.read(file));
	}
}
