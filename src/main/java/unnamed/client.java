package unnamed;

/**
 * The game client: the concrete applet that the launcher starts. It holds the statics that the
 * other files read as client.…, and implements the shell's hooks.
 */
public final class client extends GameAppletShell implements net.runelite.api.Client {

	// Each group adds the statics and members its files read below its own line.
	// == start ==
	/** Where ClientErrors.reportError logs client errors. */
	static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(client.class);

	/** The host's callbacks object; the launcher sets it before init. */
	net.runelite.api.hooks.Callbacks callbacks;

	/** Set when the canvas is stretched to the window (the host's setting); off by default. */
	boolean stretchedEnabled;

	/** Set when the canvas follows the window size (the host's setting); off by default. */
	boolean resized;

	/** The stretched size, worked out on first use and dropped by invalidateStretching. */
	java.awt.Dimension stretchedDimensions;

	/** Logic ticks run (drawFrame calls) and frames drawn (processFrame calls) so far. */
	long logicTicks;
	long framesDrawn;

	// Frame pacing, read by FrameTimer.tick: the adaptive path runs only when adaptiveTiming is
	// set and the decoded tick rate is at least 25; frameInterval is the frame length in ns.
	static boolean adaptiveTiming;
	// Stored scaled: the rate is 2062449695 * tickRate.
	static int tickRate;
	static long frameInterval;

	/** A draw callback of the host that flushRender runs after each frame; none by default. */
	static DrawCallback drawCallback;
	static int drawArgument;
	static int drawArgumentB;

	/** The packet link to the game server; its socket link is null until one is opened. */
	static PacketWriter connection = new PacketWriter();

	// Session state that ClientHelper.resetClientState clears.
	static int queuedActions;
	static final Selection selection = new Selection();
	static boolean dirty;
	static int pendingTicks;
	static int cycleCount;
	static LruCache nodeCache = new LruCache(64);
	static boolean[] invalidated = new boolean[100];
	// Stored scaled: the stage is -196739047 * loginStage.
	static int loginStage;
	static boolean loginFlag;

	// Read by ClientUtil: the clan chat sync switch and value, the count of stored entries that
	// the login screen needs, and whether the chat holds stored text.
	static boolean syncEnabled;
	// Stored scaled: the value is 1658742543 * syncValue.
	static int syncValue;
	// Stored scaled: the count is 1539527819 * requiredCount.
	static int requiredCount;
	static boolean hasStoredText;

	/**
	 * The selected entry of a list (client.selection): its index, -1 for none, and a count.
	 */
	static final class Selection {

		int count;

		int index = -1;

		void select(int index) {
			this.index = index;
		}
	}

	/**
	 * Hooks that the shell and ClientUtil call right after writing a field that the host watches
	 * (the canvas size, ChatState.primaryText). The host reads the fields itself; nothing more is
	 * done here.
	 */
	static void canvasWidthChanged(int index) {
	}

	static void canvasHeightChanged(int index) {
	}

	static void canvasWidthChangedB(int index) {
	}

	static void canvasHeightChangedB(int index) {
	}

	static void updateText(int index) {
	}

	/**
	 * The applet's start: asks for the fixed 765x503 canvas, then starts the shell's client
	 * thread at that size. A stand-alone run has no applet parameters, so both values are 0.
	 */
	@Override
	public void init() {
		setRequestedSize(765, 503, (byte) 0);
		startApplet(765, 503, 0, 0, (short) 0);
	}

	/**
	 * Runs on the client thread once the canvas exists: key map and keyboard hook, mouse hook,
	 * clipboard.
	 */
	@Override
	protected void setUp(int check) {
		initKeyMap();
		registerCanvasListeners(0);
		initClipboard();
		// Each part that the program starts adds its start below its group's line.
		// == start ==
		// == core ==
		// == storage ==
		// == defs ==
		// == social ==
		// == clan_world_prefs_json ==
		// == scene_map ==
		// == sound_ui ==
	}

	/**
	 * One logic tick.
	 */
	@Override
	protected void drawFrame(byte check) {
		++this.logicTicks;
		// Each part that runs once a tick adds its step below its group's line.
		// == start ==
		// == core ==
		// == storage ==
		// == defs ==
		// == social ==
		// == clan_world_prefs_json ==
		// == scene_map ==
		// == sound_ui ==
	}

