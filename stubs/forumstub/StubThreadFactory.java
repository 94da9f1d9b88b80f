package forumstub;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the forum server, which cannot be had here: makes the request threads, named
 * "forumstub-N" and daemon, so a test JVM can end while the server still runs.
 */
final class StubThreadFactory implements ThreadFactory {

	private final AtomicInteger count = new AtomicInteger();

	@Override
	public Thread newThread(Runnable task) {
		Thread thread = new Thread(task, "forumstub-" + count.incrementAndGet());
		thread.setDaemon(true);
		return thread;
	}
}
