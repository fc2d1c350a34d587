package net.runelite.api.events;

import net.runelite.api.World;

/**
 * Stands in for the host's API: posted when the world list has loaded, with the worlds.
 */
public final class WorldListLoad {

	private final World[] worlds;

	public WorldListLoad(World[] worlds) {
		this.worlds = worlds;
	}

	/**
	 * No getWorlds here, unlike the library's event.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("WorldListLoad(");
		for (World world : this.worlds) {
			text.append("\n  world ").append(world.getId()).append(" types=").append(world.getTypes())
				.append(" address=").append(world.getAddress()).append(" activity=").append(world.getActivity())
				.append(" location=").append(world.getLocation()).append(" players=").append(world.getPlayerCount())
				.append(" index=").append(world.getIndex());
		}
		return text.append(")").toString();
	}
}