	/**
	 * One frame: nothing is loaded yet, so the frame is the loading bar.
	 */
	@Override
	protected void processFrame(boolean redraw, int check) {
		++this.framesDrawn;
		drawProgressBar(0, "Loading", redraw, false, 0);
		// Each part that draws or updates once a frame adds its step below its group's line.
		// == start ==
		// == core ==
		// == storage ==
		// == defs ==
		// == social ==
		// == clan_world_prefs_json ==
		// == scene_map ==
		// == sound_ui ==
	}

	/**
	 * Closes the game server link, if one is open.
	 */
	@Override
	protected void onShutdown(int check) {
		connection.close();
	}

	@Override
	protected void releaseResources(short check) {
		clearFontCache();
	}

	/**
	 * The progress box is drawn from an image made for the old canvas size; it is made anew.
	 */
	@Override
	protected void onCanvasResized(byte check) {
		clearFontCache();
	}

	// The shell's other hooks; the shell never calls them.
	@Override
	protected void onStartup() {
	}

	@Override
	protected void onShutdownHook() {
	}

	@Override
	protected void onLoaded() {
	}

	@Override
	protected void onResume() {
	}

	@Override
	protected void onInit() {
	}

	@Override
	protected void onInitB() {
	}

	@Override
	protected void onError() {
	}

	@Override
	protected void onActive() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPause() {
	}

	@Override
	protected void onInput() {
	}

	@Override
	protected void onTimer() {
	}

	@Override
	protected void onWindowShown() {
	}

	@Override
	protected void onIdle() {
	}

	@Override
	protected void onVisibility(boolean visible) {
	}

	@Override
	protected void onVisibilityB(boolean visible) {
	}

	@Override
	protected void onFocusRestored() {
	}

	@Override
	protected void onReady() {
	}

	// What the host and the files read through the client (net.runelite.api.Client).
	@Override
	public net.runelite.api.hooks.Callbacks getCallbacks() {
		return this.callbacks;
	}

	/** No GPU renderer here: frames are drawn through AWT. */
	@Override
	public boolean isGpu() {
		return false;
	}

	/** The shell skips its AWT event pump only for a GPU renderer. */
	public boolean skipsEventPump() {
		return this.isGpu();
	}

	@Override
	public boolean isStretchedEnabled() {
		return this.stretchedEnabled;
	}

	@Override
	public boolean isResized() {
		return this.resized;
	}

	@Override
	public java.awt.Dimension getRealDimensions() {
		return new java.awt.Dimension(canvasWidth * -250679513, canvasHeight * -1725306701);
	}

	/**
	 * The real size scaled up to fill the window's client area, keeping its aspect ratio.
	 */
	@Override
	public java.awt.Dimension getStretchedDimensions() {
		if (this.stretchedDimensions == null) {
			java.awt.Dimension real = this.getRealDimensions();
			java.awt.Container parent = this.canvas.getParent();
			java.awt.Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int height = parent.getHeight() - insets.top - insets.bottom;
			double scale = Math.min((double) width / real.width, (double) height / real.height);
			this.stretchedDimensions = new java.awt.Dimension((int) (real.width * scale), (int) (real.height * scale));
		}

		return this.stretchedDimensions;
	}

	@Override
	public void invalidateStretching(boolean resize) {
		this.stretchedDimensions = null;
	}

	// Login-screen readiness that ClientUtil.refreshLoginState reads: ready once logged in
	// (loginFlag), connected while a game server connection is open, available while a game
	// server address is set.
	boolean isReady(int check) {
		return loginFlag;
	}

	boolean isConnected(int check) {
		return connection.isOpen();
	}

	boolean isAvailable(byte check) {
		return Connection.port > 0;
	}

	/**
	 * The incoming side's one table: hands a packet that has arrived to the decoder of its part
	 * and answers whether one took it. The files hold no incoming opcode numbers; these are this
	 * client's own, one case a packet, added by each part below its group's line.
	 */
	static boolean dispatchPacket(int opcode, BitReader buffer, int size) {
		switch (opcode) {
		// == start ==
		// == core ==
		// == storage ==
		// == defs ==
		// == social ==
		// == clan_world_prefs_json ==
		// == scene_map ==
		// == sound_ui ==
		default:
			return false;
		}
	}

	// == core ==
	/** Client cycles since the keyboard was last used (Config.checkKeyboardIdle). */
	int keyboardIdleTicks;

