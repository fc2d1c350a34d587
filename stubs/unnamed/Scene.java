package unnamed;

/**
 * Stands in for the renderer's scene of one world view: the scene graph that draws its tiles and
 * objects is the renderer's and is not here. It keeps the draw settings that the client sets on
 * it (Actor: where the view sits in its parent, its level, whether it is drawn, its height offset,
 * opacity and tint), and release drops what it holds.
 */
public class Scene {

	/**
	 * The objects placed by the client, by (level, layer, x, y): id, variant and shape type.
	 */
	public final java.util.HashMap objects = new java.util.HashMap();

	public int offsetX;

	public int offsetY;

	public int level;

	public boolean enabled = true;

	public int heightOffset;

	public float opacity = 1.0F;

	public final ByteQuad tint = new ByteQuad();

	public boolean released;

	/**
	 * Places object id at (x, y) on level and layer, or clears that place when id is -1.
	 */
	public void setObject(int level, int layer, int x, int y, int id, int variant, int type) {
		Long key = (long) level << 48 | (long) layer << 32 | (long) x << 16 | (long) y;
		if (id == -1) {
			this.objects.remove(key);
		} else {
			this.objects.put(key, new int[] {id, variant, type});
		}
	}

	/**
	 * The {id, variant, type} placed at (x, y) on level and layer, or null.
	 */
	public int[] getObject(int level, int layer, int x, int y) {
		return (int[]) this.objects.get((long) level << 48 | (long) layer << 32 | (long) x << 16 | (long) y);
	}

	public void release() {
		this.released = true;
	}
}
