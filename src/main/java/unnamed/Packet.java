/*
 * Holds one world view's state for both the client and the WorldView interface. The constructor
 * stores the scaled fields and sizes the terrain arrays from the view's tile size. addActor and
 * removeActor keep the actor table and its index list in step. reset empties every collection of
 * the view but leaves the terrain and the scene in place. destroy unlinks the view from the
 * registry ring and drops its terrain, after which the view must not be used. The getters decode
 * the scaled fields, so code that writes those fields must use the matching stored form.
 */
package unnamed;

import net.runelite.api.WorldView;

/**
 * A world view: the top-level scene, or the scene that a world entity (Actor) carries. It holds
 * the view's id, its plane, its base tile and size, the renderer's scene for it with its draw
 * settings, the entities, NPCs and players in it with their index lists, the timed object changes
 * waiting to run (TrigTable.processPendingMoves), its area sounds, and its terrain (heights and
 * overlay flags). The client keeps every view in its registry, SceneObjects (client.worldViews).
 *
 * The ints are stored scaled: id is read back times -139155621, baseX times -714035305, baseY
 * times 1634749657, sizeX and squareSize times 1099364355, sizeY times 583189071, plane times
 * 792933123.
 */
public class Packet extends Node implements WorldView {

	int id;

	int plane;

	int baseX;

	int baseY;

	int sizeX;

	int sizeY;

	int squareSize;

	/**
	 * The renderer's scene for this view and its draw settings.
	 */
	final Scene scene = new Scene();

	/**
	 * The world entities (Actor) in the view by id, and their ids in the order they came.
	 */
	final NodeList2 actors = new NodeList2(256);

	final ListUtil actorIndices = new ListUtil();

	/**
	 * The NPCs by index, and their indices.
	 */
	final java.util.HashMap npcTable = new java.util.HashMap();

	final ListUtil npcIndices = new ListUtil();

	/**
	 * The players (ModelDefinition) by index; client.definitionIndex lists the indices in use.
	 */
	final NodeList2 definitionTable = new NodeList2(256);

	/**
	 * The height maps of the views carried by entities in this one, by view id.
	 */
	final NodeList2 regionMap = new NodeList2(16);

	/**
	 * The entity that carries this view, or null for the top-level view.
	 */
	ModelDefinition entity;

	/**
	 * Timed object changes (ConfigTable) that TrigTable.processPendingMoves runs each tick.
	 */
	final NodeDeque pending = new NodeDeque();

	final NodeDeque areaSounds = new NodeDeque();

	/**
	 * Tile heights [plane][x][y], one more than the size on each axis, and the overlay flags of
	 * each tile [plane][x][y].
	 */
	int[][][] heights;

	byte[][][] overlayFlags;

	/**
	 * A view of sizeX by sizeY tiles; size is the view's square size (type, the view's kind, is
	 * not kept). The base tile is set when its region is loaded.
	 */
	Packet(int id, int sizeX, int sizeY, int size, ObjectType type) {
		// These multipliers give the stored forms that the getters invert; sizeX and squareSize
		// share one multiplier, matching their shared read factor.
		this.id = id * 175845587;
		this.sizeX = sizeX * -2100464981;
		this.sizeY = sizeY * -1902046033;
		this.squareSize = size * -2100464981;
		// heights has one more entry than tiles on each axis, so a view of 104 by 104 tiles keeps
		// 105 by 105 heights on each of its four planes.
		this.heights = new int[4][sizeX + 1][sizeY + 1];
		// Both arrays are sized from the raw sizes, not the stored forms.
		this.overlayFlags = new byte[4][sizeX][sizeY];
	}

	/**
	 * The area sounds of the view, walked each frame by AreaSound.
	 */
	static NodeDeque getAreaSounds(Packet packet, int guard) {
		return packet.areaSounds;
	}

	/**
	 * The renderer's scene of the view, which SceneObjects releases when the view goes.
	 */
	static Scene getContainer(Packet packet, int guard) {
		return packet.scene;
	}

	/**
	 * The player at index in this view, or null.
	 */
	ModelDefinition getDefinition(int index, int guard) {
		// The index is widened to the long key that the table files under; an index with no player
		// gives null.
		return (ModelDefinition) this.definitionTable.get((long) index);
	}

	/**
	 * The world entity with the given id in this view, or null.
	 */
	Actor findActor(int id, int guard) {
		return (Actor) this.actors.get((long) id);
	}

	/**
	 * Files a world entity under its id.
	 */
	void addActor(Actor actor) {
		// The id is decoded from the actor's stored form and used both as the table key and in the
		// index list, so removeActor must be given the same decoded id.
		int id = actor.id * -638841979;
		NodeList2.put(this.actors, actor, (long) id);
		this.actorIndices.add(id);
	}

	void removeActor(int id) {
		Node actor = this.actors.get((long) id);
		// An id that is not in the table is still removed from the index list, which keeps the two
		// in step.
		if (actor != null) {
			// unlinkNode takes the actor out of its bucket ring, and that ring is all the table
			// holds.
			actor.unlinkNode();
		}
		this.actorIndices.remove(id);
	}

	/**
	 * Empties the view: its entities, NPCs, players, waiting changes and sounds.
	 */
	void reset(byte guard) {
		// The tables are emptied but the scene, terrain and base tile stay, so the view can be
		// filled again.
		this.actors.clear();
		this.actorIndices.clear();
		this.npcTable.clear();
		this.npcIndices.clear();
		this.definitionTable.clear();
		this.regionMap.clear();
		this.pending.clear();
		this.areaSounds.clear();
	}

	/**
	 * The view leaves the scene: what is in it goes.
	 */
	void despawn() {
		this.reset((byte) 0);
	}

	/**
	 * Takes the view out of the registry's table and drops its terrain; the view is not used
	 * again.
	 */
	void destroy() {
		// The view is itself a Node in the registry's table, so unlinking it removes it from
		// there.
		this.unlinkNode();
		this.heights = null;
		this.overlayFlags = null;
	}

	public int getId() {
		return this.id * -139155621;
	}

	public int getPlane() {
		return this.plane * 792933123;
	}

	public int getBaseX() {
		return this.baseX * -714035305;
	}

	public int getBaseY() {
		return this.baseY * 1634749657;
	}

	public int getSizeX() {
		return this.sizeX * 1099364355;
	}

	public int getSizeY() {
		return this.sizeY * 583189071;
	}

	@Override
	public String toString() {
		// The getters are used so that the text shows decoded values.
		return "view " + this.getId() + " plane " + this.getPlane() + " base " + this.getBaseX() + "," + this.getBaseY() + " size " + this.getSizeX() + "x" + this.getSizeY();
	}
}
