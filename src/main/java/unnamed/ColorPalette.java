/*
 * Fills fixed lookup tables once when the class loads: sine and cosine over 2048 steps, and an RGB
 * value for every 16-bit HSL code. The palette loop feeds toRgb and hueToChannel, which carry out
 * the standard HSL conversion. The projection values and textures are plain statics.
 */
package unnamed;

/**
 * Shared tables of the 3D view: palette maps a packed HSL colour (hue in bits 10..15, saturation in
 * bits 7..9, lightness in bits 0..6) to RGB; SIN_TABLE and COS_TABLE hold a full turn in 2048 steps,
 * scaled by 65536; textures is the texture set whose average colours the map uses. The view's
 * projection (origin and scale) is read through the getters. Used by MapElementDefinition and
 * ResourceLoader.
 */
public class ColorPalette {

	static final int[] palette = new int[65536];

	static final int[] SIN_TABLE = new int[2048];

	static final int[] COS_TABLE = new int[2048];

	static TextureStore textures = new TextureStore();

	/**
	 * The view's centre on screen and its scale; a point at depth d lies (x - originX) * d / scale
	 * from the centre.
	 */
	static int originX;

	static int originY;

	static int scale = 512;

	static {
		for (int i = 0; i < 2048; ++i) {
			// Step i is i/2048 of a turn, so i = 512 is a quarter turn: SIN_TABLE[512] = 65536,
			// and COS_TABLE[512] truncates a tiny cosine to 0.
			double angle = (double) i * Math.PI * 2.0D / 2048.0D;
			SIN_TABLE[i] = (int) (65536.0D * Math.sin(angle));
			COS_TABLE[i] = (int) (65536.0D * Math.cos(angle));
		}

		for (int hsl = 0; hsl < 65536; ++hsl) {
			// Hue and saturation are moved to the middle of their step, by 1/128 and 1/16, so
			// palette saturation is never 0 and the saturation test in toRgb always passes;
			// lightness has no offset, so lightness bits of 0 give black.
			double hue = (double) (hsl >> 10 & 63) / 64.0D + 0.0078125D;
			double saturation = (double) (hsl >> 7 & 7) / 8.0D + 0.0625D;
			double lightness = (double) (hsl & 127) / 128.0D;
			palette[hsl] = toRgb(hue, saturation, lightness);
		}
	}

	/**
	 * Plain HSL to RGB, each part 0..1; the result packs red, green and blue in its low 24 bits.
	 */
	static int toRgb(double hue, double saturation, double lightness) {
		double red = lightness;
		double green = lightness;
		double blue = lightness;
		if (saturation != 0.0D) {
			// q and p are the high and low channel values; lightness 0.5 with saturation 0.5 gives
			// q = 0.75 and p = 0.25.
			double q = lightness < 0.5D ? lightness * (1.0D + saturation) : lightness + saturation - lightness * saturation;
			double p = 2.0D * lightness - q;
			red = hueToChannel(p, q, hue + 1.0D / 3.0D);
			green = hueToChannel(p, q, hue);
			blue = hueToChannel(p, q, hue - 1.0D / 3.0D);
		}

		// Each channel is truncated after scaling by 255, so 1.0 gives 255 and 0.999 gives 254.
		return (int) (red * 255.0D) << 16 | (int) (green * 255.0D) << 8 | (int) (blue * 255.0D);
	}

	static double hueToChannel(double p, double q, double t) {
		// Wraps t into 0..1 once, which is enough: hue stays below 1, so hue plus or minus 1/3
		// lies between -1/3 and 4/3.
		if (t < 0.0D) {
			++t;
		}

		if (t > 1.0D) {
			--t;
		}

		// Rises linearly over the first sixth, stays at q until one half, falls until two thirds,
		// then stays at p.
		if (6.0D * t < 1.0D) {
			return p + (q - p) * 6.0D * t;
		} else if (2.0D * t < 1.0D) {
			return q;
		} else if (3.0D * t < 2.0D) {
			return p + (q - p) * (2.0D / 3.0D - t) * 6.0D;
		} else {
			return p;
		}
	}

	public static int getOriginX() {
		return originX;
	}

	public static int getOriginY() {
		return originY;
	}

	public static int getScale() {
		return scale;
	}

	ColorPalette() {
	}
}