	/** The minimap's dot sprites, one a kind of dot (NodeIterator.sendPacket). */
	Sprite[] mapDots;

	public int getKeyboardIdleTicks() {
		return this.keyboardIdleTicks;
	}

	public Sprite[] getMapDots() {
		return this.mapDots;
	}

	// == storage ==
	/** The state the input handlers send their commands to (AsyncLoader.getClient). */
	static ClientState currentState = new ClientState();

	/** Set by StateMachine.setFlag. */
	static boolean optionEnabled;

	/** Routes AsyncRandom.walkTo's routed steps; the route lands in stepBufferX/stepBufferY. */
	static PathFinder pathFinder = new PathFinder();

	static int[] stepBufferX = new int[104 * 104];

	static int[] stepBufferY = new int[104 * 104];

	// == defs ==
	/**
	 * Ticks left before a requested logout goes through; while it is above 0 a lost link logs out
	 * instead of reconnecting (ConfigDefinition.resetLoginState). Stored times 181933559, read
	 * back times 151075783.
	 */
	static int logoutTimer;

	/** The session kept beside the game link; resetLoginState closes it. */
	static SessionHandler session;

	/** The local player's appearance: set from the appearance packet, null until then. */
	static PlayerAppearance localAppearance;

	/**
	 * Hands the host an item container (ItemContainerStore, by container id), or null.
	 */
	public net.runelite.api.ItemContainer getItemContainer(int id) {
		return (ItemContainerStore) ItemContainerStore.containers.get(id);
	}

	/**
	 * Hands the host the local player's appearance, or null before it is set.
	 */
	public net.runelite.api.PlayerComposition getLocalPlayerComposition() {
		return localAppearance;
	}

	/**
	 * Hands the host a sequence definition, loaded through the loader that posts PostAnimation.
	 */
	public net.runelite.api.Animation getAnimation(int id) {
		return ConfigDefinition.getItemDefinition(id, 0);
	}

	// == social ==
	/**
	 * The world the player is logged in to, stored times -986955245 (read back times -71837669).
	 * The friend list sorts friends on this world first.
	 */
	static int currentWorld;

	/**
	 * The login state as the friend and ignore list limits read it: at 1 the lists may fill their
	 * whole tables, else they stop at 200 friends and 100 ignores. Stored times -119740801 (read
	 * back times 16308607).
	 */
	static int loginState;

	/**
	 * Hands the host the friend list (FriendList), or null before the social manager exists.
	 */
	public net.runelite.api.FriendContainer getFriendContainer() {
		return LoginScreenAnimation.socialManager == null ? null : LoginScreenAnimation.socialManager.friends;
	}

	/**
	 * Hands the host the ignore list (LinkedTable), or null before the social manager exists.
	 */
	public net.runelite.api.NameableContainer getIgnoreContainer() {
		return LoginScreenAnimation.socialManager == null ? null : LoginScreenAnimation.socialManager.ignores;
	}

	/**
	 * Hands the host the friends chat channel the player is in, or null.
	 */
	public net.runelite.api.FriendsChatManager getFriendsChatManager() {
		return ChatHub.instance;
	}

	// == clan_world_prefs_json ==
	/**
	 * The clan channel snapshots by channel slot (ClanChannelData), null while the player is in
	 * none; WidgetSlot and ConfigDefinition send member actions for them.
	 */
	static ClanChannelData[] clanChannels = new ClanChannelData[2];

	/** Interface slots to draw again; WidgetDefinition.drawSprite marks them (all 100 for -1). */
	static boolean[] redrawFlags = new boolean[100];

	/** The cycle at which the timeout wait began, stored times -1597749263 of client.cycle. */
	static int timeoutCycle;

	/** The login step and the start mode that LabelComponent.updateClientMode sets. */
	static LoginStep loginStep;
	static ClientMode clientMode;

	/** Buffer pools to wait for (WidgetSlot.checkAllReady), and the first not yet ready, stored times 413373267. */
	static java.util.ArrayList bufferPools;
	static int bufferPoolIndex;

	/**
	 * The host's rank of a clan rank byte.
	 */
	static net.runelite.api.clan.ClanRank toClanRank(int rank) {
		return new net.runelite.api.clan.ClanRank(rank);
	}

	/**
	 * Hands the host the downloaded world list (WorldEntry), or null before it is in.
	 */
	@Override
	public WorldEntry[] getWorldList() {
		return EntryTable.worlds;
	}

