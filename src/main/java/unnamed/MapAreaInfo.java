/*
 * Plain data with no behaviour; every read of a field goes through that field's constant. areas is
 * a shared static HashMap that nothing here synchronises.
 */
package unnamed;

import java.util.HashMap;

/**
 * The colour of one floor area as the map draws it (MapElementDefinition.getMapColor): its RGB
 * colour, its hue, saturation and lightness and an alternate set, and a texture id when the area
 * is textured (hasTexture not negative). Areas are looked up by id in areas (InteractType.getArea);
 * nothing in the files fills it, so the map draws each floor in its fallback colour.
 *
 * The ints are stored scaled; each reader's constant undoes its field's: color -1763761349,
 * hasTexture 621989845, hue -1169962293, saturation -289321653, lightness -800333745, hueAlt
 * -594391471, satAlt 823946833, lightAlt -1375076023, textureId 1800770457.
 */
public class MapAreaInfo {

	static final HashMap areas = new HashMap();

	int color;

	/**
	 * Holds a stored value, not the plain one; compare it only after applying the reader constant.
	 */
	int hasTexture = -486928765;

	int hue;

	int saturation;

	int lightness;

	int hueAlt;

	int satAlt;

	int lightAlt;

	int textureId = 1299705687;
}
