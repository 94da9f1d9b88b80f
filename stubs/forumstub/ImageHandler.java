package forumstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the forum server, which cannot be had here: the images, /splash.png (the splash ad)
 * and /avatar/&lt;uid&gt;.png (one shared picture for every member; 404 for an unknown uid). Both are
 * small generated PNG files kept beside the sources.
 */
final class ImageHandler implements HttpHandler {

	/** Path of the splash image. */
	static final String SPLASH_PATH = "/splash.png";

	/** Prefix of the avatar paths. */
	static final String AVATAR_PREFIX = "/avatar/";

	private final ForumState state;

	ImageHandler(ForumState state) {
		this.state = state;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String file = null;
			if (SPLASH_PATH.equals(path)) {
				file = "splash.png";
			} else if (path.startsWith(AVATAR_PREFIX) && path.endsWith(".png")
					&& state.hasUser(path.substring(AVATAR_PREFIX.length(), path.length() - ".png".length()))) {
				file = "avatar.png";
			}
			byte[] image = file == null ? null : StubFiles.read(file);
			if (image == null) {
				Responses.sendNotFound(exchange);
			} else {
				Responses.sendBytes(exchange, 200, "image/png", image);
			}
		} finally {
			exchange.close();
		}
	}
}
