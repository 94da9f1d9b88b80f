package forumstub;

/**
 * Stand-in for the forum server, which cannot be had here: the management interface by which one
 * copy of the stand-in stops another in the same JVM. Test runners such as Robolectric may load
 * these classes more than once (one class loader per sandbox), each copy with its own statics;
 * only one of them can hold port 80, so {@link ForumServer#start()} asks the running copy, through
 * the platform MBean server, to let go.
 */
public interface ForumServerControlMBean {

	/**
	 * Stops the server this control belongs to.
	 */
	void stop();

	/**
	 * Where the server listens, e.g. "127.0.0.1:80".
	 */
	String getAddress();
}
