package forumstub;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Stand-in for the forum server, which cannot be had here: the JVM-wide handle of the running
 * server, registered in the platform MBean server under {@link #NAME} (see
 * {@link ForumServerControlMBean}).
 */
public final class ForumServerControl implements ForumServerControlMBean {

	/** Name the running server is registered under. */
	static final String NAME = "forumstub:type=ForumServer";

	private final String address;

	ForumServerControl(String address) {
		this.address = address;
	}

	@Override
	public void stop() {
		ForumServer.stop();
	}

	@Override
	public String getAddress() {
		return address;
	}

	/**
	 * Registers this control, replacing a stale one. Management problems are ignored: the control
	 * only matters when the classes are loaded twice.
	 */
	void register() {
		try {
			MBeanServer server = ManagementFactory.getPlatformMBeanServer();
			ObjectName name = new ObjectName(NAME);
			if (server.isRegistered(name)) {
				server.unregisterMBean(name);
			}
			server.registerMBean(this, name);
		} catch (JMException e) {
			// Not essential.
		} catch (RuntimeException e) {
			// Not essential.
		}
	}

	/**
	 * Removes the registered control, if any.
	 */
	static void unregister() {
		try {
			MBeanServer server = ManagementFactory.getPlatformMBeanServer();
			ObjectName name = new ObjectName(NAME);
			if (server.isRegistered(name)) {
				server.unregisterMBean(name);
			}
		} catch (JMException e) {
			// Not essential.
		} catch (RuntimeException e) {
			// Not essential.
		}
	}

	/**
	 * Asks a server started by another copy of these classes to stop.
	 *
	 * @return whether one was registered and was asked
	 */
	static boolean stopOther() {
		try {
			MBeanServer server = ManagementFactory.getPlatformMBeanServer();
			ObjectName name = new ObjectName(NAME);
			if (!server.isRegistered(name)) {
				return false;
			}
			server.invoke(name, "stop", new Object[0], new String[0]);
			if (server.isRegistered(name)) {
				server.unregisterMBean(name);
			}
			return true;
		} catch (JMException e) {
			return false;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
