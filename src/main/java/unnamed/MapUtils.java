/*
 * Holds a map view's tile bounds, which start empty and widen as sections are taken in. It also
 * holds two static steps of the map load, and each step only reads from the loader it is given.
 * Every bound sits in a scaled field and is read back through a getter that multiplies it. Code
 * that writes a bound must therefore store the scaled form.
 */
package unnamed;

/**
 * The bounds a world map view covers, in map tiles: x to y across and z to level up. A new one is
 * empty (x and z at the largest value, y and level at the smallest), so each section that
 * TileBounds.clampBounds takes in widens it to cover that section. The statics are two steps of a
 * map load (WorldMapLoader.loadMap); encodedHash is a key SettingsSnapshot.hashKey reads.
 *
 * The ints are stored scaled: x is read back times 368158575, y times 693973791, z times
 * 222590089, level times -407700871, encodedHash times -545320619.
 */
public class MapUtils {

	/**
	 * Each start value is the scaled form of an extreme, so that the getters read back the empty
	 * bounds described above.
	 */
	int x = Integer.MAX_VALUE * -2024826993;

	int y = Integer.MIN_VALUE * -564623137;

	int z = Integer.MAX_VALUE * -299286087;

	int level = Integer.MIN_VALUE * -1222750263;

	int encodedHash;

	/**
	 * getMaxX reads field y and getMinY reads field z, following the across and up pairing given
	 * in the class comment.
	 */
	public int getMinX() {
		return this.x * 368158575;
	}

	public int getMaxX() {
		return this.y * 693973791;
	}

	public int getMinY() {
		return this.z * 222590089;
	}

	public int getMaxY() {
		return this.level * -407700871;
	}

	/**
	 * The number of planes the loaded map has; each square is made for that many.
	 */
	static int gj(MapDataLoader loader, int guard) {
		// guard is passed on to the loader unchanged.
		return loader.ad(guard);
	}

	/**
	 * Looks up the element definition of each icon of the loaded map.
	 */
	static void hi(MapDataLoader loader, byte guard) {
		// icons holds MapIcon values typed as Object, hence the casts; every icon's definition is
		// replaced, even one that is already set.
		for (Object icon : loader.icons) {
			((MapIcon) icon).definition = MapElementDefinition.getDefinition(((MapIcon) icon).elementId);
		}
	}
}
