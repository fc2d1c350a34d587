/*
 * After starting the client it hands stdin to a daemon console thread; every console command reads
 * or drives client state, directly or through the host API, and prints the result, and end of
 * input stops only that thread, never the client.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import net.runelite.api.hooks.Callbacks;

/**
 * Stands in for the host's launcher: it makes the client, hands it a callbacks object that prints
 * each event posted to it, puts the applet in a 765x503 window and starts it. Closing the window
 * ends the program through the shell's own window handling (windowClosing, destroy, shutdown).
 */
public class Launcher {

	public static void main(String[] args) {
		client c = new client();
		// Set before init and start so the console's ClientHolder.instance calls reach this
		// client.
		ClientHolder.instance = c;
		c.callbacks = new PrintingCallbacks();

		Frame frame = new Frame("client");
		c.frame = frame;
		frame.addWindowListener(c);
		frame.setVisible(true);
		// Insets are read after setVisible because an AWT frame reports zero insets until it is
		// shown; adding them makes the inner area 765 by 503.
		Insets insets = frame.getInsets();
		frame.setSize(765 + insets.left + insets.right, 503 + insets.top + insets.bottom);

		c.init();
		c.start();

		Thread console = new Thread(Launcher::readCommands, "Console");
		// As a daemon the console thread never by itself keeps the JVM running.
		console.setDaemon(true);
		console.start();
	}

