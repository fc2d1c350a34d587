/*
 * The concrete applet: it owns the client's shared statics and drives every part through the
 * shell's hooks. init asks for a 765x503 canvas and starts the client thread. setUp then starts
 * each part in a fixed order: connection, storage, definitions, social, clan and JSON, scene and
 * map, then sound and UI. Each logic tick, drawFrame polls the game server link, sends its arrived
 * packets one by one through dispatchPacket to their part's decoder, and advances the social,
 * clan, scene and world view state. Each drawn frame, processFrame paints the loading bar and runs
 * the sound and text field pass. Many int statics are kept multiplied by a constant and read back
 * through its partner, so writes and reads must use the matching pair.
 */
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

	/** The socket request for the game server link while it is pending; null once answered. */
	static AsyncRequest connectionRequest;

	/**
	 * The link's start: asks the shell's task worker for the socket to the game server's address
	 * (Connection.host and Connection.port, from client.server.host and client.server.port).
	 */
	static void openConnection() {
		// Only starts the request; the socket arrives later through processConnection's polling,
		// and a second call replaces the pending request.
		connectionRequest = Connection.open(launcher);
	}

	/**
	 * The link's part of a tick. While the socket request is pending it polls it; once the socket
	 * is open the client takes the logged-in state (there is no login exchange: the open link is
	 * the session). While the link is up it writes the queued packets and hands each packet that
	 * has come to dispatchPacket. When the link drops, the session ends: ClientHelper's reset of
	 * the client state runs and the client is logged out.
	 */
	static void processConnection() {
		// A pending request is handled before anything else in the tick, so no packets are read
		// while it is open.
		if (connectionRequest != null) {
			// Status 0 means no answer yet, so the rest of the link work waits for the next tick.
			if (connectionRequest.status == 0) {
				return;
			}

			java.net.Socket socket = (java.net.Socket) connectionRequest.result;
			// Cleared before the result is checked, so a failed request is polled only once; the
			// client stays unconnected until openConnection runs again.
			connectionRequest = null;
			if (socket == null) {
				System.out.println("connection: no game server at " + Connection.host + ":" + Connection.port);
				return;
			}

			try {
				// If wrapping the socket throws, the link stays unset and no session starts.
				connection.setConnection(new Connection(socket));
			} catch (java.io.IOException e) {
				System.out.println("connection: " + e);
				return;
			}

			// Login comes only from a successful open, and loginFlag is what isReady reports.
			loginFlag = true;
			GameStateManager.setGameState(30, (byte) 0);
			System.out.println("connection: logged in to the game server at " + Connection.host + ":" + Connection.port);
		}

		// No link means nothing to write or read: before a connection and after a loss alike.
		if (connection.getConnection((byte) 0) == null) {
			return;
		}

		try {
			// Outgoing packets go out first, then everything that has arrived is read.
			connection.flush();
			// Counted up each tick and zeroed by each packet read, so it holds the ticks since the
			// last packet.
			++connection.idleTicks;
			// Drains every complete packet that has arrived before the tick ends.
			while (connection.readPacket()) {
				connection.idleTicks = 0;
				int opcode = connection.lastPacket.opcode;
				// The decoder sees the body only: one that reads past its size throws.
				BitReader body = new BitReader(connection.packetSize);
				// The copy gives the decoder a reader of exactly packetSize bytes starting at 0,
				// separate from the link's own buffer.
				System.arraycopy(connection.buffer.data, 0, body.data, 0, connection.packetSize);
				try {
					// False means no case matched the opcode; the packet is logged and skipped,
					// and reading goes on.
					if (!dispatchPacket(opcode, body, connection.packetSize)) {
						System.out.println("connection: unhandled packet, opcode " + opcode + ", size " + connection.packetSize);
					}
				} catch (RuntimeException e) {
					// A decoder that refuses its packet (a clan update for another channel, ...)
					// drops that packet only.
					ClientErrors.reportError("packet " + opcode, e, (byte) 0);
				}
			}
		} catch (java.io.IOException e) {
			// Reached only by an I/O failure of flush or readPacket; a decoder's RuntimeException
			// is caught inside the loop and never ends the session.
			connection.close();
			ClientHelper.resetClientState(-1062153465);
			loginFlag = false;
			GameStateManager.setGameState(10, (byte) 0);
			System.out.println("connection: lost the link (" + e.getMessage() + "); client state reset, logged out");
		}
	}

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

		/**
		 * -1 means nothing is selected; select changes only the index, never count.
		 */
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
		// The same 765 by 503 size goes to both calls: setRequestedSize first, then startApplet,
		// which starts the client thread with it.
		setRequestedSize(765, 503, (byte) 0);
		startApplet(765, 503, 0, 0, (short) 0);
	}

	/**
	 * Runs on the client thread once the canvas exists: key map and keyboard hook, mouse hook,
	 * clipboard.
	 */
	@Override
	protected void setUp(int check) {
		// The part starts below must keep their order: openStorage fills archives before
		// startDefinitions and startSceneMap read them, and openTextField comes last because it
		// needs the canvas.
		initKeyMap();
		registerCanvasListeners(0);
		initClipboard();
		// Each part that the program starts adds its start below its group's line.
		// == start ==
		openConnection();
		// == core ==
		// == storage ==
		openStorage();
		// == defs ==
		startDefinitions();
		// == social ==
		startSocial();
		// == clan_world_prefs_json ==
		startClanWorldPrefsJson();
		// == scene_map ==
		startSceneMap(this.callbacks);
		// == sound_ui ==
		Engine.start(new SoundDevice(), 22050);
		// Uses the canvas for the field's font metrics and to attach the keyboard, so it can run
		// only once the canvas exists.
		openTextField(this.canvas);
	}

	/**
	 * One logic tick.
	 */
	@Override
	protected void drawFrame(byte check) {
		// updateSoundUi measures the ticks between frames against this counter.
		++this.logicTicks;
		// Each part that runs once a tick adds its step below its group's line.
		// == start ==
		processConnection();
		// == core ==
		// == storage ==
		// == defs ==
		// == social ==
		if (LoginScreenAnimation.socialManager != null) {
			// Skipped until startSocial has made the social manager.
			SocialManager.pruneExpiredFriends(LoginScreenAnimation.socialManager);
		}
		// == clan_world_prefs_json ==
		tickClanWorldPrefsJson();
		// == scene_map ==
		cycle += -582481963;
		// The cycle was advanced one step just above, so each entity moves one client cycle
		// against the new cycle value.
		tickWorldViews(1);
		// == sound_ui ==
	}

	/**
	 * One frame: nothing is loaded yet, so the frame is the loading bar.
	 */
	@Override
	protected void processFrame(boolean redraw, int check) {
		++this.framesDrawn;
		// Drawn every frame; updateSoundUi then draws the text field after it.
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
		updateSoundUi();
	}

	/**
	 * Closes the game server link, if one is open.
	 */
	@Override
	protected void onShutdown(int check) {
		// connection is made at class load and never replaced, so close runs on the same writer
		// whether or not a link was opened.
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
		// Always false, since isGpu is fixed at false, so the shell always pumps AWT events.
		return this.isGpu();
	}

	// The launcher, which stands in for the host, neither stretches the canvas nor lets it follow
	// the window: the canvas keeps its real size.
	@Override
	public boolean isStretchedEnabled() {
		return false;
	}

	@Override
	public boolean isResized() {
		return false;
	}

	@Override
	public java.awt.Dimension getRealDimensions() {
		// Both canvas sizes are kept multiplied, and each is read back through its own factor.
		return new java.awt.Dimension(canvasWidth * -250679513, canvasHeight * -1725306701);
	}

	@Override
	public java.awt.Dimension getStretchedDimensions() {
		// No stretching, so the stretched size is the real size.
		return this.getRealDimensions();
	}

	@Override
	public void invalidateStretching(boolean resize) {
	}

	// Login-screen readiness that ClientUtil.refreshLoginState reads: ready once logged in
	// (loginFlag), connected while a game server connection is open, available while a game
	// server address is set.
	boolean isReady(int check) {
		// True from a successful open until the link drops.
		return loginFlag;
	}

	boolean isConnected(int check) {
		return connection.isOpen();
	}

	boolean isAvailable(byte check) {
		// Any positive port counts as an address being set; 0 or below means none.
		return Connection.port > 0;
	}

	/**
	 * The incoming side's one table: hands a packet that has arrived to the decoder of its part
	 * and answers whether one took it. The files hold no incoming opcode numbers; these are this
	 * client's own, one case a packet, added by each part below its group's line.
	 */
	static boolean dispatchPacket(int opcode, BitReader buffer, int size) {
		// Each case reads the body and answers true; an opcode with no case answers false, for the
		// caller to log.
		switch (opcode) {
		// == start ==
		// == core ==
		// == storage ==
		// == defs ==
		case 40:
			readItemContainer(buffer, size);
			return true;
		case 41:
			readAppearance(buffer);
			return true;
		// == social ==
		case 50:
			// The friend list: records up to the body's end.
			LoginScreenAnimation.socialManager.resetLists(buffer, buffer.position * -1275301079 + size, -882546654);
			return true;
		case 51:
			// The ignore list; the channel members then look their ignored flags up again.
			LoginScreenAnimation.socialManager.ignores.readLinksAlt(buffer, buffer.position * -1275301079 + size);
			// Flushed after the ignore list changes, so the channel members see the new ignores.
			ChatRefresher.flush(0);
			return true;
		case 52:
			// The friends chat channel's full member list.
			joinFriendsChat().readFullMemberList(buffer, (short) 0);
			return true;
		case 53:
			// One friends chat member joining, changing or leaving (rank -128).
			joinFriendsChat().readMemberUpdate(buffer);
			return true;
		// == clan_world_prefs_json ==
		case 60:
			// A clan channel snapshot: the channel slot (byte), then the channel.
			clanChannels[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)] = new ClanChannelData(buffer);
			return true;
		case 61: {
			// A clan channel update: the channel slot (byte), then the update, which throws when
			// it is not for that channel's id and update number.
			ClanChannelData channel = clanChannels[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)];
			// A mismatched channel id or update number throws here; only this packet is dropped,
			// and the channel keeps its earlier state.
			new WidgetDefinition(buffer).applyToEvent(channel, 1556211735);
			return true;
		}
		// == scene_map ==
		case 70:
			// A region packet: the scene's centre chunk and the regions' keys.
			RegionLoader.readRegionData(false, buffer, REGION_GUARD);
			return true;
		case 71:
			// An instance region packet: the chunk grid of each plane and the regions' keys.
			RegionLoader.readRegionData(true, buffer, REGION_GUARD);
			return true;
		case 72:
			// A world view's region packet: the view's id (unsigned short), then its base tile,
			// the chunk grid of each plane and the regions' keys (ResampleSorter.loadMapRegions
			// fills the view that GameState.pendingPacket names).
			GameState.pendingPacket = worldViews.fetchObject(buffer.readUnsignedShort(0), (short) 3211);
			ResampleSorter.loadMapRegions(GameState.pendingPacket, buffer, 0);
			return true;
		// == sound_ui ==
		default:
			return false;
		}
	}

	// == core ==
	/**
	 * Client cycles since the keyboard was last used (Config.checkKeyboardIdle); no part counts
	 * them, so it stays 0.
	 */
	int keyboardIdleTicks;

	/** The minimap's dot sprites (NodeIterator.sendPacket); no part loads them, so null. */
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

	/**
	 * One entry per tile of the 104 by 104 scene (10816), enough for a route through every tile.
	 */
	static int[] stepBufferX = new int[104 * 104];

	static int[] stepBufferY = new int[104 * 104];

	/**
	 * The archives opened at start, by archive id: 0 config, 1 frames, 2 models, 3 sprites, 4 maps,
	 * 5 sounds, 6 world map. openStorage also hands them to the statics the loaders read.
	 */
	static Archive[] archives;

	static final int ARCHIVE_COUNT = 7;

	/**
	 * The disk cache's start: sets FileCache's folder from the setting client.storage (by default
	 * the folder storage under client.directory), marks it initialized, opens the data file shared
	 * by all stores, one index file per archive and the master index of the archive tables, and
	 * builds the archives over them.
	 */
	static void openStorage() {
		// client.storage wins when it is set; otherwise the folder storage under the network
		// directory is used.
		java.io.File directory = new java.io.File(System.getProperty("client.storage",
				new java.io.File(Network.instance.directory, "storage").getPath()));
		// The folder is made, if missing, before any file in it is opened.
		directory.mkdirs();
		BitUtil.storageDir = directory;
		// Set before openStoreFile calls FileCache.getCacheFile just below.
		FileCache.initialized = true;
		try {
			// One data file carries every store; each store pairs it with its own index file.
			PagedFileBuffer data = openStoreFile("data");
			DataStore master = new DataStore(data, openStoreFile("master"));
			Archive[] opened = new Archive[ARCHIVE_COUNT];
			// Archive i reads its index from the file index<i> (archive 4 from index4) and its
			// table from the master store.
			for (int i = 0; i < opened.length; i++)
				opened[i] = new Archive(i, new DataStore(data, openStoreFile("index" + i)), master);
			// Published only after all seven are open, so a failure part way leaves archives null
			// rather than half-filled.
			archives = opened;
		} catch (java.io.IOException e) {
			ClientErrors.reportError("openStorage", e, (byte) 0);
			// On failure nothing below runs: the loaders get no archives, and startSceneMap sees
			// archives as null.
			return;
		}
		ConfigDefinition.loadArchive(archives[0]);
		// The frame archive is passed twice because it holds both the frames and the frame models.
		SequenceDefinition.init(archives[0], archives[1], archives[1], archives[2]);
		ModelChecker.archiveId = archives[0];
		ArchiveHolder.archive = archives[0];
		MapElementDefinition.archiveStore = archives[3];
		MapAnchor.cache = archives[4];
		RegionRange.soundArchive = archives[5];
	}

	static PagedFileBuffer openStoreFile(String name) throws java.io.IOException {
		return new PagedFileBuffer(new DiskFile(FileCache.getCacheFile(name), "rw", -1L), 5000, 5000);
	}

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
		// Null for a container id with no entry.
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

	/**
	 * The rest of the definitions' start, after openStorage has handed them the archives (the
	 * config archive: config values in group 16, sequences in 12, kits in 3, NPCs in 9, items in
	 * 10; the frame archive, which also holds the frame models; the model archive: frame bases and
	 * meshes): counts the kits and sets the colour palettes the player models and the designer
	 * read.
	 */
	static void startDefinitions() {
		// With no config archive, as after a storage failure, no kits are counted; the palettes
		// below are set either way.
		if (Archives.configArchive != null) {
			KitDefinitionLoader.init();
		}

		// Five colour slots of twelve colours each (packed HSL, a hue step apart); the kits are
		// made in the target colours. No textures are recoloured.
		PlayerAppearance.colorSources = new short[5][12];
		PlayerAppearance.colorTargets = new short[5];
		PlayerAppearance.textureSources = new short[5][0];
		PlayerAppearance.textureTargets = new short[5];
		for (int slot = 0; slot < 5; ++slot) {
			// Packed as hue << 10 | saturation << 7 | lightness: slot 2's target is 24 << 10 | 2
			// << 7 | 64 = 24896.
			PlayerAppearance.colorTargets[slot] = (short) (slot * 12 << 10 | 2 << 7 | 64);
			for (int i = 0; i < 12; ++i) {
				// Source i has hue 5i, so i = 3 gives 15 << 10 | 5 << 7 | 70 = 16070. Hues of 32
				// and up (from i = 7) come out negative after the cast to short, with the same
				// bits.
				PlayerAppearance.colorSources[slot][i] = (short) (i * 5 << 10 | 5 << 7 | 70);
			}
		}
	}

	/**
	 * The container packet: the container id (unsigned short), then each slot from 0 to the end
	 * of the packet as the item id (int, -1 for an empty slot) and the quantity (int). It is the
	 * whole container: the slots it held are emptied first.
	 */
	static void readItemContainer(BitReader buffer, int size) {
		int id = buffer.readUnsignedShort(0);
		// Cleared first, so slots the old container held beyond this packet end up empty.
		ItemContainerStore.clearSlots(id);
		// 2 bytes of id, then 8 bytes a slot: a 26-byte body holds 3 slots. Leftover bytes short
		// of a slot are left unread.
		for (int slot = 0; slot < (size - 2) / 8; ++slot) {
			// Read into a local first, so the id is taken before the quantity.
			int itemId = buffer.readInt(0);
			ItemContainerStore.setItemAt(id, slot, itemId, buffer.readInt(0));
		}
	}

	/**
	 * The appearance packet, laid out as PlayerAppearance.writeTo writes it: the gender byte, the
	 * seven body parts (BodyPartSlots order: equipment slots 8, 11, 4, 6, 9, 7, 10) as signed
	 * shorts, the value less 256 or -1 for an empty part, and the five colour bytes. The other
	 * equipment slots are empty. Sets the local player's appearance.
	 */
	static void readAppearance(BitReader buffer) {
		int gender = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		// Twelve equipment slots; those not in the list stay 0, which means empty.
		int[] equipment = new int[12];
		int[] slots = { 8, 11, 4, 6, 9, 7, 10 };
		for (int part = 0; part < 7; ++part) {
			int value = buffer.readShortBE();
			// -1 stays empty (0); any other value is stored 256 higher, so 18 becomes 274.
			equipment[slots[part]] = value == -1 ? 0 : value + 256;
		}

		int[] colors = new int[5];
		for (int i = 0; i < 5; ++i) {
			colors[i] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		}

		// Made once and then updated in place, so getLocalPlayerComposition keeps returning the
		// same object.
		if (localAppearance == null) {
			localAppearance = new PlayerAppearance();
		}

		localAppearance.setEquipment(null, equipment, colors, gender, -1, (byte) -1);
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

	/**
	 * The social part's start (setUp): the local player, whose name the add checks and the
	 * channel compare with (setting client.player.name), the world the player is on
	 * (client.world), and the social manager with the friend and ignore lists.
	 */
	static void startSocial() {
		// The name is Player when client.player.name isn't set.
		WorldData.localPlayer = new LocalPlayer(new ChatMemberKey(System.getProperty("client.player.name", "Player"), Locale.DEFAULT), null);
		// Integer.getInteger answers 1 when client.world is missing or not a number.
		currentWorld = Integer.getInteger("client.world", 1) * -986955245;
		LoginScreenAnimation.socialManager = new SocialManager(Locale.DEFAULT);
	}

	/**
	 * The friends chat channel that the channel packets fill: made on the first one, with the
	 * local player's name key as its player source.
	 */
	static FriendsChatManagerImpl joinFriendsChat() {
		if (ChatHub.instance == null) {
			// The lambda reads WorldData.localPlayer when it is called, not now, so startSocial
			// must have run before the channel asks for its player.
			ChatHub.instance = new FriendsChatManagerImpl(Locale.DEFAULT, guard -> WorldData.localPlayer.key);
		}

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

	/** Set once the world list is in; until then each tick polls its fetch (AsyncLoader.loadTable). */
	static boolean worldListLoaded;

	/**
	 * A template text widget (type 11) whose template is the JSON resource that client.resource.url
	 * names, and the fetcher its loader polls.
	 */
	static Widget templateWidget;
	static SyncListener resourceListener;

	/**
	 * The start of the clan, world list, preferences and JSON parts: reads the preferences record
	 * from where saving writes it (the blank file name in client.directory; the defaults when it
	 * can't be read) into BufferHolder.preferences, points the world list fetch at
	 * client.worldlist.url, and starts the template widget's resource at client.resource.url.
	 */
	static void startClanWorldPrefsJson() {
		java.io.File directory = Network.instance.directory;
		// Read once at start; a missing or unreadable file gives the defaults instead of failing
		// the start.
		BufferHolder.preferences = readPreferences(directory);
		// By default the sample list and resource that ship with the client (src/main/resources).
		ClientSettings.worldListUrl = System.getProperty("client.worldlist.url", client.class.getResource("worldlist").toString());
		startTemplate(System.getProperty("client.resource.url", client.class.getResource("resource.json").toString()));
	}

	/**
	 * Makes the template widget and starts its loader on url; the paths of a version 2 resource
	 * are taken relative to url's folder.
	 */
	static void startTemplate(String url) {
		ResourceLoader loader = new ResourceLoader();
		loader.data = new ResourceData();
		resourceListener = new SyncListener();
		// The base is url up to and including its last '/': dir/sub/resource.json gives dir/sub/,
		// and a url with no '/' gives an empty base.
		loader.loadUrl(url, url.substring(0, url.lastIndexOf('/') + 1), resourceListener, -84129034);
		// Made after the loader starts; tickClanWorldPrefsJson skips the template step until
		// templateWidget is set.
		templateWidget = new Widget();
		templateWidget.setType(11);
		templateWidget.template = loader;
	}

	/**
	 * The preferences record in the file that AudioPreferences.saveToFile writes, or one with the
	 * defaults when the file can't be read.
	 */
	static AudioPreferences readPreferences(java.io.File directory) {
		byte[] record = null;
		try {
			DiskFile file = ConnectionOpener.open("", directory, false, (byte) 0);
			try {
				// The whole file is read at once into an array of its length cast to int.
				record = new byte[(int) file.getLength(0)];
				file.readAll(record, 0, record.length);
			} finally {
				// Closed in finally, even when the read throws.
				file.close(false, 0);
			}
		} catch (Exception e) {
			record = null;
		}

		return record == null ? new AudioPreferences() : new AudioPreferences(new PacketBuffer2(record));
	}

	/**
	 * One tick: polls the world list fetch until the list is in, and advances the template's
	 * loader (which does nothing once it is ready or has failed).
	 */
	static void tickClanWorldPrefsJson() {
		if (!worldListLoaded) {
			// Polled each tick until it answers true, then never again.
			worldListLoaded = AsyncLoader.loadTable(-3407872);
		}

		if (templateWidget != null) {
			templateWidget.template.advance(resourceListener, 0);
		}
	}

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
		// Slots 0 and 1 exist; any other slot throws ArrayIndexOutOfBoundsException.
		return clanChannels[slot];
	}

	// == scene_map ==
	/**
	 * The client cycle, counted up once a logic tick (drawFrame), stored times -582481963 (read
	 * back times -195102339). Actor stamps queued steps with it; forced moves end at a cycle.
	 */
	static int cycle;

	/**
	 * The registry of world views (SceneObjects): the top-level view, made at start, and the
	 * views that world entities carry.
	 */
	static SceneObjects worldViews = new SceneObjects();

	/**
	 * The local view's scene as AsyncRandom.walkTo routes over it (the console's walk): a blank
	 * collision map of the view's size for each of its four planes, plane 0 current.
	 */
	static Descriptor localScene = new Descriptor();

	static {
		// The top-level view: id -1, 104 by 104 tiles.
		SceneObjects.createLastObject(worldViews, 104, 104, 104);
		// Four planes with one collision map each, sized from the top-level view created just
		// above, so that line must come first.
		localScene.collisionMaps = new CollisionMap[4];
		for (int plane = 0; plane < 4; ++plane) {
			localScene.collisionMaps[plane] = new CollisionMap(worldViews.lastObject.getSizeX(), worldViews.lastObject.getSizeY());
		}
	}

	/**
	 * What the scene runs each game tick, for every view: its timed object changes
	 * (TrigTable.processPendingMoves) and its world entities' movement by cycles client cycles
	 * (Actor.updateMovement).
	 */
	static void tickWorldViews(int cycles) {
		// Every view in the registry's order, the top-level one included.
		for (Object entry : worldViews) {
			Packet view = (Packet) entry;
			// Timed object changes run before the entities move.
			TrigTable.processPendingMoves(view, 0);
			for (int i = 0; i < ListUtil.size(view.actorIndices, (short) 0); ++i) {
				// An index that maps to no actor is skipped.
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

	/**
	 * Indexed [plane][x][y]: 4 planes by the 13 by 13 chunk grid.
	 */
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
		// A new list on each call, so the host changing it doesn't touch the registry.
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

	/**
	 * Hooks around a region packet (RegionLoader.readRegionData): called before it is parsed and
	 * once it has been. The host reads the region tables itself; nothing more is done here.
	 */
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

	/**
	 * The guard RegionLoader.readRegionData takes: every value below -455214408 parses the packet.
	 */
	static final int REGION_GUARD = -455214409;

	/** The group of the config archive that holds the map element definitions, one file each. */
	static final int MAP_ELEMENT_GROUP = 35;

	/**
	 * The scene and world map part's start (setUp): hands the host's callbacks to the scene hooks,
	 * loads the map element definitions from the config archive and makes the world map over the
	 * world map archive, as the archives opened at start give them (none when storage failed).
	 */
	static void startSceneMap(net.runelite.api.hooks.Callbacks callbacks) {
		// Kept even when storage failed and nothing else here runs.
		hooks = callbacks;
		// archives is null when openStorage failed; then no elements are loaded and worldMapLoader
		// stays null.
		if (archives != null) {
			loadMapElements(archives[0]);
			worldMapLoader = new WorldMapLoader(new MapRegionSource[0], new java.util.HashMap(), archives[6], archives[0]);
		}
	}

	/**
	 * The host's choice of world map area: a loader loads once, so the area gets a new one over
	 * the same archives, which becomes the world map. An area that the archive does not hold
	 * leaves the world map as it was; answers whether the archive holds it.
	 */
	static boolean loadWorldMapArea(String name) {
		// Checked before anything is built, so an absent area leaves worldMapLoader untouched.
		// worldMapLoader must already exist.
		if (!worldMapLoader.mapArchive.isFileReady(StateKeys.mapArchiveKey, name, 0)) {
			return false;
		}
		WorldMapLoader map = new WorldMapLoader(new MapRegionSource[0], new java.util.HashMap(), worldMapLoader.mapArchive, worldMapLoader.configArchive);
		map.loadMap(map.mapArchive, name, false, (byte) 0);
		// Swapped in only after loadMap has run on the new loader.
		worldMapLoader = map;
		return true;
	}

	/**
	 * Decodes every map element definition in the config archive's element group (file id =
	 * element id) into MapElementDefinition.definitions.
	 */
	static void loadMapElements(Archive config) {
		int[] ids = config.getFileIds(MAP_ELEMENT_GROUP, (byte) 0);
		int count = 0;
		for (int id : ids) {
			// The array spans the highest id: ids 0, 3 and 7 give 8 entries, with the gaps null.
			// An empty group gives an empty array.
			count = Math.max(count, id + 1);
		}
		MapElementDefinition[] definitions = new MapElementDefinition[count];
		for (int id : ids) {
			byte[] data = Archive.readFile(config, MAP_ELEMENT_GROUP, id, 0);
			// A file with no data leaves its entry null.
			if (data != null) {
				definitions[id] = new MapElementDefinition(id);
				definitions[id].decodeAll(new PacketBuffer2(data), 0);
			}
		}
		// Published at the end, so readers never see a half-filled table.
		MapElementDefinition.definitions = definitions;
	}

	/**
	 * A world entity appearing (the files hold no decoder for it; the console stands in): the view
	 * it carries, sizeX by sizeY tiles, is made in the registry under the entity's id, and the
	 * entity is put in the top-level view at tile (x, y), its own scene at offset 0.
	 */
	static Actor spawnWorldEntity(int id, int x, int y, int sizeX, int sizeY) {
		// The view is keyed by the entity's id, so despawnWorldEntity and queueStep reach it by
		// the same id.
		Packet view = SceneObjects.createObject(worldViews, id, sizeX, sizeY, Math.max(sizeX, sizeY), ObjectType.STANDARD, -501226202);
		Actor entity = new Actor(id, view);
		entity.setLocation(new NoiseGenerator(0, 0, 0), 0);
		Checksum place = new Checksum();
		// Tile centre in scene units, 128 to a tile: tile (10, 20) becomes (1344, 2624).
		place.x = x * 128 + 64;
		place.y = y * 128 + 64;
		Actor.resetRoute(entity, place, -1309737626);
		// The entity itself lives in the top-level view, while the view it carries sits in the
		// registry.
		worldViews.getLastObject(0).addActor(entity);
		return entity;
	}

	/**
	 * A world entity going: its view leaves the registry (the host's hooks are told) and the entity
	 * leaves the top-level view.
	 */
	static void despawnWorldEntity(int id) {
		// Removed from the registry first, then from the top-level view's actors.
		SceneObjects.removeObjectStatic(worldViews, id, (byte) 0);
		worldViews.getLastObject(0).removeActor(id);
	}

	/**
	 * A step of a world entity (the console stands in for the movement update): queued toward the
	 * centre of tile (x, y) through Actor.moveTo, which snaps the entity there instead when the
	 * tile lies outside the 104 by 104 scene.
	 */
	static void queueStep(int id, int x, int y) {
		Checksum target = new Checksum();
		target.x = x * 128 + 64;
		target.y = y * 128 + 64;
		// Uses the same 128-per-tile centre as spawnWorldEntity: tile (3, 5) targets (448, 704).
		worldViews.getGroupAtKey(id, 0).moveTo(target, 0);
	}

	/**
	 * A timed object change (the console stands in for the packet that would queue it): in view,
	 * at level, layer and tile (x, y), object newId of shape type replaces originalId (same type)
	 * after startDelay ticks, and originalId comes back when endDelay ticks have passed since
	 * queueing (-1: never). Ids of -1 mean no object.
	 */
	static ConfigTable queueTimedChange(Packet view, int level, int layer, int x, int y, int originalId, int newId, int type, int startDelay, int endDelay) {
		ConfigTable change = new ConfigTable();
		// Each field goes through its own factor; the single type is stored as both the original
		// and the new type.
		change.level = level * 1645138913;
		change.layer = layer * 733299005;
		change.x = x * -1978204649;
		change.y = y * 2008572419;
		change.originalId = originalId * 874121975;
		change.originalType = type * -1070738593;
		change.newId = newId * 1304453649;
		change.newType = type * 1917945619;
		change.startDelay = startDelay * -744076393;
		change.endDelay = endDelay * 1028800563;
		// Appended, so processPendingMoves meets changes in the order they were queued.
		view.pending.addLast(change);
		return change;
	}

	/**
	 * Draws the loaded world map's view of map pixels x1..x2 by y1..y2 (from its base) at the
	 * host's zoom, as the world map interface would: the squares, then their icons, into a raster
	 * of the view's size on screen through the renderer stand-in, whose pixels it answers (row by
	 * row, the view's bottom edge at the foot); the raster set before is put back.
	 */
	static int[] drawWorldMap(int x1, int y1, int x2, int y2) {
		float zoom = worldMap.getWorldMapZoom();
		// Map pixels times zoom, truncated: 100 map pixels at zoom 2.5 give 250. An x2 below x1
		// makes a negative size, and the array allocation throws.
		int width = (int) ((x2 - x1) * zoom);
		int height = (int) ((y2 - y1) * zoom);
		// The current raster is saved so it can be put back after drawing into the map's own.
		int[] saved = RenderState.aq;
		int savedWidth = RenderState.ay;
		int savedHeight = RenderState.ba;
		float[] savedDepth = RenderState.bx;
		int[] pixels = new int[width * height];
		// Draws go into pixels, with a depth array of the same size.
		RenderState.setRaster(pixels, width, height, new float[width * height]);
		worldMapLoader.drawIconsScaled(x1, y1, x2, y2, 0, 0, 0, height, 0);
		worldMapLoader.drawSquaresWithSets(x1, y1, x2, y2, 0, 0, 0, height, null, null, 0, 0, false, -1946906411);
		// Restored before returning, so later drawing goes to the earlier raster.
		RenderState.setRaster(saved, savedWidth, savedHeight, savedDepth);
		return pixels;
	}

	/**
	 * Hands the host the world entities (Actor) in the view with this id, in the order they came.
	 */
	@Override
	public java.util.List getWorldEntities(int worldViewId) {
		java.util.List entities = new java.util.ArrayList();
		Packet view = worldViews.fetchObject(worldViewId, (short) 3211);
		// An unknown view id gives an empty list; an index with no actor adds a null.
		for (int i = 0; view != null && i < ListUtil.size(view.actorIndices, (short) 0); ++i) {
			entities.add(view.findActor(ListUtil.get(view.actorIndices, i, (byte) 0), 0));
		}
		return entities;
	}

	/**
	 * Hands the host a map element's config (MapElementDefinition); an id with no definition gives
	 * a default one.
	 */
	@Override
	public net.runelite.api.worldmap.MapElementConfig getMapElementConfig(int id) {
		return MapElementDefinition.getDefinition(id);
	}

	// == sound_ui ==
	/**
	 * The interface input pass (LayerKind.renderEntities): the queues its Commands go on (script,
	 * release and timer events; the script engine runs them), the pressed and dragged widgets and
	 * where they were found this pass, the drag events and target, and the menu and target mode.
	 */
	static final IntrusiveList scriptQueue = new IntrusiveList();
	static final IntrusiveList releaseQueue = new IntrusiveList();
	static final IntrusiveList timerQueue = new IntrusiveList();
	static final IntrusiveList dragEvents = new IntrusiveList();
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
		// mapLoaded is false from the start of every rebuild until something sets it again.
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
		// Half-open: with the field's box of 232..532 by 330..370, x 532 is outside.
		return x >= left && y >= top && x < right && y < bottom;
	}

	/**
	 * The interface the client opens at start (the interfaces that would hold a text field come
	 * from game data that isn't here): group TEXT_FIELD_GROUP of the interface store, holding one
	 * plain text field at FIELD_X, FIELD_Y, and the key controller bound to it.
	 */
	static final int TEXT_FIELD_GROUP = 0;
	static final int FIELD_X = 232;
	static final int FIELD_Y = 330;
	static Widget textField;
	static GameKeyController keyController;

	/** The logic tick at which the area sounds were last updated. */
	static long soundTick;

	/**
	 * Opens the text field (its script arguments: none on focus or change, "submit" on Enter) in
	 * the interface store, and registers the keyboard on the canvas with the key controller as its
	 * listener, bound to the field.
	 */
	static void openTextField(java.awt.Component canvas) {
		textField = new Widget();
		textField.setType(12);
		// Must come before bindEditor, which sizes the editor from getWidth and getHeight: here
		// 300 by 40.
		textField.setBounds(FIELD_X, FIELD_Y, 300, 40);
		// Only the submit arguments are set, so focus and change send nothing.
		textField.bindEditor(new EditRecord(canvas.getFontMetrics(TextRenderer.FONT)), null, new Object[] {"submit"}, null);
		// TEXT_FIELD_GROUP + 1 groups, so group 0 is a valid index.
		AudioPreferences.widgets = new ConfigCache(TEXT_FIELD_GROUP + 1);
		AudioPreferences.widgets.add(TEXT_FIELD_GROUP, new Widget[] {textField});
		// The shared instance is set before the keyboard attaches to the canvas.
		KeyInput.instance = keyboard;
		keyboard.attach(canvas);
		keyController = new GameKeyController();
		// Added as a listener before setTarget binds it to the field.
		keyboard.addListener(keyController);
		keyController.setTarget(textField, Integer.MAX_VALUE);
	}

	/**
	 * One drawn frame of the sound and interface parts: the area sounds, for the logic ticks since
	 * the last frame; then, once the text field is open, the keyboard and pointer, the widget input
	 * pass over the open interface, the commands it queued (to the script engine), and the field
	 * drawn on the canvas.
	 */
	void updateSoundUi() {
		// Ticks since the last frame: with logicTicks at 57 and soundTick at 55, elapsed is 2. A
		// frame with no tick in between gives 0.
		int elapsed = (int) (this.logicTicks - soundTick);
		// Stored before the update, so each tick is counted once across frames.
		soundTick = this.logicTicks;
		updateAreaSounds(elapsed);
		// Area sounds run from the first frame; the rest waits for openTextField.
		if (textField == null) {
			return;
		}

		keyboard.poll();
		// The pointer before poll, kept to tell a move from a button held still.
		int lastX = MouseState.x * -41687009;
		int lastY = MouseState.y * -1952176513;
		MouseState.poll();
		// The pointer in the field's own coordinates: a left press inside the field places the
		// caret (Shift held: extends the selection from the last press), a move with the button
		// held drags the selection. handleShiftClick is the press copy whose stored values the
		// drag and the repeat click read back.
		TextEditor editor = textField.getEditor(0);
		int fieldX = MouseState.x * -41687009 - FIELD_X;
		int fieldY = MouseState.y * -1952176513 - FIELD_Y;
		// A fresh left click inside the field, whose size comes from the widget (300 by 40).
		if (MouseState.clickButton * 795827763 == 1 && mouseInside(FIELD_X, FIELD_Y, FIELD_X + textField.getWidth(), FIELD_Y + textField.getHeight())) {
			editor.handleShiftClick(fieldX, fieldY, false, keyboard.isDown(81, 0), (byte) 3);
		} else if (MouseState.button * -1444120391 == 1 && (fieldX + FIELD_X != lastX || fieldY + FIELD_Y != lastY)) {
			editor.handleDrag(fieldX, fieldY, 0);
		}

		Widget[] widgets = AudioPreferences.widgets.groups[TEXT_FIELD_GROUP];
		// The whole canvas is the clip; both canvas sizes are read back through their factors.
		LayerKind.renderEntities(widgets, 0, widgets.length - 1, -1, -1, 0, 0, canvasWidth * -250679513, canvasHeight * -1725306701, 0, 0, (byte) 0);
		// The three queues run in this order each frame, after the pass that filled them.
		Command.runAll(scriptQueue);
		Command.runAll(releaseQueue);
		Command.runAll(timerQueue);
		java.awt.Graphics graphics = this.canvas.getGraphics();
		// getGraphics answers null while the canvas can't be drawn on; then the field isn't drawn
		// this frame.
		if (graphics != null) {
			TextRenderer.draw(graphics, textField, FIELD_X, FIELD_Y);
			// Disposed after each draw, since each getGraphics call hands out its own context.
			graphics.dispose();
		}
	}

	/**
	 * Updates the area sounds of every view for the local player's position (SceneObjects'
	 * resolved point and level) and the entity that carries its view; nothing while the local
	 * view holds no local player. The one-shot delays count down in logic ticks.
	 */
	static void updateAreaSounds(int elapsed) {
		// localWorldViewId starts at 1511140419, which is -1 times -1511140419, so until something
		// sets it this looks up the top-level view.
		Packet view = worldViews.fetchObject(localWorldViewId * 1992130453, (short) 3211);
		// With no local player definition at currentPlane there is no position to hear from, so
		// nothing is updated.
		if (view == null || view.getDefinition(currentPlane * 1658742543, 0) == null) {
			return;
		}

		Comparison position = SceneObjects.buildRenderableAt(worldViews, 0);
		AreaSound.updateAmbientSounds(worldViews.getGroupForPlane(0), position.level, (int) position.x, (int) position.z, elapsed);
		// The position comes from a pool and goes back once the sounds are updated.
		position.release(0);
	}

	/**
	 * Hands the host the area sounds of the world view the local player is in, in list order (read
	 * along the links, leaving the list's cursor to the frame's walk).
	 */
	@Override
	public java.util.List getAmbientSoundEffects() {
		java.util.List sounds = new java.util.ArrayList();
		Packet view = worldViews.fetchObject(localWorldViewId * 1992130453, (short) 3211);
		if (view != null) {
			NodeDeque list = Packet.getAreaSounds(view, 0);
			// Starts after the sentinel and stops on it, so an empty list gives an empty result.
			for (Node node = list.sentinel.next; node != list.sentinel; node = node.next) {
				sounds.add(node);
			}
		}

		return sounds;
	}
}
