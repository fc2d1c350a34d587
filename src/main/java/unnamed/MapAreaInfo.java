package unnamed;

import java.util.HashMap;

/**
 * The colour of one floor area as the map draws it (MapElementDefinition.getMapColor): its RGB
 * colour, the hue, saturation and lightness worked out from it and an alternate set, and a texture
 * id when the area is textured (hasTexture not negative). Areas are looked up by id in areas
 * (InteractType.getArea).
 *
 * The ints are stored scaled; each reader's constant undoes its field's: color -1763761349,
 * hasTexture 621989845, hue -1169962293, saturation -289321653, lightness -800333745, hueAlt
 * -594391471, satAlt 823946833, lightAlt -1375076023, textureId 1800770457.
 */
public class MapAreaInfo {

	static final HashMap areas = new HashMap();

	int color;

	int hasTexture = -486928765;

	int hue;

	int saturation;

	int lightness;

	int hueAlt;

	int satAlt;

	int lightAlt;

	int textureId = 1299705687;

	/**
	 * An area of the given RGB colour; its hue, saturation and lightness (0..255) are worked out
	 * from it and also serve as the alternate set.
	 */
	MapAreaInfo(int rgb) {
		this.color = rgb * 916307443;
		float r = (float) (rgb >> 16 & 255) / 256.0F;
		float g = (float) (rgb >> 8 & 255) / 256.0F;
		float b = (float) (rgb & 255) / 256.0F;
		float min = Math.min(r, Math.min(g, b));
		float max = Math.max(r, Math.max(g, b));
		float h = 0.0F;
		float s = 0.0F;
		float l = (min + max) / 2.0F;
		if (min != max) {
			s = l < 0.5F ? (max - min) / (max + min) : (max - min) / (2.0F - max - min);
			if (r == max) {
				h = (g - b) / (max - min);
			} else if (g == max) {
				h = 2.0F + (b - r) / (max - min);
			} else {
				h = 4.0F + (r - g) / (max - min);
			}
		}
		h /= 6.0F;
		if (h < 0.0F) {
			h += 1.0F;
		}
		int hue = (int) (h * 256.0F);
		int saturation = (int) (s * 256.0F);
		int lightness = (int) (l * 256.0F);
		this.hue = hue * -524432669;
		this.saturation = saturation * 9950307;
		this.lightness = lightness * -354470225;
		this.hueAlt = hue * -1583236431;
		this.satAlt = saturation * -1685349711;
		this.lightAlt = lightness * 1256112377;
	}
}
