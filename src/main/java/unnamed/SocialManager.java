/*
 * Keeps the client's friend list and ignore list, both keyed by ChatMemberKey values built from
 * names with one shared nodeFactory. Add requests are checked locally in a fixed order: null name,
 * invalid key, full list, the local player, already listed. The first check that matches shows a
 * chat message; if none matches, a request packet is sent, made of a length byte from nameLength
 * followed by the name as a C-string. Removals drop the local entry, set client.friendCycle from
 * client.updateCycle, and send a packet only when the name was listed; friend removals then
 * release cached model definitions in every world view, notify config listeners and refresh the
 * chat hub. Pending login entries on the friend list are drained once they are more than five
 * seconds old, each with a logged-in or logged-out game message, while a shared state field is
 * written by the reset methods and read by the readiness checks.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class SocialManager
{
	/**
	 * Friend entries, including the pendingLogins queue that the prune methods walk; created in
	 * the constructor from the same nodeFactory as ignores.
	 */
	public final FriendList friends;

	/**
	 * Shared by both lists and by every ChatMemberKey this class builds from a name.
	 */
	final NodeFactory nodeFactory;

	static int[] scratchArray;

	static final int STATE_ACTIVE = 2;

	/**
	 * Starts at 0 and goes back to 0 in resetAll; resetLists, resetState, resetStateOf and
	 * clearState store fixed values in it, and the readiness checks multiply it by a constant
	 * before comparing with 2.
	 */
	int state = 0;

	public static final int BUFFER_CAPACITY = 2048;

	/**
	 * Ignore entries; the capacity checks compare its length with 100, and lookups and removals go
	 * through a ChatMemberKey.
	 */
	public final LinkedTable ignores;

	/**
	 * The product is plain int arithmetic that wraps, so the result depends on the exact value
	 * stored in state and not on its size.
	 */
	boolean isReady()
	{
		return state * 278615268 == 2;
	}

	/**
	 * Applies friend-list updates read from buffer, sets state, and then runs the same release,
	 * notify and refresh steps as the friend removal methods. A token other than -882546654 ends
	 * the world-view loop with a return at its head, or with IllegalStateException inside it or in
	 * the listener and hub steps.
	 */
	final void resetLists(PacketBuffer2 buffer, int size, int token)
	{
		try
		{
			// Decoding comes first so that listeners and the hub are notified only after the list
			// has changed.
			friends.decodeUpdatesStrict(buffer, size, -1327791768);
			state = -1598149090;

			// For each world view, each id in client.definitionIndex is looked up in that view's
			// definitionTable, and any model found is released; ids with no model are skipped.
			Iterator iterator = client.worldViews.iterator();
			while(iterator.hasNext())
			{
				if(token != -882546654)
				{
					return;
				}
				Packet packet = (Packet)iterator.next();
				for(int i = 0; i < client.definitionIndex.count * -2126448481; ++i)
				{
					if(token != -882546654)
					{
						throw new IllegalStateException();
					}
					ModelDefinition model = (ModelDefinition)packet.definitionTable.get(client.definitionIndex.ids[i]);
					if(model != null)
					{
						if(token != -882546654)
						{
							return;
						}
						ModelDefinition.release(model, -1896611838);
					}
				}
			}

			// Every listener in ConfigNotifier.listeners gets notifyUpdate in iteration order.
			Iterator listenerIterator = ConfigNotifier.listeners.iterator();
			while(listenerIterator.hasNext())
			{
				if(token != -882546654)
				{
					throw new IllegalStateException();
				}
				ChatListener.notifyUpdate((ChatListener)listenerIterator.next(), -480321233);
			}

			// ChatHub.instance may be null, in which case the refresh is skipped and the method
			// ends normally.
			if(null != ChatHub.instance)
			{
				if(token != -882546654)
				{
					throw new IllegalStateException();
				}
				ChatHub.instance.refresh((byte) 5);
			}
		}
		catch(RuntimeException runtimeexception)
		{
			// Any RuntimeException is rethrown wrapped with a label string; every method here that
			// has a catch block does the same.
			throw ExceptionWrapper.wrap(runtimeexception, "bb.aa(" + ')');
		}
	}

	/**
	 * Drains pendingLogins from the head, advancing with takeNextNode. Entries past the cutoff are
	 * announced and unlinked, and younger entries stay in the queue for a later call.
	 */
	public static void pruneExpiredFriends(SocialManager manager)
	{
		PendingLoginEntry pendingLoginEntry = (PendingLoginEntry)manager.friends.pendingLogins.pollHead();

		while(pendingLoginEntry != null)
		{
			// Clock.currentTimeMillis is divided by 1000 so the comparison is in whole seconds. An entry expires
			// once its time is more than 5 below the current second.
			if(pendingLoginEntry.time * 35294047 < Clock.currentTimeMillis((byte) -33) / 1000L - 5L)
			{
				// world above 0 announces a login and world 0 announces a logout; a negative world
				// gets no message, but the entry is still unlinked.
				if(pendingLoginEntry.world > 0)
				{
					Messages.sendGame(5, "", pendingLoginEntry.name + Texts.LOGGED_IN,
							(byte) 15);
				}

				if(pendingLoginEntry.world == 0)
				{
					Messages.sendGame(5, "", pendingLoginEntry.name + Texts.LOGGED_OUT,
							(byte) 15);
				}

				Node.unlink(pendingLoginEntry);
			}

			pendingLoginEntry = (PendingLoginEntry)manager.friends.pendingLogins.takeNextNode();
		}
	}

	/**
	 * Removes name from the ignore list on this side and can also tell the server. removeIgnore
	 * runs first, so a RemovedFriend event is posted for the ignore of that name before it goes.
	 */
	public static void addIgnore(SocialManager manager, String name, boolean sendPacket, int token)
	{
		if(manager == null)
		{
			manager.addIgnoreEntry(name, sendPacket, token);
			return;
		}

		// removeIgnore only posts the event, looking the entry up while it still exists; the
		// ignore list itself is changed by removeKey below.
		manager.removeIgnore(name, sendPacket);

		try
		{
			if(name == null)
			{
				return;
			}


			ChatMemberKey key = new ChatMemberKey(name, manager.nodeFactory);

			// An invalid key returns before the flush, whereas a valid key that was not on the
			// list still reaches the flush.
			if(!ChatMemberKey.isValid(key, -769024777))
			{
				return;
			}

			// removeKey is true only when the name was on the list, so the update time and the
			// packet happen only then. The flush below runs either way.
			if(manager.ignores.removeKey(key, (byte) 111))
			{
				// Sets client.friendCycle from the current client.updateCycle, only on this path
				// where the list really changed.
				client.friendCycle = 985790435 * client.updateCycle;

				if(sendPacket)
				{
					// IGNORE_FLAG body: one byte from nameLength, then the name written as a
					// C-string.
					ObjectPool builderPacket = PacketBuilder.create(SettingsList.IGNORE_FLAG, client.connection.cipher, (byte) 36);
					PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -1930272293), (byte) 61);
					builderPacket.buffer.writeCString(name, -1559098139);
					client.connection.sendPacket(builderPacket, (byte) -128);
				}
			}

			ChatRefresher.flush(368561288);
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.aw(" + ')');
		}
	}

	/**
	 * Asks the server to add name as a friend; this method never adds an entry to the local list.
	 * When token is -1321823879 or lower, most refusal branches throw IllegalStateException and
	 * the invalid-key and self branches return silently, in both cases without showing a message.
	 */
	final void addFriend(String name, int token)
	{
		try
		{
			if(name == null)
			{
				if(token <= -1321823879)
				{
					throw new IllegalStateException();
				}
				return;
			}


			ChatMemberKey chatMemberKey = new ChatMemberKey(name, nodeFactory);

			if(!ChatMemberKey.isValid(chatMemberKey, -1065511061))
			{
				if(token <= -1321823879)
				{
					return;
				}
				return;
			}


			// Passing -837725278 keeps isFriendListFull from throwing on its not-full path.
			if(isFriendListFull(this, -837725278))
			{
				if(token <= -1321823879)
				{
					throw new IllegalStateException();
				}
				ChatMessages.show(Texts.FRIEND_LIST_FULL, 182018814);
				return;
			}

			// WorldData.localPlayer.key is compared with equals, so the player's own name is
			// refused even when it reaches here as a separate key object.
			if(WorldData.localPlayer.key.equals(chatMemberKey))
			{
				if(token <= -1321823879)
				{
					return;
				}
				ChatMessages.show(Texts.SELF_FRIEND, -1135458109);
				return;
			}

			// isFriendOrIgnore checks only the local player and active friend entries, with false
			// passed on to hasActiveEntry; the ignore list is checked next by containsIgnore.
			if(isFriendOrIgnore(this, chatMemberKey, false, -81147072))
			{
				if(token <= -1321823879)
				{
					throw new IllegalStateException();
				}
				ErrorMessages.showNameExists(name, -1109877326);
				return;
			}

			// 342185015 is the one token containsIgnore accepts without throwing on a hit.
			if(containsIgnore(chatMemberKey, 342185015))
			{
				if(token <= -1321823879)
				{
					throw new IllegalStateException();
				}
				ChatMessages.show(Texts.ALREADY_PREFIX + name + Texts.ALREADY_SUFFIX, 1492022139);
				return;
			}

			// FRIEND_ADD body: a length byte, then the name as a C-string.
			ObjectPool builderPacket = PacketBuilder.create(SettingsList.FRIEND_ADD, client.connection.cipher, (byte) 21);
			PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -1393551473), (byte) 116);
			builderPacket.buffer.writeCString(name, -1559098139);
			client.connection.sendPacket(builderPacket, (byte) -128);
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ar(" + ')');
		}
	}

	/**
	 * Posts a RemovedFriend event through the client callbacks when an ignore with this name is
	 * found; neither list is changed here.
	 */
	public void removeIgnore(String name, boolean flag)
	{
		final Ignore ignore = (Ignore)getIgnores().findByName(name);

		if(ignore != null)
		{
			ClientHolder.instance.getCallbacks().post(new RemovedFriend(ignore));
		}
	}

	/**
	 * Shows msg as a game message with an empty name field.
	 */
	static final void sendGameMessage(String msg)
	{
		Messages.sendGame(30, "", msg, (byte) 15);
	}

	/**
	 * Asks the server to ignore name after these checks in order: null, invalid key, full ignore
	 * list, self, already ignored, already a friend. When token is not 1885040757, the
	 * already-ignored branch returns silently and the other refusal branches throw
	 * IllegalStateException.
	 */
	final void addIgnoreChecked(String name, int token)
	{
		try
		{
			if(name == null)
			{
				return;
			}

			ChatMemberKey key = new ChatMemberKey(name, nodeFactory);

			if(!ChatMemberKey.isValid(key, -1495265641))
			{
				return;
			}

			if(isIgnoreListFull(this, -108336913))
			{
				if(token != 1885040757)
				{
					throw new IllegalStateException();
				}
				ChatMessages.show(Texts.IGNORE_LIST_FULL, -962270207);
				return;
			}

			if(WorldData.localPlayer.key.equals(key))
			{
				if(token != 1885040757)
				{
					throw new IllegalStateException();
				}
				// The local player's own name gets the error from SelfMessages rather than a
				// ChatMessages text.
				SelfMessages.showSelfError(-1316136223);
				return;
			}

			if(containsIgnore(key, 342185015))
			{
				if(token != 1885040757)
				{
					return;
				}
				ChatMessages.show(name + Texts.IGNORED_SUFFIX, 25568921);
				return;
			}

			// isFriendOrIgnore also returns true for the local player, but that case has already
			// returned above, so here it matches friends only.
			if(isFriendOrIgnore(this, key, false, 794066316))
			{
				if(token != 1885040757)
				{
					throw new IllegalStateException();
				}
				ChatMessages.show(Texts.IGNORED_PREFIX + name + Texts.IGNORED_SUFFIX_ALT, -845423188);
				return;
			}

			// IGNORE_ADD body: a length byte, then the name as a C-string.
			ObjectPool builderPacket = PacketBuilder.create(SettingsList.IGNORE_ADD, client.connection.cipher, (byte) 1);
			PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -1251242120), (byte) 56);
			builderPacket.buffer.writeCString(name, -1559098139);
			client.connection.sendPacket(builderPacket, (byte) -128);
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.af(" + ')');
		}
	}

	/**
	 * Returns whether key is in ignores, and false for a null key. A state other than 342185015
	 * throws on a null key or a hit, while a miss returns false whatever the state.
	 */
	final boolean containsIgnore(ChatMemberKey key, int state)
	{
		try
		{
			if(key == null)
			{
				if(state != 342185015)
				{
					throw new IllegalStateException();
				}
				return false;
			}

			if(ignores.contains(key, -133638623))
			{
				if(state != 342185015)
				{
					throw new IllegalStateException();
				}
				return true;
			}

			return false;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.au(" + ')');
		}
	}

	/**
	 * Runs the same drain as pruneExpiredFriends under a mode guard. Any mode other than
	 * -1563531332 throws on the first entry, but an empty queue returns normally whatever the
	 * mode.
	 */
	final void pruneExpiredEntries(int mode)
	{
		try
		{
			PendingLoginEntry entry = (PendingLoginEntry)this.friends.pendingLogins.pollHead();

			while(entry != null)
			{
				if(mode != -1563531332)
				{
					throw new IllegalStateException();
				}
				// Example: at 12,345,678 ms the current second is 12345 and the cutoff is 12340,
				// so a scaled time of 12339 is pruned and one of 12340 stays.
				if(entry.time * 35294047 < Clock.currentTimeMillis((byte) -31) / 1000L - 5L)
				{
					if(entry.world > 0)
					{
						if(mode != -1563531332)
						{
							throw new IllegalStateException();
						}
						Messages.sendGame(5, "", entry.name + Texts.LOGGED_IN, (byte) 15);
					}

					if(entry.world == 0)
					{
						if(mode != -1563531332)
						{
							return;
						}
						Messages.sendGame(5, "", entry.name + Texts.LOGGED_OUT, (byte) 15);
					}

					Node.unlink(entry);
				}

				entry = (PendingLoginEntry)this.friends.pendingLogins.takeNextNode();
			}

		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.am(" + ')');
		}
	}

	/**
	 * Same checks, messages and FRIEND_ADD request as addFriend, without the token branches.
	 */
	final void addFriendSimple(String name)
	{
		if(name == null)
		{
			return;
		}

		ChatMemberKey chatMemberKey = new ChatMemberKey(name, nodeFactory);

		if(!ChatMemberKey.isValid(chatMemberKey, -1264350945))
		{
			return;
		}

		if(isFriendListFull(this, -837725278))
		{
			ChatMessages.show(Texts.FRIEND_LIST_FULL, 1766393518);
			return;
		}

		if(WorldData.localPlayer.key.equals(chatMemberKey))
		{
			ChatMessages.show(Texts.SELF_FRIEND, -1168481377);
			return;
		}

		if(isFriendOrIgnore(this, chatMemberKey, false, 1369271877))
		{
			ErrorMessages.showNameExists(name, -1579420170);
			return;
		}

		if(containsIgnore(chatMemberKey, 342185015))
		{
			ChatMessages.show(Texts.ALREADY_PREFIX + name + Texts.ALREADY_SUFFIX, 1881532358);
			return;
		}

		ObjectPool builderPacket;
		builderPacket = PacketBuilder.create(SettingsList.FRIEND_ADD, client.connection.cipher, (byte) 3);
		PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -497320009), (byte) 60);
		builderPacket.buffer.writeCString(name, -1559098139);
		client.connection.sendPacket(builderPacket, (byte) -128);
	}

	/**
	 * Returns true when the ignore list counts as full: either isFullOf reports it full, or it
	 * holds 100 or more entries while the loginState product is not 1. Example: 100 entries with a
	 * product of 1 gives false.
	 */
	final boolean canAddIgnore()
	{
		return IndexedEntryTable.isFullOf(ignores, -2045087471) ? true : ignores.getLength(1168630001) < 100 || 1
				== 1988332868 * client.loginState ? false : true;
	}

	static final void sendGameMessageAlt(String msg)
	{
		Messages.sendGame(30, "", msg, (byte) 15);
	}

	public LinkedTable getIgnores()
	{
		return ignores;
	}

	/**
	 * Shows notice followed by Texts.NOTICE_SUFFIX in chat.
	 */
	static final void sendNotice(String notice)
	{
		ChatMessages.show(notice + Texts.NOTICE_SUFFIX, 1740375249);
	}

	static final void sendNoticeAlt(String notice)
	{
		ChatMessages.show(notice + Texts.NOTICE_SUFFIX, -212746366);
	}

	/**
	 * Static form of containsIgnoreChecked: a null key gives false, and otherwise ignores.contains
	 * decides.
	 */
	public static boolean isIgnoringStatic(SocialManager socialManager, ChatMemberKey key)
	{
		if(socialManager == null)
		{
			socialManager.getFriends();
		}

		if(key == null)
		{
			return false;
		}

		if(socialManager.ignores.contains(key, -133638623))
			return true;

		return false;
	}

	/**
	 * STRING_INT body: a length byte, then text as a C-string, then extra through
	 * writeByteOffsetB. The length byte is one more than in the name-only packets, matching the
	 * one byte written after the string.
	 */
	static final void sendStringAndInt(String text, int extra)
	{
		ObjectPool builderPacket = PacketBuilder.create(SettingsList.STRING_INT, client.connection.cipher,
				(byte) 62);
		PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(text, -444247425) + 1,
				(byte) 94);
		builderPacket.buffer.writeCString(text, -1559098139);
		builderPacket.buffer.writeByteOffsetB(extra, 1683063198);
		client.connection.sendPacket(builderPacket, (byte) -128);
	}

	/**
	 * Shows Texts.EMPTY_LIST in chat.
	 */
	static final void showNoticeDefault()
	{
		ChatMessages.show(Texts.EMPTY_LIST, 1205314522);
	}

	/**
	 * True when isFullOf reports the friend list full, or when it holds 200 or more friends and
	 * the loginState product is not 1. Example: 250 friends with a product of 1 and isFullOf false
	 * gives false, so only isFullOf can report full then.
	 */
	final boolean isFriendsFull()
	{
		if(!IndexedEntryTable.isFullOf(friends, -2045087471)
				&& (friends.getLength(1168630001) < 200 || 1 == 16308607 * client.loginState))
			return false;

		return true;
	}

	/**
	 * Both lists receive nf, so keys built later from nodeFactory are made the same way as the
	 * lists' own entries.
	 */
	SocialManager(NodeFactory nf)
	{
		this.nodeFactory = nf;
		this.friends = new FriendList(this.nodeFactory);
		this.ignores = new LinkedTable(this.nodeFactory);

	}

	/**
	 * Static form of isReadyChecked: true when state times -127469585 equals 2, but a token of 13
	 * or lower throws instead of returning true; a failing test returns false for any token.
	 */
	public static boolean isReadyStatic(SocialManager manager, byte token)
	{
		if(manager == null)
		{
			return manager.isReadyChecked(token);
		}
		try
		{
			boolean result;

			if(manager.state * -127469585 == 2)
			{
				if(token <= 13)
				{
					throw new IllegalStateException();
				}
				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "bb.al(" + ')');
		}
	}

	/**
	 * Runs the ignore-add checks of addIgnoreChecked without tokens and sends an IGNORE_ADD
	 * request; nothing in this method touches the friend list.
	 */
	public static void addFriendStatic(SocialManager socialManager, String name)
	{
		if(socialManager == null)
		{
			socialManager.isFriendsFull();
		}

		if(name == null)
		{
			return;
		}

		ChatMemberKey chatMemberKey = new ChatMemberKey(name, socialManager.nodeFactory);

		if(!ChatMemberKey.isValid(chatMemberKey, -778806405))
		{
			return;
		}

		ObjectPool builderPacket;

		// -416139525 is not 809285864, the only value isIgnoreListFull rejects, so this call
		// returns a result rather than throwing.
		if(isIgnoreListFull(socialManager, -416139525))
		{
			ChatMessages.show(Texts.IGNORE_LIST_FULL, 253145737);
			return;
		}

		if(WorldData.localPlayer.key.equals(chatMemberKey))
		{
			SelfMessages.showSelfError(-1316136223);
			return;
		}

		if(socialManager.containsIgnore(chatMemberKey, 342185015))
		{
			ChatMessages.show(name + Texts.IGNORED_SUFFIX, 1216793796);
			return;
		}

		if(isFriendOrIgnore(socialManager, chatMemberKey, false, -959197532))
		{
			ChatMessages.show(Texts.IGNORED_PREFIX + name + Texts.IGNORED_SUFFIX_ALT, 1156432462);
			return;
		}

		builderPacket = PacketBuilder.create(SettingsList.IGNORE_ADD, client.connection.cipher, (byte) -64);
		PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -938237272), (byte) 8);
		builderPacket.buffer.writeCString(name, -1559098139);
		client.connection.sendPacket(builderPacket, (byte) -128);
	}

	public FriendList getFriends()
	{
		return friends;
	}

	/**
	 * Writes the same packet body as sendStringAndInt.
	 */
	static final void sendStringAndIntAlt(String text, int extra)
	{
		ObjectPool builderPacket = PacketBuilder.create(SettingsList.STRING_INT, client.connection.cipher,
				(byte) 38);
		PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(text, -1403647643) + 1,
				(byte) 53);
		builderPacket.buffer.writeCString(text, -1559098139);
		builderPacket.buffer.writeByteOffsetB(extra, 1683063198);
		client.connection.sendPacket(builderPacket, (byte) -128);
	}

	/**
	 * Same test as canAddIgnore, using the 16308607 loginState multiplier that most capacity
	 * checks here use; true means the ignore list is full.
	 */
	final boolean canAddIgnoreFlag()
	{

		return IndexedEntryTable.isFullOf(ignores, -2045087471) ? true : ignores.getLength(1168630001) < 100 || 1
				== 16308607 * client.loginState ? false : true;
	}

	/**
	 * Instance form of pruneExpiredFriends with no guard argument.
	 */
	final void pruneExpiredFriendsAlt()
	{
		PendingLoginEntry entry = (PendingLoginEntry)this.friends.pendingLogins.pollHead();

		while(entry != null)
		{
			if(entry.time * 35294047 < Clock.currentTimeMillis((byte) -37) / 1000L - 5L)
			{
				if(entry.world > 0)
				{
					Messages.sendGame(5, "", entry.name + Texts.LOGGED_IN, (byte) 15);
				}

				if(entry.world == 0)
				{
					Messages.sendGame(5, "", entry.name + Texts.LOGGED_OUT, (byte) 15);
				}

				Node.unlink(entry);
			}

			entry = (PendingLoginEntry)this.friends.pendingLogins.takeNextNode();
		}

	}

	/**
	 * Puts state back to its initial 0, then clears friends and then ignores.
	 */
	final void resetAll(int token)
	{
		try
		{
			state = 0;
			friends.clearAll(546766375);
			ignores.clearAll(993776962);
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ah(" + ')');
		}
	}

	/**
	 * True when isFullOf reports the friend list full, or when it holds 200 or more friends and
	 * the loginState product is not 1. Any authStageState other than -837725278 throws on the
	 * not-full path, and every call in this class passes that value.
	 */
	public static boolean isFriendListFull(SocialManager manager, int authStageState)
	{
		if(manager == null)
		{
			return manager.canAddIgnoreAlt(authStageState);
		}

		try
		{
			if(!IndexedEntryTable.isFullOf(manager.friends, -2045087471))
			{
				if(authStageState != -837725278)
				{
					throw new IllegalStateException();
				}
				if(manager.friends.getLength(1168630001) >= 200)
				{
					if(authStageState != -837725278)
					{
						throw new IllegalStateException();
					}
					if(1 != 16308607 * client.loginState)
					{
						if(authStageState != -837725278)
						{
							throw new IllegalStateException();
						}
						return true;
					}
				}

				return false;
			}

			return true;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ad(" + ')');
		}
	}

	public static void checkTable(Table table)
	{
		if(table == null)
		{
			table.getTableID();

		}
	}

	/**
	 * Passes -1457044852, which is not the -759385146 that isFriendOrIgnore rejects, so the result
	 * comes back without an exception.
	 */
	public boolean isFriendOrIgnorePublic(final ChatMemberKey key, final boolean flag)
	{
		return isFriendOrIgnore(this, key, flag, -1457044852);
	}

	/**
	 * Same drain as pruneExpiredFriends, run on this instance.
	 */
	final void pruneExpiredTimed()
	{
		PendingLoginEntry pendingLogin = (PendingLoginEntry)this.friends.pendingLogins.pollHead();

		while(pendingLogin != null)
		{
			if(pendingLogin.time * 35294047 < Clock.currentTimeMillis((byte) -33) / 1000L - 5L)
			{
				if(pendingLogin.world > 0)
				{
					Messages.sendGame(5, "", pendingLogin.name + Texts.LOGGED_IN, (byte) 15);
				}

				if(pendingLogin.world == 0)
				{
					Messages.sendGame(5, "", pendingLogin.name + Texts.LOGGED_OUT, (byte) 15);
				}

				Node.unlink(pendingLogin);
			}

			pendingLogin =
					(PendingLoginEntry)this.friends.pendingLogins.takeNextNode();
		}
	}

	/**
	 * True for the local player's key or for a key that friends.hasActiveEntry accepts with flag;
	 * a null key gives false, and the ignore list is not consulted.
	 */
	final boolean isFriendOrSelf(ChatMemberKey key, boolean flag)
	{
		if(key == null)
		{
			return false;
		}

		if(key.equals(WorldData.localPlayer.key))
		{
			return true;
		}

		if(friends.hasActiveEntry(key, flag, -2014433353))
		{
			return true;
		}

		return false;
	}

	/**
	 * Same test as isFriendOrSelf.
	 */
	final boolean isFriendOrSelfFlag(ChatMemberKey key, boolean flag)
	{
		if(key == null)
		{
			return false;
		}

		if(key.equals(WorldData.localPlayer.key))
		{
			return true;
		}

		if(friends.hasActiveEntry(key, flag, -1486200720))
		{
			return true;
		}

		return false;
	}

	/**
	 * Returns true when isFullOf reports the list full. Otherwise the length is compared with
	 * -973590873, which a length of 0 or more is never below, so the result is then true exactly
	 * when the loginState product is not 1.
	 */
	public static boolean isIgnoreListOpen(SocialManager socialManager)
	{
		return IndexedEntryTable.isFullOf(socialManager.ignores, -2045087471) ? true : socialManager.ignores.getLength(1168630001) < -973590873 || 1
				== 16308607 * client.loginState ? false : true;
	}

	/**
	 * Shows msg as a game message with an empty name field.
	 */
	static final void sendGameMessageOther(String msg)
	{
		Messages.sendGame(30, "", msg, (byte) 15);
	}

	/**
	 * Posts RemovedFriend for an existing friend of that name. It then removes the name, sending
	 * FRIEND_SYNC (the delete request) when it was listed, releases cached models, notifies
	 * listeners and refreshes the hub.
	 */
	public static void removeFriendAndSync(SocialManager socialManager, String name, byte token)
	{
		if(socialManager == null)
		{
			socialManager.removeFriendSync(name, token);
		}

		// removeFriend only posts the event and needs the entry to still exist; removeKey below is
		// what drops it.
		socialManager.removeFriend(name);

		try
		{
			// token must be 2: any other value throws on a null or invalid name and on models or
			// listeners, and returns early elsewhere.
			if(name == null)
			{
				if(token != 2)
				{
					throw new IllegalStateException();
				}
				return;
			}


			ChatMemberKey key = new ChatMemberKey(name, socialManager.nodeFactory);

			if(!ChatMemberKey.isValid(key, -695518234))
			{
				if(token != 2)
				{
					throw new IllegalStateException();
				}
				return;
			}


			// The update time and FRIEND_SYNC packet happen only when the name was listed. The
			// release and notify steps below run either way.
			if(socialManager.friends.removeKey(key, (byte) 116))
			{
				// A token other than 2 returns here after removeKey has already dropped the entry,
				// so the list changes with no packet, release or refresh.
				if(token != 2)
				{
					return;
				}
				client.friendCycle = client.updateCycle * 985790435;
				ObjectPool builderPacket = PacketBuilder.create(SettingsList.FRIEND_SYNC, client.connection.cipher,
						(byte) -43);
				PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -1517833487),
						(byte) 118);
				builderPacket.buffer.writeCString(name, -1559098139);
				client.connection.sendPacket(builderPacket, (byte) -128);
			}

			// For every packet, the model definitions at each slot listed in definitionIndex are
			// released. Slots without a model are skipped.
			Iterator iterator = client.worldViews.iterator();
			while(iterator.hasNext())
			{
				if(token != 2)
				{
					return;
				}
				Packet packet = (Packet)iterator.next();
				for(int i = 0; i < client.definitionIndex.count * -2126448481; ++i)
				{
					ModelDefinition modelDefinition = (ModelDefinition)packet.definitionTable.get(client.definitionIndex.ids[i]);

					if(modelDefinition != null)
					{
						if(token != 2)
						{
							throw new IllegalStateException();
						}
						ModelDefinition.release(modelDefinition, -1049399256);
					}
				}
			}

			Iterator listenerIterator = ConfigNotifier.listeners.iterator();
			while(listenerIterator.hasNext())
			{
				if(token != 2)
				{
					throw new IllegalStateException();
				}
				ChatListener.notifyUpdate((ChatListener)listenerIterator.next(), -56499387);
			}

			// A missing hub skips the refresh; the removal and notifications above have already
			// run.
			if(null != ChatHub.instance)
			{
				ChatHub.instance.refresh((byte) -2);
			}
		}

		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.az(" + ')');
		}
	}

	/**
	 * Form of containsIgnore with no token: a null key gives false, and otherwise ignores.contains
	 * decides.
	 */
	final boolean containsIgnoreChecked(ChatMemberKey key)
	{
		if(key == null)
		{
			return false;
		}

		if(this.ignores.contains(key, -133638623))
		{
			return true;
		}

		return false;
	}

	/**
	 * Shows Texts.EMPTY_LIST in chat.
	 */
	static final void showNoticeEmpty()
	{

		ChatMessages.show(Texts.EMPTY_LIST, -1105805095);
	}

	/**
	 * Same checks, messages and FRIEND_ADD request as addFriendSimple.
	 */
	final void addFriendOther(String name)
	{

		if(name == null)
		{
			return;
		}

		ChatMemberKey key = new ChatMemberKey(name, nodeFactory);

		if(!ChatMemberKey.isValid(key, -1891859032))
		{
			return;
		}

		if(isFriendListFull(this, -837725278))
		{
			ChatMessages.show(Texts.FRIEND_LIST_FULL, -1143180927);
			return;
		}

		if(WorldData.localPlayer.key.equals(key))
		{
			ChatMessages.show(Texts.SELF_FRIEND, -363765056);
			return;
		}

		if(isFriendOrIgnore(this, key, false, -1118485957))
		{
			ErrorMessages.showNameExists(name, -733756872);
			return;
		}

		if(containsIgnore(key, 342185015))
		{
			ChatMessages.show(Texts.ALREADY_PREFIX + name + Texts.ALREADY_SUFFIX, 2036576551);
			return;
		}

		ObjectPool packetBuilder = PacketBuilder.create(SettingsList.FRIEND_ADD, client.connection.cipher, (byte) -48);
		PacketBuffer2.writeByteStatic(packetBuilder.buffer,
				FriendsChatManagerImpl.nameLength(name, -342390909), (byte) 18);
		packetBuilder.buffer.writeCString(name, -1559098139);
		client.connection.sendPacket(packetBuilder, (byte) -128);
	}

	/**
	 * Same checks, messages and FRIEND_ADD request as addFriendSimple.
	 */
	final void addFriendAlt(String name)
	{
		if(name == null)
		{
			return;
		}


		ChatMemberKey key = new ChatMemberKey(name, nodeFactory);

		if(!ChatMemberKey.isValid(key, -2082833148))
		{
			return;
		}

		if(isFriendListFull(this, -837725278))
		{
			ChatMessages.show(Texts.FRIEND_LIST_FULL, -718037238);
			return;
		}

		if(WorldData.localPlayer.key.equals(key))
		{
			ChatMessages.show(Texts.SELF_FRIEND, 738289630);
			return;
		}

		if(isFriendOrIgnore(this, key, false, -1341892071))
		{
			ErrorMessages.showNameExists(name, 1257860618);
			return;
		}

		if(containsIgnore(key, 342185015))
		{
			ChatMessages.show(Texts.ALREADY_PREFIX + name + Texts.ALREADY_SUFFIX, 1147421698);
			return;
		}

		ObjectPool builderPacket = PacketBuilder.create(SettingsList.FRIEND_ADD, client.connection.cipher,
				(byte) 84);
		PacketBuffer2.writeByteStatic(
				builderPacket.buffer,
				FriendsChatManagerImpl.nameLength(name, -1597922603),
				(byte) 123
		);
		builderPacket.buffer.writeCString(name, -1559098139);
		client.connection.sendPacket(builderPacket, (byte) -128);

	}

	/**
	 * Same test as isFriendsFull, written as nested branches: full by isFullOf, or 200 or more
	 * friends with the loginState product not 1.
	 */
	final boolean isFriendsFullFlag()
	{
		if(!IndexedEntryTable.isFullOf(friends, -2045087471))
		{
			if(friends.getLength(1168630001) >= 200)
			{
				if(1 != 16308607 * client.loginState)
				{
					return true;
				}

			}

			return false;
		}

		return true;

	}

	/**
	 * A null key gives false, and the local player's key or an active friend entry gives true; the
	 * ignore list is never read. A token of -759385146 throws instead of returning from any of
	 * those three branches, while the final false return accepts any token.
	 */
	public static boolean isFriendOrIgnore(SocialManager manager, ChatMemberKey key, boolean state, int token)
	{
		if(manager == null)
		{
			return manager.isFriendOrIgnoreLocal(key, state, token);
		}

		try
		{
			if(key == null)
			{
				if(token == -759385146)
				{
					throw new IllegalStateException();
				}
				return false;
			}

			if(key.equals(WorldData.localPlayer.key))
			{
				if(token == -759385146)
				{
					throw new IllegalStateException();
				}
				return true;
			}

			if(manager.friends.hasActiveEntry(key, state, -1856088668))
			{
				if(token == -759385146)
				{
					throw new IllegalStateException();
				}
				return true;
			}

			return false;
		}

		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ag(" + ')');
		}
	}

	/**
	 * True only when an entry exists for key and reports itself visible; an unknown key gives
	 * false.
	 */
	final boolean isFriendVisible(ChatMemberKey key)
	{
		FriendEntry friendEntry = (FriendEntry)friends.getOrFind(key, (byte) 8);
		return friendEntry != null && friendEntry.isVisible(446402877);
	}


	/**
	 * Same shape as isFriendsFullFlag, using its own length limit and loginState multiplier.
	 */
	final boolean isFriendsFullAlt()
	{
		if(!IndexedEntryTable.isFullOf(friends, -2045087471))
		{
			if(friends.getLength(1168630001) >= 222230406)
				if(1 != 247836094 * client.loginState)
				{
					return true;
				}

			return false;
		}

		return true;
	}

	/**
	 * True means the ignore list is full: either isFullOf reports it, or 100 or more entries exist
	 * while the loginState product is not 1. Example: 150 entries with a product of 1 gives false.
	 */
	final boolean canAddIgnoreNoCheck()
	{
		if(!IndexedEntryTable.isFullOf(ignores, -2045087471))
		{
			if(ignores.getLength(1168630001) >= 100)
			{

				if(1 != 16308607 * client.loginState)
				{
					return true;
				}

			}
			return false;
		}

		return true;
	}

	/**
	 * Posts a RemovedFriend event for a friend found by name and leaves the list unchanged; the
	 * removal methods call it before removeKey, while the entry can still be found.
	 */
	public void removeFriend(String name)
	{
		final Friend friend = (Friend)getFriends().findByName(name);

		if(friend != null)
		{
			ClientHolder.instance.getCallbacks().post(new RemovedFriend(friend));
		}
	}

	/**
	 * Same lookup as containsIgnoreChecked.
	 */
	final boolean containsIgnoreSafe(ChatMemberKey key)
	{
		if(key == null)
		{
			return false;
		}

		if(this.ignores.contains(key, -133638623))
		{
			return true;
		}
		return false;
	}

	/**
	 * Supplies 342185015, the only token containsIgnore accepts on a hit.
	 */
	public boolean containsIgnore(ChatMemberKey key)
	{
		return this.containsIgnore(key, 342185015);
	}

	/**
	 * Removes name from friends, and only when it was listed sets friendCycle and sends
	 * FRIEND_SYNC. The model release, listener notify and hub refresh then run whether or not it
	 * was listed. No RemovedFriend event is posted and no token is checked.
	 */
	final void syncEntryOne(String name)
	{

		if(name == null)
		{
			return;
		}

		ChatMemberKey key = new ChatMemberKey(name, nodeFactory);

		if(!ChatMemberKey.isValid(key, -1904141733))
		{
			return;
		}

		if(friends.removeKey(key, (byte) 62))
		{
			client.friendCycle = client.updateCycle * 985790435;
			ObjectPool builderPacket = PacketBuilder.create(SettingsList.FRIEND_SYNC, client.connection.cipher, (byte) -18);
			PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -1265375398), (byte) 110);
			builderPacket.buffer.writeCString(name, -1559098139);
			client.connection.sendPacket(builderPacket, (byte) -128);
		}

		// worldViews is cast to Iterable<Packet>, so any element that is not a Packet throws
		// ClassCastException when the loop reaches it.
		for(Packet packet : (Iterable<Packet>)client.worldViews)
		{
			for(int idx = 0; idx < client.definitionIndex.count * -2126448481; ++idx)
			{
				ModelDefinition model = (ModelDefinition)packet.definitionTable.get(client.definitionIndex.ids[idx]);

				if(model != null)
				{
					ModelDefinition.release(model, -1458436697);
				}
			}
		}

		for(ChatListener chatListener : (Iterable<ChatListener>)ConfigNotifier.listeners)
		{
			ChatListener.notifyUpdate(chatListener, 954255305);
		}

		if(null != ChatHub.instance)
		{
			ChatHub.instance.refresh((byte) -45);
		}
	}

	/**
	 * Same steps as syncEntryOne.
	 */
	final void syncEntryTwo(String name)
	{
		if(name == null)
		{
			return;
		}

		ChatMemberKey key = new ChatMemberKey(name, nodeFactory);

		if(!ChatMemberKey.isValid(key, -1396129814))
		{
			return;
		}

		if(friends.removeKey(key, (byte) 80))
		{
			client.friendCycle = client.updateCycle * 985790435;
			ObjectPool builderPacket = PacketBuilder.create(SettingsList.FRIEND_SYNC, client.connection.cipher, (byte) 31);
			PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -2022619479), (byte) 61);
			builderPacket.buffer.writeCString(name, -1559098139);
			client.connection.sendPacket(builderPacket, (byte) -128);
		}

		for(Packet packet : (Iterable<Packet>)client.worldViews)
		{
			for(int idx = 0; idx < client.definitionIndex.count * -2126448481; ++idx)
			{
				ModelDefinition model = (ModelDefinition)packet.definitionTable.get(client.definitionIndex.ids[idx]);

				if(model != null)
				{
					ModelDefinition.release(model, -550320623);
				}
			}
		}

		for(ChatListener chatListener : (Iterable<ChatListener>)ConfigNotifier.listeners)
		{
			ChatListener.notifyUpdate(chatListener, -1031939240);
		}

		if(null != ChatHub.instance)
		{
			ChatHub.instance.refresh((byte) -7);
		}
	}

	/**
	 * Same steps as syncEntryOne.
	 */
	final void syncEntryThree(String string)
	{
		if(string == null)
		{
			return;
		}


		ChatMemberKey key = new ChatMemberKey(string, nodeFactory);

		if(!ChatMemberKey.isValid(key, -1834829024))
		{
			return;
		}


		if(friends.removeKey(key, (byte) 73))
		{
			client.friendCycle = client.updateCycle * 985790435;
			ObjectPool builderPacket = PacketBuilder.create(SettingsList.FRIEND_SYNC, client.connection.cipher, (byte) 50);
			PacketBuffer2.writeByteStatic(
					builderPacket.buffer,
					FriendsChatManagerImpl.nameLength(string, -1107473066),
					(byte) 11
			);
			builderPacket.buffer.writeCString(string, -1559098139);
			client.connection.sendPacket(builderPacket, (byte) -128);
		}

		for(Packet packet : (Iterable<Packet>)client.worldViews)
		{
			for(int idx = 0; idx < client.definitionIndex.count * -2126448481; ++idx)
			{
				ModelDefinition model = (ModelDefinition)packet.definitionTable.get(client.definitionIndex.ids[idx]);

				if(model != null)
				{
					ModelDefinition.release(model, -137056089);
				}
			}
		}

		for(ChatListener chatListener : (Iterable<ChatListener>)ConfigNotifier.listeners)
		{
			ChatListener.notifyUpdate(chatListener, 880167182);
		}

		if(null != ChatHub.instance)
		{
			ChatHub.instance.refresh((byte) 13);
		}
	}

	/**
	 * Same steps as syncEntryOne.
	 */
	final void syncEntryFour(String string)
	{
		if(string == null)
		{
			return;
		}

		ChatMemberKey key = new ChatMemberKey(string, nodeFactory);

		if(!ChatMemberKey.isValid(key, -1975917615))
		{
			return;
		}

		if(friends.removeKey(key, (byte) 29))
		{
			client.friendCycle = client.updateCycle * 985790435;
			ObjectPool builderPacket = PacketBuilder.create(SettingsList.FRIEND_SYNC, client.connection.cipher, (byte) 58);
			PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(string, -462877708), (byte) 22);
			builderPacket.buffer.writeCString(string, -1559098139);
			client.connection.sendPacket(builderPacket, (byte) -128);
		}

		for(Packet packet : (Iterable<Packet>)client.worldViews)
		{
			for(int idx = 0; idx < client.definitionIndex.count * -2126448481; ++idx)
			{
				ModelDefinition model = (ModelDefinition)packet.definitionTable.get(client.definitionIndex.ids[idx]);

				if(model != null)
				{
					ModelDefinition.release(model, -19975987);
				}
			}
		}

		for(ChatListener chatListener : (Iterable<ChatListener>)ConfigNotifier.listeners)
		{
			ChatListener.notifyUpdate(chatListener, 1303966040);
		}

		if(ChatHub.instance != null)
		{
			ChatHub.instance.refresh((byte) 63);
		}
	}

	/**
	 * Removes name from ignores with no RemovedFriend event. Only when the name was listed does it
	 * set friendCycle, and it then sends IGNORE_FLAG if sendPacket is true. A null or invalid name
	 * returns before the flush; any other name reaches it.
	 */
	public final void updateIgnoreFlag(String name, boolean sendPacket)
	{
		if(name == null)
		{
			return;
		}

		ChatMemberKey key = new ChatMemberKey(name, nodeFactory);

		if(!ChatMemberKey.isValid(key, -1355492726))
		{
			return;
		}

		if(ignores.removeKey(key, (byte) 30))
		{
			client.friendCycle = 985790435 * client.updateCycle;
			if(sendPacket)
			{
				ObjectPool builderPacket = PacketBuilder.create(SettingsList.IGNORE_FLAG, client.connection.cipher, (byte) 58);
				PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -1591453976), (byte) 22);
				builderPacket.buffer.writeCString(name, -1559098139);
				client.connection.sendPacket(builderPacket, (byte) -128);
			}
		}
		ChatRefresher.flush(368561288);
	}

	/**
	 * Same steps as updateIgnoreFlag.
	 */
	public final void updateIgnoreFlagOther(String name, boolean sendPacket)
	{
		if(name == null)
		{
			return;
		}

		ChatMemberKey key = new ChatMemberKey(name, nodeFactory);

		if(!ChatMemberKey.isValid(key, -2120754274))
		{
			return;
		}

		if(ignores.removeKey(key, (byte) 64))
		{
			client.friendCycle = 985790435 * client.updateCycle;
			if(sendPacket)
			{
				ObjectPool builderPacket = PacketBuilder.create(SettingsList.IGNORE_FLAG, client.connection.cipher, (byte) -124);
				PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -1257317738), (byte) 126);
				builderPacket.buffer.writeCString(name, -1559098139);
				client.connection.sendPacket(builderPacket, (byte) -128);
			}
		}
		ChatRefresher.flush(368561288);
	}

	/**
	 * True only for a friend entry that exists and reports itself visible, the same result as
	 * isFriendVisibleOnly.
	 */
	public static boolean containsFriendStatic(SocialManager socialManager, ChatMemberKey key)
	{
		if(socialManager == null)
		{
			return socialManager.isFriendVisibleOnly(key);
		}
		FriendEntry friendEntry = (FriendEntry)socialManager.friends.getOrFind(key,
				(byte) -28);
		return friendEntry != null && friendEntry.isVisible(446402877);
	}

	static final void showNoticeEmptyAlt()
	{
		ChatMessages.show(Texts.EMPTY_LIST, -648755076);
	}

	/**
	 * True when isFullOf reports the ignore list full, or when it holds 100 or more entries and
	 * the loginState product is not 1. A state of 809285864 is the only value that throws, and
	 * only on the not-full path. Example: 120 entries with a product of 1 gives false.
	 */
	public static boolean isIgnoreListFull(SocialManager manager, int state)
	{
		if(manager == null)
		{
			return manager.canAddIgnoreOther(state);
		}

		try
		{
			if(!IndexedEntryTable.isFullOf(manager.ignores, -2045087471))
			{
				if(state == 809285864)
				{
					throw new IllegalStateException();
				}
				if(manager.ignores.getLength(1168630001) >= 100)
				{
					if(state == 809285864)
					{
						throw new IllegalStateException();
					}
					if(1 != 16308607 * client.loginState)
					{
						return true;
					}
				}

				return false;
			}

			return true;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ak(" + ')');
		}
	}

	/**
	 * Returns the cached ConfigDefinition for id, or builds one from the config archive file and
	 * caches it. A token of 1381051638 or above throws on a cache hit or when file data was found.
	 */
	public static ConfigDefinition loadDefinitionById(int id, int token)
	{
		try
		{
			ConfigDefinition configDefinition;
			configDefinition = (ConfigDefinition)ConfigDefinition.cache.get(id);

			if(configDefinition != null)
			{
				if(token >= 1381051638)
				{
					throw new IllegalStateException();
				}
				return configDefinition;
			}

			byte[] data = Archive.readFile(Archives.configArchive, 16, id, -138984167);
			configDefinition = new ConfigDefinition();

			// With no data, an undecoded ConfigDefinition is still cached, so later calls for the
			// same id return it from the cache without reading the archive again.
			if(data != null)
			{
				if(token >= 1381051638)
				{
					throw new IllegalStateException();
				}
				ConfigDefinition.decodeDefinition(configDefinition, new PacketBuffer2(data), (byte) -5);
			}

			DefinitionCache.put(ConfigDefinition.cache, configDefinition, id);
			return configDefinition;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.aj(" + ')');
		}
	}

	/**
	 * Computes 3x + 600: x = 0 gives 600, and x = 10 gives 630.
	 */
	static int computeOffset(int x, byte b)
	{
		try
		{
			return x * 3 + 600;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.hk(" + ')');
		}
	}

	/**
	 * Reads one tile's terrain opcodes from buffer. A tile inside the bounds is decoded into the
	 * height, overlay and shape arrays; otherwise the second loop reads the opcodes and stores
	 * nothing. On the in-bounds path a token of -318219122 or above returns or throws before
	 * anything is decoded.
	 */
	static final void decodeTerrain(Packet packet, PacketBuffer2 buffer, int plane, int x, int y, int offsetX,
									int offsetY, int rotation, int token)
	{
		try
		{
			int[][][] heights = packet.heights;
			byte[][][] overlayFlags = packet.overlayFlags;
			if(plane >= 0)
			{
				if(token >= -318219122)
				{
					throw new IllegalStateException();
				}
				if(plane < 4)
				{
					if(token >= -318219122)
					{
						return;
					}
					if(x >= 0)
					{
						if(token >= -318219122)
						{
							throw new IllegalStateException();
						}
						// x and y must both be below the array length minus one, so the last
						// column and the last row take the discard path.
						if(x < heights[0].length - 1 && y >= 0)
						{
							if(token >= -318219122)
							{
								throw new IllegalStateException();
							}
							if(y < heights[0][0].length - 1)
							{
								if(token >= -318219122)
								{
									throw new IllegalStateException();
								}

								// The overlay flag is cleared first, so a tile whose opcodes never
								// set it keeps 0.
								overlayFlags[plane][x][y] = 0;

								while(true)
								{
									int opcode = buffer.readUnsignedShort(-1113252567);
									// Opcode 0 computes a height and ends the tile: plane 0 gets a
									// height from noise, and higher planes sit 240 below the plane
									// under them.
									if(opcode == 0)
									{
										if(token >= -318219122)
										{
											return;
										}

										if(plane == 0)
										{
											if(token >= -318219122)
											{
												throw new IllegalStateException();
											}

											int[] column = heights[0][x];
											int row = y;
											int noiseX = 932731 + offsetX + x;
											int noiseY = offsetY + 556238 + y;
											// Base-plane height from layered noise, clamped to 10..60
											int height = (int)(0.3 * (AreaSound.bilinearSample(noiseX + 45365, noiseY + 91923, 4, 20427667) - 128
													+ (AreaSound.bilinearSample(noiseX + 10294, 37821 + noiseY, 2, 1285335217) - 128 >> 1)
													+ (AreaSound.bilinearSample(noiseX, noiseY, 1, 1571113663) - 128 >> 2))) + 35;
											if(height < 10)
											{
												if(token >= -318219122)
												{
													return;
												}
												height = 10;
											}
											else if(height > 60)
											{
												if(token >= -318219122)
												{
													throw new IllegalStateException();
												}
												height = 60;
											}
											// The stored value is -8 times the clamped height, so
											// the range 10..60 becomes -80..-480; for example, 35
											// gives -280.
											column[row] = 8 * -height;
											return;
										}

										// Example: if the plane below holds -280, this tile gets
										// -520.
										heights[plane][x][y] = heights[plane - 1][x][y] - 240;
										return;
									}

									// Opcode 1 reads an explicit height byte and ends the tile.
									if(opcode == 1)
									{
										int heightByte = PacketBuffer2.readUnsignedByteStatic(buffer,
												(byte) 74);
										// A byte of 1 is treated the same as 0.
										if(heightByte == 1)
										{
											if(token >= -318219122)
											{
												throw new IllegalStateException();
											}
											heightByte = 0;
										}

										if(plane == 0)
										{
											if(token >= -318219122)
											{
												return;
											}

											heights[0][x][y] = 8 * -heightByte;
											return;
										}

										// Example: with -40 below and a byte of 3, the tile gets
										// -40 - 24 = -64.
										heights[plane][x][y] = heights[plane - 1][x][y] - heightByte * 8;
										return;
									}

									// Opcodes 2..49 read an overlay id and keep looping. (opcode -
									// 2) / 4 goes to blendBuffer and (rotation + opcode - 2) & 3
									// to rotations; opcode 7 with rotation 1 gives 1 and 2.
									if(opcode <= 49)
									{
										OverlayData.overlayIds[plane][x][y] = (short)PacketBuffer2.readShortStaticB(buffer,
												1425607290);

										NameableNode.blendBuffer[plane][x][y] = (byte)((opcode - 2) / 4);
										UnderlayData.rotations[plane][x][y] = (byte)(rotation + (opcode - 2) &
												3);
										continue;
									}

									// Opcodes 50..81 store opcode - 49 as the overlay flag, 1
									// through 32, and keep looping.
									if(opcode <= 81)
									{
										if(token >= -318219122)
										{
											return;
										}

										overlayFlags[plane][x][y] = (byte)(opcode - 49);
										continue;
									}

									// Any opcode above 81 stores opcode - 81 as a shape value, so
									// 82 gives 1, and the loop goes on.
									ArraySorter.overlayShapes[plane][x][y] = (short)(opcode - 81);
								}
							}
						}
					}
				}
			}

			// Discard path: 0 ends the loop, 1 reads one byte and ends it, 2..49 read a short and
			// continue, and higher opcodes read nothing more before the next opcode. A token of
			// -318219122 or above returns on 0 and throws on 1 and 2..49.
			while(true)
			{
				int opcode = buffer.readUnsignedShort(552173714);
				if(0 == opcode)
				{
					if(token >= -318219122)
					{
						return;
					}
					break;
				}

				if(1 == opcode)
				{
					if(token >= -318219122)
					{
						throw new IllegalStateException();
					}
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 4);
					break;
				}

				if(opcode <= 49)
				{
					if(token >= -318219122)
					{
						throw new IllegalStateException();
					}
					PacketBuffer2.readShortStaticB(buffer, 2061305373);
				}
			}
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.aa(" + ')');
		}
	}


	/**
	 * Stores a fixed value in state, the same value resetStateOf writes.
	 */
	final void resetState(byte b)
	{
		try
		{
			state = -799074545;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ac(" + ')');
		}
	}

	/**
	 * Instance form of isFriendOrIgnore with the same rule for -759385146; it too checks the local
	 * player and active friends, never ignores.
	 */
	final boolean isFriendOrIgnoreLocal(ChatMemberKey key, boolean flag, int token)
	{
		try
		{
			if(key == null)
			{
				if(token == -759385146)
				{
					throw new IllegalStateException();
				}
				return false;
			}

			if(key.equals(WorldData.localPlayer.key))
			{
				if(token == -759385146)
				{
					throw new IllegalStateException();
				}
				return true;
			}

			if(this.friends.hasActiveEntry(key, flag, -1856088668))
			{
				if(token == -759385146)
				{
					throw new IllegalStateException();
				}
				return true;
			}

			return false;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ag(" + ')');
		}
	}

	/**
	 * Static form of resetState.
	 */
	public static void resetStateOf(SocialManager manager, byte token)
	{
		if(manager == null)
		{
			manager.resetState(token);
		}

		try
		{
			manager.state = -799074545;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ac(" + ')');
		}
	}

	/**
	 * Same test and token rule as isIgnoreListFull; true means the ignore list is full.
	 */
	final boolean canAddIgnoreAlt(int token)
	{
		try
		{
			if(!IndexedEntryTable.isFullOf(ignores, -2045087471))
			{
				if(token == 809285864)
				{
					throw new IllegalStateException();
				}
				if(ignores.getLength(1168630001) >= 100)
				{
					if(token == 809285864)
					{
						throw new IllegalStateException();
					}
					if(1 != 16308607 * client.loginState)
					{
						return true;
					}
				}

				return false;
			}

			return true;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ak(" + ')');
		}
	}

	/**
	 * Same test and token rule as isIgnoreListFull; true means the ignore list is full.
	 */
	final boolean canAddIgnoreOther(int token)
	{
		try
		{
			if(!IndexedEntryTable.isFullOf(ignores, -2045087471))
			{
				if(token == 809285864)
				{
					throw new IllegalStateException();
				}
				if(ignores.getLength(1168630001) >= 100)
				{
					if(token == 809285864)
					{
						throw new IllegalStateException();
					}
					if(1 != 16308607 * client.loginState)
					{
						return true;
					}
				}

				return false;
			}

			return true;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.ak(" + ')');
		}
	}

	/**
	 * Same steps as addIgnore, but sends IGNORE_FLAG_ALT.
	 */
	public final void addIgnoreEntry(String name, boolean sendPacket, int token)
	{
		// As in addIgnore, the event is posted before removeKey, while the ignore can still be
		// found by name.
		removeIgnore(name, sendPacket);

		try
		{
			if(name == null)
			{
				if(token == -849843325)
				{
					return;
				}
				return;
			}


			ChatMemberKey chatMemberKey = new ChatMemberKey(name, nodeFactory);

			if(!ChatMemberKey.isValid(chatMemberKey, -769024777))
			{
				if(token == -849843325)
				{
					return;
				}
				return;
			}


			if(ignores.removeKey(chatMemberKey, (byte) 111))
			{
				client.friendCycle = 985790435 * client.updateCycle;

				if(sendPacket)
				{
					ObjectPool builderPacket = PacketBuilder.create(SettingsList.IGNORE_FLAG_ALT, client.connection.cipher, (byte) 36);
					PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -1930272293), (byte) 61);
					builderPacket.buffer.writeCString(name, -1559098139);
					client.connection.sendPacket(builderPacket, (byte) -128);
				}
			}

			ChatRefresher.flush(368561288);
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.aw(" + ')');
		}
	}

	/**
	 * Same result as isIgnoringStatic: a null key gives false, and otherwise ignores.contains
	 * decides.
	 */
	public static boolean isIgnoringStaticAlt(SocialManager socialManager, ChatMemberKey key)
	{
		if(socialManager == null)
		{
			socialManager.isFriendVisible(key);
		}

		if(key == null)
		{
			return false;
		}

		if(socialManager.ignores.contains(key, -133638623))
			return true;

		return false;
	}

	/**
	 * True only for an existing friend entry that reports itself visible. A token of 10936752
	 * throws whenever an entry exists; with no entry the result is false for any token.
	 */
	public static boolean isFriendVisibleStatic(SocialManager manager, ChatMemberKey key, int token)
	{
		if(manager == null)
		{
			return manager.isFriendVisibleChecked(key, token);
		}

		try
		{
			FriendEntry friendEntry = (FriendEntry)manager.friends.getOrFind(key, (byte) 2);

			if(friendEntry != null)
			{
				if(token == 10936752)
				{
					throw new IllegalStateException();
				}

				if(friendEntry.isVisible(446402877))
				{
					if(token == 10936752)
					{
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.at(" + ')');
		}
	}

	/**
	 * Instance form of isFriendVisibleStatic with the same token rule.
	 */
	final boolean isFriendVisibleChecked(ChatMemberKey key, int token)
	{
		try
		{
			FriendEntry friendEntry = (FriendEntry)friends.getOrFind(key, (byte) 2);
			if(friendEntry != null)
			{
				if(token == 10936752)
				{
					throw new IllegalStateException();
				}
				if(friendEntry.isVisible(446402877))
				{
					if(token == 10936752)
					{
						throw new IllegalStateException();
					}
					return true;
				}
			}

			return false;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.at(" + ')');
		}
	}

	/**
	 * Stores a fixed value in state; neither list is changed.
	 */
	public static void clearState(SocialManager manager)
	{
		if(manager == null)
		{
			manager.pruneExpiredTimed();
		}
		manager.state = 1881394906;
	}

	/**
	 * Same sequence as removeFriendAndSync, using FRIEND_SYNC_ALT.
	 */
	final void removeFriendSync(String name, byte token)
	{
		// Posted first, for the same reason as in removeFriendAndSync: the entry must still be
		// there to be found.
		removeFriend(name);
		try
		{
			if(name == null)
			{
				if(token != 2)
				{
					throw new IllegalStateException();
				}
				return;
			}


			ChatMemberKey key = new ChatMemberKey(name, nodeFactory);

			if(!ChatMemberKey.isValid(key, -695518234))
			{
				if(token != 2)
				{
					throw new IllegalStateException();
				}
				return;
			}


			if(friends.removeKey(key, (byte) 116))
			{
				// A token other than 2 returns after the entry is already gone, so no packet is
				// sent and nothing is released or refreshed.
				if(token != 2)
				{
					return;
				}
				client.friendCycle = client.updateCycle * 985790435;
				ObjectPool builderPacket = PacketBuilder.create(SettingsList.FRIEND_SYNC_ALT, client.connection.cipher,
						(byte) -43);
				PacketBuffer2.writeByteStatic(builderPacket.buffer, FriendsChatManagerImpl.nameLength(name, -1517833487),
						(byte) 118);
				builderPacket.buffer.writeCString(name, -1559098139);
				client.connection.sendPacket(builderPacket, (byte) -128);
			}

			Iterator iterator = client.worldViews.iterator();
			while(iterator.hasNext())
			{
				if(token != 2)
				{
					return;
				}
				Packet packet = (Packet)iterator.next();
				for(int i = 0; i < client.definitionIndex.count * -2126448481; ++i)
				{
					ModelDefinition modelDefinition = (ModelDefinition)packet.definitionTable.get(client.definitionIndex.ids[i]);

					if(modelDefinition != null)
					{
						if(token != 2)
						{
							throw new IllegalStateException();
						}
						ModelDefinition.release(modelDefinition, -1049399256);
					}
				}
			}

			Iterator listenerIterator = ConfigNotifier.listeners.iterator();
			while(listenerIterator.hasNext())
			{
				if(token != 2)
				{
					throw new IllegalStateException();
				}
				ChatListener.notifyUpdate((ChatListener)listenerIterator.next(), -56499387);
			}

			if(null != ChatHub.instance)
			{
				ChatHub.instance.refresh((byte) -2);
			}
		}

		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "bb.az(" + ')');
		}
	}

	/**
	 * True when state times -127469585 equals 2, but then a token of 13 or lower throws instead; a
	 * failing test returns false for any token.
	 */
	boolean isReadyChecked(byte token)
	{
		try
		{
			boolean result;

			if(state * -127469585 == 2)
			{
				if(token <= 13)
				{
					throw new IllegalStateException();
				}
				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch(RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "bb.al(" + ')');
		}
	}

	/**
	 * An unknown key gives false; otherwise the entry's own isVisible decides.
	 */
	final boolean isFriendVisibleOnly(ChatMemberKey key)
	{
		FriendEntry friendEntry = (FriendEntry)this
				.friends
				.getOrFind(key, (byte) -28);
		return friendEntry == null ? false : friendEntry.isVisible(446402877);
	}
}
