package forumstub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the forum server, which cannot be had here: a small HTTP server on 127.0.0.1 port
 * 80 that answers the app's requests from in-memory state seeded by forum-data.json. With the
 * hosts file stubs/hosts (given to the JVM as -Djdk.net.hosts.file) every host the app uses
 * resolves to 127.0.0.1, so the app reaches it under its usual URLs (http://forum.example/...).
 * <p>
 * Served: /IOS/index.php ({@link IndexHandler}), /adicon.php ({@link AdIconHandler}), /splash.png
 * and /avatar/&lt;uid&gt;.png ({@link ImageHandler}); anything else is 404.
 * <p>
 * One server runs per JVM: {@link #start()} starts it or returns the running one, {@link #stop()}
 * ends it; the next start begins again from the data file. Tests read what the app sent through
 * {@link #posts()}, {@link #replies()}, {@link #complaints()} and {@link #acts()}.
 */
public final class ForumServer {

	/** Address listened on. */
	static final String HOST = "127.0.0.1";

	/** Port listened on (the app's URLs name no port). */
	static final int PORT = 80;

	/** Request threads. */
	static final int THREADS = 4;

	private static ForumServer running;

	private final ForumState state;
	private final HttpServer httpServer;
	private final ExecutorService executor;
	private final CountDownLatch stopped = new CountDownLatch(1);

	private ForumServer(ForumState state, HttpServer httpServer, ExecutorService executor) {
		this.state = state;
		this.httpServer = httpServer;
		this.executor = executor;
	}

	/**
	 * Starts the server on 127.0.0.1:80 with fresh state from the data file, or returns the one
	 * already running.
	 *
	 * @throws IllegalStateException when the data file cannot be read or the port cannot be had
	 */
	public static synchronized ForumServer start() {
		if (running != null) {
			return running;
		}
		ForumState state = new ForumState(SeedData.load());
		HttpServer httpServer;
		try {
			httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), PORT), 0);
		} catch (IOException e) {
			throw new IllegalStateException("cannot listen on " + HOST + ":" + PORT, e);
		}
		ExecutorService executor = Executors.newFixedThreadPool(THREADS);
		httpServer.setExecutor(executor);
		httpServer.createContext("/", new NotFoundHandler());
		httpServer.createContext(IndexHandler.PATH, new IndexHandler(state));
		httpServer.createContext(AdIconHandler.PATH, new AdIconHandler(state));
		httpServer.createContext(ImageHandler.SPLASH_PATH, new ImageHandler("splash.png"));
		httpServer.createContext(ImageHandler.AVATAR_PREFIX, new ImageHandler("avatar.png"));
		httpServer.start();
		running = new ForumServer(state, httpServer, executor);
		return running;
	}

	/**
	 * Stops the running server, if any; its state is dropped.
	 */
	public static synchronized void stop() {
		if (running == null) {
			return;
		}
		ForumServer server = running;
		running = null;
		server.httpServer.stop(0);
		server.executor.shutdownNow();
		server.stopped.countDown();
	}

	/**
	 * Every thread: those of the data file, then those posted (act=addposts), in id order.
	 */
	public List<PostRecord> posts() {
		return state.posts();
	}

	/**
	 * Every reply: those of the data file, then those posted (act=replies).
	 */
	public List<ReplyRecord> replies() {
		return state.replies();
	}

	/**
	 * Every complaint received, in order.
	 */
	public List<ComplaintRecord> complaints() {
		return state.complaints();
	}

	/**
	 * The act of every gateway request received, in order (null for a complaint).
	 */
	public List<String> acts() {
		return state.acts();
	}

	/**
	 * Starts the server and serves until the process ends, printing one line per request. Run it
	 * from the project base directory so that the data file is found.
	 */
	public static void main(String[] args) throws InterruptedException {
		Responses.verbose = true;
		ForumServer server = start();
		System.out.println("forumstub: forum stand-in listening on http://" + HOST + ":" + PORT
				+ " (data: " + StubFiles.path(SeedData.FILE_NAME).toAbsolutePath() + ")");
		server.stopped.await();
	}
}
