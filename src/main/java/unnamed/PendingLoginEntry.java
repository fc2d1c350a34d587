/*
 * Queue node that records a friend's world change: the name key, the world as a short, and a time
 * taken from Clock when the node is made. FriendList adds these to its pendingLogins deque. The
 * class also carries a static formatter that renders an amount as a colour-tagged string.
 */
package unnamed;

import net.runelite.api.PendingLogin;

public class PendingLoginEntry extends Node implements PendingLogin {
	public static final int FLAG_PENDING = 32768;
	public ChatMemberKey name;
	public int time;
	public short world;

	/**
	 * Ignores both arguments and rewrites time from its current value alone.
	 */
	public void refreshTime(ChatMemberKey key, int world) {
		this.time = 262312095 * (35294047 * this.time + 5);
	}

	public ChatMemberKey getNameKey() {
		return name;
	}

	/**
	 * Uses three bands, each with its own colour tag. Below 100000 the raw amount is shown. Below
	 * 10000000 it is divided by 1000 plus the thousands suffix, so 2500000 shows 2500. Above that
	 * it is divided by 1000000 plus the millions suffix. check must be below -1137960413 for the
	 * lower two bands, or IllegalStateException is thrown.
	 */
	static final String formatNumberColored(int amount, int check) {
		try {
			if (amount < 100000) {
				if (check >= -1137960413) {
					throw new IllegalStateException();
				} else {
					return "<col=ffff00>" + amount + "</col>";
				}
			} else if (amount < 10000000) {
				if (check >= -1137960413) {
					throw new IllegalStateException();
				} else {
					return "<col=ffffff>" + amount / 1000 + Strings.thousandsSuffix + "</col>";
				}
			} else {
				return "<col=00ff80>" + (amount / 1000000) + Strings.millionsSuffix + "</col>";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sd.ai(" + ')');
		}
	}

	@Override
	public short getWorld() {
		return this.world;
	}

	@Override
	public String getName() {
		// Resolves the display name through the key on every call rather than storing a copy.
		return this.getNameKey().displayName();
	}

	PendingLoginEntry(ChatMemberKey name, int worldFlags) {
		// Converts the clock reading to whole seconds and stores it scaled; refreshTime then
		// adjusts it once more.
		this.time = (int) (Clock.currentTimeMillis((byte) -91) / 1000L) * 262312095;
		this.name = name;
		// The short cast keeps only the low 16 bits, so a world value above 32767 is stored as
		// negative.
		this.world = (short) worldFlags;
		this.refreshTime(name, worldFlags);
	}

}