	/**
	 * Hands the host the preferences record (AudioPreferences), or null before it is read.
	 */
	@Override
	public net.runelite.api.Preferences getPreferences() {
		return BufferHolder.preferences;
	}

	/**
	 * Hands the host the clan channel in a slot, or null.
	 */
	@Override
	public net.runelite.api.clan.ClanChannel getClanChannel(int slot) {
		return clanChannels[slot];
	}

	// == scene_map ==
	/**
	 * The client cycle, counted up once a frame, stored times -582481963 (read back times
	 * -195102339). Actor stamps queued steps with it; forced moves end at a cycle.
	 */
	static int cycle;

	/**
	 * The registry of world views (SceneObjects): the top-level view, made at start, and the
	 * views that world entities carry.
	 */
	static SceneObjects worldViews = new SceneObjects();

	static {
		// The top-level view: id -1, 104 by 104 tiles.
		SceneObjects.createLastObject(worldViews, 104, 104, 104);
	}

	/**
	 * What the scene runs each game tick, for every view: its timed object changes
	 * (TrigTable.processPendingMoves) and its world entities' movement by cycles client cycles
	 * (Actor.updateMovement).
	 */
	static void tickWorldViews(int cycles) {
		for (Object entry : worldViews) {
			Packet view = (Packet) entry;
			TrigTable.processPendingMoves(view, 0);
			for (int i = 0; i < ListUtil.size(view.actorIndices, (short) 0); ++i) {
				Actor actor = view.findActor(ListUtil.get(view.actorIndices, i, (byte) 0), 0);
				if (actor != null) {
					actor.updateMovement(cycles);
				}
			}
		}
	}

	/**
	 * The id of the world view the local player is in, stored times -1511140419 (read back times
	 * 1992130453); -1 is the top-level view.
	 */
	static int localWorldViewId = 1511140419;

	/**
	 * The index of the local player in its view, stored times -2001885201 (read back times
	 * 1658742543).
	 */
	static int currentPlane;

	/**
	 * The local player's entity index, as Tile2 compares it with a view's carrying entity
	 * (read back times -195102339).
	 */
	static int localIndex;

	/**
	 * The most entities Tile2.applyInteractions handles a tick, stored times -991138561 (read
	 * back times 1605014271); 0 until set.
	 */
	static int interactionLimit;

	/**
	 * The camera's yaw, 2048 to a turn, stored times -1047469633 (read back times -822079937).
	 */
	static int cameraYaw;

	/**
	 * The host's scene hooks (told when a world view is removed); null while no host listens.
	 */
	static net.runelite.api.hooks.Callbacks hooks;

	/**
	 * Set while the scene is an instance built from chunks (RegionLoader.readRegionData), with
	 * the chunk of each [plane][x][y] of the 13 by 13 grid (-1 for none).
	 */
	static boolean isDynamicRegion;

	static int[][][] dynamicChunks = new int[4][13][13];

	/**
	 * The players in the views: how many (stored times -514186401, read back times -2126448481) and
	 * their indices.
	 */
	static final PlayerIndex definitionIndex = new PlayerIndex();

	static final class PlayerIndex {

		int count;

		final int[] ids = new int[2048];
	}

	/**
	 * Hooks around a region packet (RegionLoader.readRegionData): called before it is parsed and
	 * once it has been. The host reads the region tables itself; nothing more is done here.
	 */
	/**
	 * The world map interface's state that the host reads and sets (its zoom).
	 */
	static final net.runelite.api.worldmap.WorldMap worldMap = new net.runelite.api.worldmap.WorldMap();

	/**
	 * The world map, once made with its archives; null before.
	 */
	static WorldMapLoader worldMapLoader;

	@Override
	public net.runelite.api.worldmap.WorldMap getWorldMap() {
		return worldMap;
	}

	@Override
	public java.util.List getWorldViews() {
		java.util.List views = new java.util.ArrayList();
		for (Object view : worldViews) {
			views.add(view);
		}
		return views;
	}

	@Override
	public net.runelite.api.worldmap.WorldMapRenderer getWorldMapRenderer() {
		return worldMapLoader;
	}

	static void onRegionLoadStart(boolean dynamic, BitReader buffer) {
	}

	static void onRegionLoadEnd(boolean dynamic, BitReader buffer) {
	}

