package unnamed;

/**
 * Stands in for the renderer's texture loader: the average colour of each texture as a packed HSL
 * colour (see ColorPalette), indexed by texture id. A texture it does not hold has colour 0.
 */
public class TextureSource {

	short[] averageColors = new short[0];

	TextureSource() {
	}

	/**
	 * The average colour of texture id; the int argument is a guard and is not read.
	 */
	public int getColor(int id, int guard) {
		return id >= 0 && id < this.averageColors.length ? this.averageColors[id] & 65535 : 0;
	}
}
