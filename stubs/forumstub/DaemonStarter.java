package forumstub;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the forum server, which cannot be had here: starts the HTTP server from a daemon
 * thread. The server's dispatcher thread takes the daemon flag of the thread that starts it, so a
 * JVM that merely uses the stand-in (a test run, the app's start command) can end while it still
 * runs; ForumServer.main keeps its own JVM alive by waiting.
 */
final class DaemonStarter implements Runnable {

	private final HttpServer server;

	DaemonStarter(HttpServer server) {
		this.server = server;
	}

	@Override
	public void run() {
		server.start();
	}

	/**
	 * Starts the server and returns once it runs.
	 */
	static void start(HttpServer server) {
		Thread starter = new Thread(new DaemonStarter(server), "forumstub-start");
		starter.setDaemon(true);
		starter.start();
		boolean interrupted = false;
		while (true) {
			try {
				starter.join();
				break;
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}
}