	/**
	 * Puts object id (with its variant and shape type) at (x, y) on level and layer of view's
	 * scene, or clears that place for id -1 (TrigTable.processPendingMoves).
	 */
	static void applyChange(Packet view, int level, int layer, int x, int y, int id, int variant, int type, int flags, int guard) {
		view.scene.setObject(level, layer, x, y, id, variant, type);
	}

	// == sound_ui ==
	/**
	 * The interface input pass (LayerKind.renderEntities): the queues its Commands go on (script,
	 * release and timer events; the script engine runs them), the pressed and dragged widgets and
	 * where they were found this pass, the drag events and target, and the menu and target mode.
	 */
	static final NodeQueue scriptQueue = new NodeQueue();
	static final NodeQueue releaseQueue = new NodeQueue();
	static final NodeQueue timerQueue = new NodeQueue();
	static final NodeQueue dragEvents = new NodeQueue();
	static Widget clickedWidget;
	static boolean clickedWidgetFound;
	/** Stored times 840436239 and 790624495. */
	static int clickedWidgetX;
	static int clickedWidgetY;
	static Widget draggedWidget;
	static boolean draggedWidgetFound;
	/** Stored times -1493711369 and -202067399. */
	static int draggedWidgetX;
	static int draggedWidgetY;
	static Widget dragTarget;
	static boolean menuOpen;
	static boolean viewportLocked;
	static boolean targetMode;
	static String targetVerb;
	static String targetName;

	/**
	 * Which widgets take keys: mode 0 all, 2 those of group keyFocusId, 3 the widget keyFocusId
	 * (stored times -1962168843 and 790950243). The keyboard, the mouse wheel's turn this frame
	 * (stored times -861536797), and the characters typed this frame (count stored times
	 * 1376264271).
	 */
	static int keyFocusMode;
	static int keyFocusId;
	static KeyInput keyboard = new KeyInput();
	static int mouseWheel;
	static int typedKeyCount;
	static int[] typedKeyCodes = new int[0];
	static int[] typedKeyChars = new int[0];

	/**
	 * Change counters the widgets' triggers compare with: vars, inventories and stats changed so
	 * far (stored times -875584663, -270622301 and 2006884179) with the last 32 of each, the cycle
	 * of the last chat, friend, clan, stock, misc, clan settings, clan channel and friends chat
	 * update, and the update cycle (stored times 482027813).
	 */
	static int varChangeCount;
	static int inventoryChangeCount;
	static int statChangeCount;
	static final int[] changedVars = new int[32];
	static final int[] changedInventories = new int[32];
	static final int[] changedStats = new int[32];
	static int chatCycle;
	static int friendCycle;
	static int clanCycle;
	static int stockCycle;
	static int miscCycle;
	static int clanSettingsCycle;
	static int clanChannelCycle;
	static int friendChatCycle;
	static int updateCycle;

	/** The open sub-interfaces (WidgetEntry) by the id of the layer that hosts each. */
	static final java.util.HashMap openInterfaces = new java.util.HashMap();

	/** The component that has the client's attention (WidgetEntry.setActiveWidget). */
	static WidgetHandle activeWidget;

	/**
	 * The chunk of each [level][x][y] an instance rebuild lists (ResampleSorter.loadMapRegions,
	 * -1 for none), and whether the map it names has been set up.
	 */
	static int[][][] regionFlags = new int[4][13][13];
	static boolean mapLoaded;

	/**
	 * Hooks around the input pass over a widget array and around an instance rebuild; the host
	 * reads what it needs itself, so nothing more is done here.
	 */
	static void prepareWidgets(Widget[] widgets, int first, int last, int parentId, int childIndex, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY) {
	}

	static void beginLoad(Packet packet, BitReader reader) {
		mapLoaded = false;
	}

	static void finishLoad(Packet packet, BitReader reader) {
	}

	/** The pointer on the canvas, -1 while it is outside. */
	static int canvasMouseX() {
		return MouseInput.instance.x;
	}

	static int canvasMouseY() {
		return MouseInput.instance.y;
	}

	/** Whether the frame's pointer (MouseState) lies in [left, right) by [top, bottom). */
	static boolean mouseInside(int left, int top, int right, int bottom) {
		int x = MouseState.x * -41687009;
		int y = MouseState.y * -1952176513;
		return x >= left && y >= top && x < right && y < bottom;
	}
}