	/**
	 * The console: one command a line, its first word naming it, the rest its arguments. A command
	 * that fails prints its error, and the next line is read.
	 */
	static void readCommands() {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while (true) {
			try {
				String line = in.readLine();
				if (line == null) {
					return;
				}
				String[] words = line.trim().split("\\s+");
				if (words[0].isEmpty()) {
					continue;
				}

				// Arguments are indexed without length checks; a missing or non-numeric one throws
				// and the outer catch prints it.
				switch (words[0]) {
					case "anim": {
						net.runelite.api.Animation animation = ClientHolder.instance.getAnimation(Integer.parseInt(words[1]));
						System.out.println("animation " + animation.getId() + ": frames " + animation.getNumFrames() + ", duration " + animation.getDuration()
							+ ", frame lengths " + java.util.Arrays.toString(animation.getFrameLengths()) + ", frame step " + animation.getFrameStep()
							+ ", maya " + animation.isMayaAnim() + ", restart mode " + animation.getRestartMode());
						break;
					}
					case "container": {
						net.runelite.api.ItemContainer container = ClientHolder.instance.getItemContainer(Integer.parseInt(words[1]));
						if (container == null) {
							System.out.println("no container " + words[1]);
						} else {
							System.out.println("container " + container.getId() + ": " + container.size() + " slots, " + container.count() + " used, "
								+ java.util.Arrays.toString(container.getItems()) + (words.length > 2 ? ", count of " + words[2] + " " + container.count(Integer.parseInt(words[2])) : ""));
						}
						break;
					}
					case "design":
						// The designer's edits, as its interface scripts call them on the local
						// player's appearance; the appearance is printed after.
						if (client.localAppearance != null) {
							boolean back = words.length > 3 && words[3].equals("back");
							switch (words[1]) {
								case "kit": {
									// cycleKit steps until a kit fits and does not return while none does.
									int part = Integer.parseInt(words[2]);
									boolean fits = false;
									for (int kit = 0; kit < GlobalState.count * -2122223381; ++kit) {
										GlobalState entry = KitDefinitionLoader.getKit(kit, -2145851402);
										// The flag gathers over every kit, so a single visible kit
										// that fits the part for the current gender is enough.
										fits |= entry != null && !entry.hidden && entry.fits(part, client.localAppearance.gender * 557987011, 142878721);
									}
									if (fits) {
										client.localAppearance.cycleKit(part, back, (byte) 1);
									} else {
										System.out.println("design: no kit fits part " + part);
									}
									break;
								}
								case "colour":
									client.localAppearance.cycleColor(Integer.parseInt(words[2]), back, (byte) 0);
									break;
								case "gender":
									client.localAppearance.setGender(Integer.parseInt(words[2]), (byte) 1);
									break;
								case "equip":
									client.localAppearance.equipItem(Integer.parseInt(words[2]), (byte) 0);
									break;
								default:
									System.out.println("design: kit|colour <slot> [back], gender <0|1>, equip <item>");
							}
						}
						// falls through to print the appearance
					case "appearance": {
						// Design reaches here too: after its edit, after its usage line, or at
						// once when there is no local appearance.
						net.runelite.api.PlayerComposition composition = ClientHolder.instance.getLocalPlayerComposition();
						if (composition == null) {
							System.out.println("no appearance");
							break;
						}

						StringBuilder slots = new StringBuilder();
						for (net.runelite.api.kit.KitType type : net.runelite.api.kit.KitType.values()) {
							slots.append(' ').append(type.getIndex()).append(':').append(composition.getKitId(type)).append('/').append(composition.getEquipmentId(type));
						}

						System.out.println("appearance: gender " + composition.getGender() + ", equipment " + java.util.Arrays.toString(composition.getEquipmentIds())
							+ ", colours " + java.util.Arrays.toString(composition.getColors()) + ", kit/item by slot" + slots);
						break;
					}
					case "pose": {
						// pose <anim> <frame>: the local player's model posed with that frame of the
						// sequence (PlayerAppearance.getModel): its vertex count, bounds and first
						// vertices. A sequence with no frame there (no file: no frames) is not posed.
						if (client.localAppearance == null) {
							System.out.println("pose: no appearance");
							break;
						}
						SequenceDefinition sequence = ConfigDefinition.getItemDefinition(Integer.parseInt(words[1]), 0);
						int frame = Integer.parseInt(words[2]);
						// Reads as (no frame ids and not a maya sequence) or frame past the end,
						// since && binds before ||.
						if (sequence.frameIds == null && !sequence.isMayaAnim() || frame >= sequence.getNumFrames()) {
							System.out.println("pose: sequence " + words[1] + " has no frame " + frame);
							break;
						}
						Model3 model = client.localAppearance.getModel(sequence, frame, null, -1, 1109059105);
						if (model == null) {
							System.out.println("pose: the model's parts are not loaded");
							break;
						}
						int[][] axes = { model.verticesX, model.verticesY, model.verticesZ };
						StringBuilder shape = new StringBuilder();
						for (int[] axis : axes) {
							// copyOf cuts or zero-pads each axis to vertexCount, so only counted
							// vertices set the bounds; with no vertices min and max print 0.
							int[] values = java.util.Arrays.copyOf(axis, model.vertexCount);
							shape.append(' ').append(java.util.Arrays.stream(values).min().orElse(0)).append("..").append(java.util.Arrays.stream(values).max().orElse(0));
						}
						shape.append(", first vertices");
						for (int i = 0; i < Math.min(4, model.vertexCount); ++i) {
							shape.append(" (").append(model.verticesX[i]).append(',').append(model.verticesY[i]).append(',').append(model.verticesZ[i]).append(')');
						}
						System.out.println("pose " + words[1] + " frame " + frame + ": " + model.vertexCount + " vertices, bounds x y z" + shape);
						break;
					}
					case "friends":
					case "ignores": {
						// The host's read of the friend or ignore list that the client hands on.
						net.runelite.api.NameableContainer list = words[0].equals("friends") ? ClientHolder.instance.getFriendContainer() : ClientHolder.instance.getIgnoreContainer();
						if (list == null) {
							System.out.println(words[0] + ": not started");
							break;
						}
						System.out.println(words[0] + ": " + list.getCount() + " of " + list.getSize());
						for (net.runelite.api.Nameable entry : list.getMembers()) {
							String world = entry instanceof net.runelite.api.Friend ? " world " + ((net.runelite.api.Friend) entry).getWorld() : "";
							System.out.println("  " + entry.getName() + (entry.getPrevName() == null ? "" : " (previous name " + entry.getPrevName() + ")") + world);
						}
						break;
					}
					case "addfriend":
					case "delfriend":
					case "addignore":
					case "delignore": {
						// A request of the interface scripts, through the entry they call.
						SocialManager social = LoginScreenAnimation.socialManager;
						// The name is the rest of the line, so names with spaces stay whole:
						// "addfriend a b" gives "a b".
						String name = line.trim().substring(words[0].length()).trim();
						if (social == null) {
							System.out.println(words[0] + ": not started");
						} else if (words[0].equals("addfriend")) {
							social.addFriend(name, 0);
						} else if (words[0].equals("delfriend")) {
							SocialManager.removeFriendAndSync(social, name, (byte) 2);
						} else if (words[0].equals("addignore")) {
							social.addIgnoreChecked(name, 1885040757);
						} else {
							SocialManager.addIgnore(social, name, true, 0);
						}
						break;
					}
					case "chat": {
						// The host's read of the friends chat channel: every member, or one by name;
						// with each member's friend and ignored flags as the client's chat reads them.
						net.runelite.api.FriendsChatManager chat = ClientHolder.instance.getFriendsChatManager();
						String name = line.trim().substring(words[0].length()).trim();
						if (chat == null) {
							System.out.println("chat: in no channel");
							break;
						}
						System.out.println("chat: " + chat.getName() + ", owner " + chat.getOwner() + ", " + chat.getCount() + " of " + chat.getSize() + " members, kick rank " + chat.getKickRank() + ", my rank " + chat.getMyRank());
						net.runelite.api.Nameable[] members = name.isEmpty() ? chat.getMembers() : new net.runelite.api.Nameable[] { chat.findByName(name) };
						for (net.runelite.api.Nameable entry : members) {
							if (entry == null) {
								System.out.println("  no member " + name);
								continue;
							}
							FriendsChatMemberImpl member = (FriendsChatMemberImpl) entry;
							System.out.println("  " + member.getName() + " world " + member.getWorld() + " rank " + member.getRank() + (member.isActive() ? " friend" : "") + (member.isJoined() ? " ignored" : ""));
						}
						break;
					}
					case "clan": {
						// The host's read of a clan channel slot: the channel, its members in list
						// order and in name order, or with a name the member found by it.
						net.runelite.api.clan.ClanChannel channel = ClientHolder.instance.getClanChannel(Integer.parseInt(words[1]));
						if (channel == null) {
							System.out.println("clan " + words[1] + ": none");
						} else if (words.length > 2) {
							System.out.println("clan find " + words[2] + ": " + channel.findMember(line.trim().split("\\s+", 3)[2]));
						} else {
							ClanChannelData data = (ClanChannelData) channel;
							System.out.println("clan " + channel.getName() + ": talk rank " + data.talkRank + ", join rank " + data.joinRank + ", " + channel.getMembers().size() + " members");
							for (Object member : channel.getMembers()) {
								System.out.println("  " + member);
							}
							StringBuilder sorted = new StringBuilder("  by name:");
							for (int index : data.getSortedIndices()) {
								sorted.append(' ').append(((ClanMember2) channel.getMembers().get(index)).getUsername());
							}
							System.out.println(sorted);
						}
						break;
					}
					case "clanaction":
						// The clan member action an interface script sends: channel slot, member index.
						WidgetSlot.sendWidgetAction(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
						System.out.println("clanaction: " + client.connection.queue.size() + " packets queued");
						break;
					case "worldsort": {
						// The world select's sort: a key (0 id, 1 players, 2 index, 3 flag F) and a
						// direction (1 up, 0 down) put in front of the sort order; the list is printed.
						if (ClientHolder.instance.getWorldList() == null) {
							System.out.println("worldsort: no world list");
							break;
						}
						WorldEntry.setSortKey(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
						for (net.runelite.api.World world : ClientHolder.instance.getWorldList()) {
							System.out.println("  world " + world.getId() + " players " + world.getPlayerCount() + " index " + world.getIndex() + " types " + world.getTypes());
						}
						break;
					}
					case "volume": {
						// Sets a volume through the setter an interface script calls (music,
						// effects or area), then prints the preferences.
						AudioPreferences preferences = BufferHolder.preferences;
						int level = Integer.parseInt(words[2]);
						if (words[1].equals("music")) {
							preferences.setEffectLevelAndPost(level, 0);
						} else if (words[1].equals("effects")) {
							preferences.setSoundEffectVolumeAndPost(level, 0);
						} else if (words[1].equals("area")) {
							preferences.setAreaVolumeAndPost(level, 0);
						} else {
							System.out.println("volume: music|effects|area <level>");
							// An unknown volume kind stops here; the three known ones fall through
							// to print the preferences.
							break;
						}
					}
						// falls through to print the preferences
					case "prefs": {
						// The host's read of the preferences record.
						net.runelite.api.Preferences read = ClientHolder.instance.getPreferences();
						AudioPreferences record = (AudioPreferences) read;
						System.out.println("prefs: username " + read.getRememberedUsername() + ", hide username " + read.getHideUsername()
							+ ", music " + record.getEffectLevel() + ", effects " + read.getSoundEffectVolume() + ", area " + read.getAreaSoundEffectVolume()
							+ ", ambient " + record.getAmbientVolume(0) + ", master " + record.getMasterVolume() + ", music volume " + record.getMusicVolume((byte) 0)
							+ ", instrument " + record.getInstrumentVolume(0) + ", gain " + record.getGain() + ", speech " + record.isSpeechEnabled()
							+ ", music on " + record.isMusicEnabled() + ", ambient muted " + record.isMusicDisabled() + ", sound " + AudioPreferences.isSoundEnabled(record)
							+ ", entries " + record.entries);
						break;
					}
					case "resource": {
						// The template widget's JSON resource: the loader's state, the options
						// (name, type, value) and the widget's text expanded from them.
						ResourceLoader loader = client.templateWidget.template;
						System.out.println("resource " + loader.sourceUrl + ": state " + loader.getStateValue(0) + ", version " + loader.version * 195764803);
						if (loader.hasData()) {
							for (Object item : NamedOption.getItems(loader)) {
								Option option = (Option) item;
								System.out.println("  option " + Option.getName(option, (short) 0) + " type " + option.getTypeCode(0)
									+ " value " + (option.getTypeCode(0) == 0 ? Integer.toString(option.readValue(0)) : option.getLabel(0)));
							}
							System.out.println("  text: " + WidgetType.expandTemplate(client.templateWidget));
						}
						break;
					}
					case "views":
						// The host's read of the world views, and of the world entities in each.
						for (Object entry : ClientHolder.instance.getWorldViews()) {
							net.runelite.api.WorldView view = (net.runelite.api.WorldView) entry;
							System.out.println("view " + view.getId() + " plane " + view.getPlane() + " base " + view.getBaseX() + "," + view.getBaseY() + " size " + view.getSizeX() + "x" + view.getSizeY());
							for (Object item : ClientHolder.instance.getWorldEntities(view.getId())) {
								net.runelite.api.WorldEntity entity = (net.runelite.api.WorldEntity) item;
								System.out.println("  entity carrying view " + entity.getWorldView().getId() + " at " + entity.getTileX() + "," + entity.getTileY() + " level " + entity.getTileLevel());
							}
						}
						break;
					case "view": {
						// A view looked up by id (view <id>) or by point (view <x> <y>).
						Packet view = words.length > 2 ? SceneObjects.findObjectAt(client.worldViews, Integer.parseInt(words[1]), Integer.parseInt(words[2]), (byte) 4)
							: client.worldViews.fetchObject(Integer.parseInt(words[1]), (short) 3211);
						System.out.println(view == null ? "no view" : view.toString());
						break;
					}
					// Sizes are read only when both are given; a lone sizeX leaves both at 8.
					case "spawn":
						// spawn <id> <x> <y> [<sizeX> <sizeY>]: a world entity at tile (x, y) carrying
						// a view of sizeX by sizeY tiles (8 by 8 by default).
						client.spawnWorldEntity(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
							words.length > 5 ? Integer.parseInt(words[4]) : 8, words.length > 5 ? Integer.parseInt(words[5]) : 8);
						break;
					case "despawn":
						client.despawnWorldEntity(Integer.parseInt(words[1]));
						break;
					case "step":
						// step <id> <x> <y>: queues a step of the world entity toward tile (x, y).
						client.queueStep(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
						break;
					case "change": {
						// change <view> <level> <layer> <x> <y> <oldId> <newId> <type> <start> <end>:
						// a timed object change, run by the ticks.
						int[] a = new int[10];
						// All ten numbers must parse before anything is queued, so a short or bad
						// line changes nothing.
						for (int i = 0; i < 10; ++i) {
							a[i] = Integer.parseInt(words[i + 1]);
						}
						client.queueTimedChange(client.worldViews.fetchObject(a[0], (short) 3211), a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[9]);
						break;
					}
					case "objects": {
						// The objects placed in a view's scene: level, layer, x, y: id, variant, type.
						Packet view = client.worldViews.fetchObject(Integer.parseInt(words[1]), (short) 3211);
						for (Object key : view.scene.objects.keySet()) {
							long k = (Long) key;
							// Key bits 48 and up give the level, then 16-bit fields for layer, x
							// and y: 0x0001000200030004 prints "1 2 3,4".
							System.out.println("  " + (k >> 48) + " " + (k >> 32 & 0xffff) + " " + (k >> 16 & 0xffff) + "," + (k & 0xffff) + ": "
								+ java.util.Arrays.toString((int[]) view.scene.objects.get(key)));
						}
						break;
					}
					case "regions":
						// What the last region packet listed: region ids with their map and landscape
						// groups, and the instance flag; then those of the last world view's region.
						System.out.println("regions " + java.util.Arrays.toString(RegionKeys.regionIds) + ", map groups " + java.util.Arrays.toString(MapFileIds.ids)
							+ ", landscape groups " + java.util.Arrays.toString(LandscapeFileIds.ids) + ", instance " + client.isDynamicRegion);
						System.out.println("view regions " + java.util.Arrays.toString(IndexTables.secondaryIndexTable) + ", map groups " + java.util.Arrays.toString(SocialManager.scratchArray)
							+ ", landscape groups " + java.util.Arrays.toString(RegionFileIds.fileIds));
						break;
					case "zoom":
						// The world map interface's zoom, as the host sets it.
						ClientHolder.instance.getWorldMap().setWorldMapZoom(Float.parseFloat(words[1]));
						break;
					case "element": {
						// The host's read of a map element config.
						net.runelite.api.worldmap.MapElementConfig config = ClientHolder.instance.getMapElementConfig(Integer.parseInt(words[1]));
						Object icon = config.getMapIcon(false);
						System.out.println("element " + words[1] + ": category " + config.getCategory() + ", icon " + (icon == null ? "none" : ((Sprite) icon).width + "x" + ((Sprite) icon).height));
						break;
					}
					case "worldmap": {
						// worldmap load <name> | draw <x1> <y1> <x2> <y2> | icons <x1> <y1> <x2> <y2> <px> <py>;
						// with no argument, the host's read of the map's regions.
						WorldMapLoader map = client.worldMapLoader;
						if (map == null) {
							System.out.println("worldmap: no map archive");
						} else if (words.length > 2 && words[1].equals("load")) {
							if (!client.loadWorldMapArea(words[2])) {
								System.out.println("worldmap " + words[2] + ": no such area");
								break;
							}
							map = client.worldMapLoader;
							System.out.println("worldmap " + words[2] + ": " + (map.isLoaded() ? "loaded, base " + map.getBaseX() + "," + map.getBaseY() : "not loaded"));
						} else if (words.length > 5) {
							int x1 = Integer.parseInt(words[2]), y1 = Integer.parseInt(words[3]), x2 = Integer.parseInt(words[4]), y2 = Integer.parseInt(words[5]);
							if (words[1].equals("draw")) {
								int drawn = 0;
								for (int pixel : client.drawWorldMap(x1, y1, x2, y2)) {
									drawn += pixel != 0 ? 1 : 0;
								}
								System.out.println("worldmap drew " + drawn + " pixels");
							} else {
								// As drawn by worldmap draw: the view's bottom edge at the foot of the box.
								int height = (int) ((y2 - y1) * client.worldMap.getWorldMapZoom());
								// The height is the box's map height times zoom, truncated: y2 -
								// y1 of 100 at zoom 1.5 gives 150.
								System.out.println("worldmap icons " + map.findIconsAt(x1, y1, x2, y2, 0, 0, 0, height, Integer.parseInt(words[6]), Integer.parseInt(words[7]), 0));
							}
						} else {
							net.runelite.api.worldmap.WorldMapRenderer renderer = ClientHolder.instance.getWorldMapRenderer();
							net.runelite.api.worldmap.WorldMapRegion[][] regions = renderer.getMapRegions();
							System.out.println("worldmap loaded " + renderer.isLoaded() + (regions == null ? "" : ", " + regions.length + "x" + regions[0].length + " regions"));
							for (int i = 0; regions != null && i < regions.length; ++i) {
								for (net.runelite.api.worldmap.WorldMapRegion region : regions[i]) {
									System.out.println("  " + region);
								}
							}
						}
						break;
					}
					case "moveto": {
						// The local player's tile and level, as a player update would set them (the
						// files hold no decoder for one); the player is made in the local view on
						// first use.
						Packet view = client.worldViews.fetchObject(client.localWorldViewId * 1992130453, (short) 3211);
						ModelDefinition player = view.getDefinition(client.currentPlane * 1658742543, 0);
						if (player == null) {
							player = new ModelDefinition();
							// Stored under the same key getDefinition reads, so later moveto and
							// walk commands find this player.
							NodeList2.put(view.definitionTable, player, client.currentPlane * 1658742543);
						}
						player.placeAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
						player.plane = words.length > 3 ? Integer.parseInt(words[3]) : 0;
						System.out.println("local player at " + player.getSceneX(0) + "," + player.getSceneY((byte) 0) + " level " + player.plane);
						break;
					}
					case "walk": {
						// walk <x> <y> [routed]: the local player that moveto made walks to tile (x, y)
						// through AsyncRandom.walkTo (routed: with the path finder's steps between)
						// over the local view's scene; the queued steps print newest first.
						Packet view = client.worldViews.fetchObject(client.localWorldViewId * 1992130453, (short) 3211);
						ModelDefinition player = view.getDefinition(client.currentPlane * 1658742543, 0);
						if (player == null) {
							System.out.println("walk: no local player (moveto makes it)");
							break;
						}
						VolumeMode mode = words.length > 3 && words[3].equals("routed") ? VolumeMode.ROUTED : VolumeMode.FIRST;
						AsyncRandom.walkTo(player, client.localScene, Integer.parseInt(words[1]), Integer.parseInt(words[2]), mode);
						StringBuilder steps = new StringBuilder();
						for (int i = 0; i < player.pathLength; ++i) {
							steps.append(' ').append(player.pathX[i]).append(',').append(player.pathY[i]);
						}
						// Shifting by 7 turns scene units into tiles at 128 per tile, e.g. 1664
						// gives tile 13.
						System.out.println("walk: " + player.pathLength + " steps queued, newest first:" + steps + "; local player at tile "
							+ (player.getSceneX(0) >> 7) + "," + (player.getSceneY((byte) 0) >> 7));
						break;
					}
					case "areasound": {
						// An object with an area sound placed in the local view, as loading the
						// object would (the files hold no object decoder): areasound x y width
						// length effect minRadius maxRadius [minDelay maxDelay effect...], in tiles
						// and logic ticks.
						int[] n = new int[words.length - 1];
						for (int i = 0; i < n.length; i++) {
							n[i] = Integer.parseInt(words[i + 1]);
						}
						// Numbers from the tenth on are one-shot effects; the delays default to 0,
						// while fewer than seven numbers throw at n[6].
						int[] oneShots = n.length > 9 ? java.util.Arrays.copyOfRange(n, 9, n.length) : null;
						ScriptVar object = new ScriptVar(-1);
						object.setSound(n[2], n[3], n[4], n[5], n[6], n.length > 7 ? n[7] : 0, n.length > 8 ? n[8] : 0, oneShots);
						Packet view = client.worldViews.fetchObject(client.localWorldViewId * 1992130453, (short) 3211);
						Packet.getAreaSounds(view, 0).addLast(new AreaSound(view.getId(), 0, n[0], n[1], 0, object));
						System.out.println("area sound added");
						break;
					}
					case "focus":
						// What an interface script does to give the text field the keys again (Enter
						// releases it): binds the key controller to it.
						client.keyController.setTarget(client.textField, Integer.MAX_VALUE);
						System.out.println("text field focused");
						break;
					case "sounds": {
						// The host's read of the area sounds, then what is playing.
						for (Object entry : ClientHolder.instance.getAmbientSoundEffects()) {
							net.runelite.api.AmbientSoundEffect sound = (net.runelite.api.AmbientSoundEffect) entry;
							System.out.println("area sound: effect " + sound.getSoundEffectId() + " plane " + sound.getPlane() + " from " + sound.getMinPosition()
								+ " to " + sound.getMaxPosition() + " one-shots " + java.util.Arrays.toString(sound.getBackgroundSoundEffectIds()));
						}
						SoundDevice device = Engine.instance == null ? null : Engine.instance.device;
						System.out.println("mixer: " + Engine.soundMixer.size() + " playing" + (device == null ? ", no device" : "; device: " + device.blocks + " blocks, last block's peak " + device.peak));
						break;
					}
					default:
						System.out.println("unknown command: " + words[0]);
				}
			} catch (Exception e) {
				System.out.println("console: " + e);
			}
		}
	}

	/**
	 * Prints one line per event: its class and what each of its getters returns, or for an event
	 * with no getters its toString.
	 */
	static final class PrintingCallbacks implements Callbacks {

		@Override
		public void post(Object event) {
			System.out.println("event " + describe(event));
		}

		@Override
		public void postDeferred(Object event) {
			System.out.println("event (deferred) " + describe(event));
		}

		@Override
		public void error(String message, Throwable throwable) {
			System.out.println("error " + message + ": " + throwable);
		}

		static String describe(Object event) {
			StringBuilder line = new StringBuilder(event.getClass().getSimpleName());
			for (Method method : event.getClass().getMethods()) {
				String name = method.getName();
				// A getter needs a name past its prefix, so a bare get or is method is skipped.
				boolean getter = name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2;
				// getClass is declared by Object and is skipped here, so the class name appears
				// only once, at the front.
				if (!getter || method.getParameterCount() != 0 || method.getDeclaringClass() == Object.class) {
					continue;
				}

				try {
					// A named entry or an animation shows by its name or id.
					Object value = method.invoke(event);
					if (value instanceof net.runelite.api.Nameable) {
						value = ((net.runelite.api.Nameable) value).getName();
					} else if (value instanceof net.runelite.api.Animation) {
						value = "animation " + ((net.runelite.api.Animation) value).getId();
					}
					line.append(' ').append(name).append('=').append(value);
				} catch (Exception e) {
					line.append(' ').append(name).append("=?");
				}
			}

			// An event with no getters prints what its own toString says it carries.
			return line.length() == event.getClass().getSimpleName().length() ? event.toString() : line.toString();
		}
	}
}
