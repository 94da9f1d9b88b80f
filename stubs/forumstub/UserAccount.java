package forumstub;

/**
 * Stand-in for the forum server, which cannot be had here: a member and the values the server
 * changes (check-in state and manValue). Only ForumState touches it, under its lock.
 */
final class UserAccount {

	final int id;
	final String name;
	final int level;
	final String tag;
	final int beans;
	final double money;
	final int friends;
	int manValue;
	boolean checkedIn;

	UserAccount(SeedData.SeedUser seed) {
		this.id = seed.id;
		this.name = seed.name;
		this.level = seed.level;
		this.tag = seed.tag;
		this.beans = seed.beans;
		this.money = seed.money;
		this.friends = seed.friends;
		this.manValue = seed.manValue;
		this.checkedIn = seed.checkedIn;
	}

	/**
	 * The id as the app carries it (a decimal string).
	 */
	String key() {
		return String.valueOf(id);
	}
}
