/*
 * Keeps a name-keyed table of FriendEntry records, capped at 400, and applies server update
 * records to it, logging world changes in pendingLogins. decodeUpdates, readUpdates and
 * decodeUpdatesStrict parse the same record layout and apply the same merge. Each finds the entry
 * by name, or renames it from the previous name. Each then relinks it, records a world change and
 * sets rank and flags, and sorts once after the loop. The contains-style methods answer lookups
 * through getOrFind and can treat world 0 as absent. The new*Entry overrides let the base table
 * create FriendEntry objects and arrays.
 */
package unnamed;

import net.runelite.api.Deque;
import net.runelite.api.FriendContainer;

public class FriendList extends IndexedEntryTable implements FriendContainer {
	/**
	 * Decremented on every world change and fed into the new xPos, so each change is stamped from
	 * a moving counter.
	 */
	int sequence;
	static final int MAX_PENDING = 400;
	final NodeFactory hasher;
	public static final int MAX_FRIENDS = 200;
	/**
	 * Changes are inserted at the front. A new change for a name cancels an opposite change still
	 * queued, instead of adding a second node.
	 */
	public NodeDeque pendingLogins = new NodeDeque();

	/**
	 * Static twin of readUpdates with identical parsing and merging.
	 */
	public static void decodeUpdates(FriendList friends, PacketBuffer2 buffer, int end) {
		// a null list fails here with a NullPointerException
		if (friends == null) {
			friends.newBlankEntry();
		}
		// Reads whole records until the scaled position reaches end. A record that starts before
		// end is read in full even if it runs past end.
		while (buffer.position * -1275301079 < end) {
			// A leading byte of 1 means the previous name should be used to find a renamed entry.
			boolean hasOldKey = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 3) == 1;
			ChatMemberKey name = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -22), friends.hasher);
			ChatMemberKey previousName = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 5), friends.hasher);
			int world = buffer.readUnsignedShort(1629915914);
			int rank = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -52);
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 116);
			// Flag bit 2 sets isMember and bit 1 sets isOwner; for example, flags 3 sets both.
			boolean isMember = 2 == (flags & 2);
			boolean isOwner = 0 != (flags & 1);
			// For an online friend (world > 0) a string, a byte and an int follow. They are read
			// and dropped only to keep the buffer aligned.
			if (world > 0) {
				PacketBuffer2.readCStringStaticAlt(buffer, (byte) -29);
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -3);
				buffer.readInt(1687107415);
			}
			// A trailing string is always present and is skipped.
			PacketBuffer2.readCStringStaticAlt(buffer, (byte) 20);
			if (name == null || !ChatMemberKey.isValid(name, -1170807075)) {
				throw new IllegalStateException();
			}
			FriendEntry friend = (FriendEntry) friends.getByName(name, -1170028259);
			// Rename handling. If only the previous name is found, that entry is reused. If both
			// names map to different entries, the previous-name entry is removed and the current
			// one kept.
			if (hasOldKey) {
				FriendEntry friend2 = (FriendEntry) friends.getByName(previousName, -1574404941);
				if (null != friend2 && friend != friend2) {
					if (friend != null) {
						friends.removeEntry(friend2, (byte) 94);
					} else {
						friend = friend2;
					}
				}
			}
			if (null != friend) {
				friends.relinkEntry(friend, name, previousName, 1880529224);
				// Only a real world change touches pendingLogins; an update that repeats the
				// stored world adds nothing.
				if (world != -654684761 * friend.worldId) {
					boolean addPendingLogin = true;
					for (PendingLoginEntry pl = (PendingLoginEntry) friends.pendingLogins.pollTailBoth();
							null != pl;
							pl = (PendingLoginEntry) friends.pendingLogins.takeNextNodeAlt()) {
						// Opposite transitions cancel. A queued (name, 0) followed by an update to
						// world 301 unlinks the queued node and queues nothing, and the reverse
						// also holds.
						if (pl.name.equals(name)) {
							if (0 != world && 0 == pl.world) {
								Node.unlink(pl);
								addPendingLogin = false;
							} else if (world == 0 && 0 != pl.world) {
								Node.unlink(pl);
								addPendingLogin = false;
							}
						}
					}
					if (addPendingLogin) {
						friends.pendingLogins.addFirst(new PendingLoginEntry(name, world));
					}
				}
			} else {
				// Unknown names are dropped once the table holds 400 entries. The continue comes
				// after all fields are read, so the next record still starts at the right offset.
				if (friends.getLength(1168630001) >= 400) {
					continue;
				}
				friend = (FriendEntry) friends.addEntry(name, previousName, (byte) 82);
			}
			if (world != -654684761 * friend.worldId) {
				// Each world change pulls a fresh value from the decremented sequence counter into
				// xPos.
				friend.xPos = ((friends.sequence -= 1638656985) * -730326121 - 1) * -1995466197;
				// When the stored world reads back as -1 and the new world is 0, the sign of xPos
				// is flipped.
				if (-1 == friend.worldId * -654684761 && 0 == world) {
					friend.xPos = -(friend.xPos * 1);
				}
				friend.worldId = world * 1241614871;
			}
			friend.rank = rank * 633256399;
			friend.isMember = isMember;
			friend.isOwnerFlag = isOwner;
		}
		// Sorting happens once, after all records are applied, not per record.
		friends.sortEntries(-917501411);
	}

	@Override
	NameableNode[] newEntryArrayAlt(int size) {
		return new FriendEntry[size];
	}

	@Override
	NameableNode newEntry(byte check) {
		try {
			return new FriendEntry();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.ap(" + ')');
		}
	}

	@Override
	public Deque getPendingLogins() {
		return pendingLogins;
	}

	/**
	 * Instance version of decodeUpdates; the record layout and merge rules are the same.
	 */
	public void readUpdates(PacketBuffer2 buffer, int end) {
		while (buffer.position * -1275301079 < end) {
			boolean hasOldKey = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -114) == 1;
			ChatMemberKey name = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 71), hasher);
			ChatMemberKey previousName = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -40), hasher);
			int world = buffer.readUnsignedShort(1634925065);
			int rank = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 62);
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 57);
			boolean isMember = 2 == (flags & 2);
			boolean isOwner = 0 != (flags & 1);
			if (world > 0) {
				PacketBuffer2.readCStringStaticAlt(buffer, (byte) 16);
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 24);
				buffer.readInt(1687107415);
			}
			PacketBuffer2.readCStringStaticAlt(buffer, (byte) 71);
			if (name == null || !ChatMemberKey.isValid(name, -1532633398)) {
				throw new IllegalStateException();
			}
			FriendEntry friend = (FriendEntry) getByName(name, -2097744308);
			if (hasOldKey) {
				FriendEntry friend2 = (FriendEntry) getByName(previousName, -957955194);
				if (null != friend2 && friend != friend2) {
					if (friend != null) {
						removeEntry(friend2, (byte) 41);
					} else {
						friend = friend2;
					}
				}
			}
			if (null != friend) {
				relinkEntry(friend, name, previousName, 883528265);
				if (world != -654684761 * friend.worldId) {
					boolean addPendingLogin = true;
					for (PendingLoginEntry pl = (PendingLoginEntry) pendingLogins.pollTailBoth();
							null != pl;
							pl = (PendingLoginEntry) pendingLogins.takeNextNodeAlt()) {
						if (pl.name.equals(name)) {
							if (0 != world && 0 == pl.world) {
								Node.unlink(pl);
								addPendingLogin = false;
							} else if (world == 0 && 0 != pl.world) {
								Node.unlink(pl);
								addPendingLogin = false;
							}
						}
					}
					if (addPendingLogin) {
						pendingLogins.addFirst(new PendingLoginEntry(name, world));
					}
				}
			} else {
				// The 400-entry cap uses the same post-read continue as in decodeUpdates, so
				// skipped records stay aligned.
				if (getLength(1168630001) >= 400) {
					continue;
				}
				friend = (FriendEntry) addEntry(name, previousName, (byte) 40);
			}
			if (world != -654684761 * friend.worldId) {
				friend.xPos = ((sequence -= 1638656985) * -730326121 - 1) * -1995466197;
				if (-1 == friend.worldId * -654684761 && 0 == world) {
					friend.xPos = -(friend.xPos * 1);
				}
				friend.worldId = world * 1241614871;
			}
			friend.rank = rank * 633256399;
			friend.isMember = isMember;
			friend.isOwnerFlag = isOwner;
		}
		sortEntries(1510389710);
	}

	/**
	 * Same test as contains, except that check must be below -1444596273. Otherwise a missing
	 * entry, or a lookup with the flag set, throws IllegalStateException instead of answering.
	 */
	public boolean hasActiveEntry(ChatMemberKey key, boolean matchAnyWorld, int check) {
		try {
			FriendEntry friend = (FriendEntry) getOrFind(key, (byte) -11);
			if (friend == null) {
				if (check >= -1444596273) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else if (matchAnyWorld) {
				if (check >= -1444596273) {
					throw new IllegalStateException();
				} else if (friend.worldId * -654684761 == 0) {
					if (check >= -1444596273) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else {
					return true;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.an(" + ')');
		}
	}

	@Override
	NameableNode[] newArray(int size, int check) {
		try {
			return new FriendEntry[size];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.aj(" + ')');
		}
	}

	@Override
	NameableNode newBlankEntry() {
		return new FriendEntry();
	}

	@Override
	NameableNode newEntryAlt() {
		return new FriendEntry();
	}

	/**
	 * Same parse and merge as readUpdates, wrapped with an ExceptionWrapper tag. check must be
	 * below 1554209507; otherwise the first record throws before anything is read. With no records
	 * left before end, it only sorts.
	 */
	public void decodeUpdatesStrict(PacketBuffer2 buffer, int end, int check) {
		try {
			while (buffer.position * -1275301079 < end) {
				if (check >= 1554209507) {
					throw new IllegalStateException();
				}
				boolean hasOldKey;
				if (PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -38) == 1) {
					if (check >= 1554209507) {
						throw new IllegalStateException();
					}
					hasOldKey = true;
				} else {
					hasOldKey = false;
				}
				boolean usePreviousName = hasOldKey;
				ChatMemberKey name = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 4), hasher);
				ChatMemberKey previousName = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -11), hasher);
				int world = buffer.readUnsignedShort(-1950192431);
				int rank = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -5);
				int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 24);
				boolean memberBit;
				if (2 == (flags & 2)) {
					if (check >= 1554209507) {
						return;
					}
					memberBit = true;
				} else {
					memberBit = false;
				}
				boolean isMember = memberBit;
				boolean ownerBit;
				if (0 != (flags & 1)) {
					if (check >= 1554209507) {
						throw new IllegalStateException();
					}
					ownerBit = true;
				} else {
					ownerBit = false;
				}
				boolean isOwner = ownerBit;
				if (world > 0) {
					PacketBuffer2.readCStringStaticAlt(buffer, (byte) 66);
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 22);
					buffer.readInt(1687107415);
				}
				PacketBuffer2.readCStringStaticAlt(buffer, (byte) -35);
				if (name == null) {
					if (check >= 1554209507) {
						throw new IllegalStateException();
					} else {
						throw new IllegalStateException();
					}
				}
				if (check >= 1554209507) {
					throw new IllegalStateException();
				}
				if (!ChatMemberKey.isValid(name, -841021864)) {
					throw new IllegalStateException();
				}
				FriendEntry friend = (FriendEntry) getByName(name, -1739373224);
				if (usePreviousName) {
					FriendEntry friend2 = (FriendEntry) getByName(previousName, -1946899501);
					if (null != friend2) {
						if (check >= 1554209507) {
							throw new IllegalStateException();
						}
						if (friend != friend2) {
							if (check >= 1554209507) {
								throw new IllegalStateException();
							}
							if (friend != null) {
								if (check >= 1554209507) {
									throw new IllegalStateException();
								}
								removeEntry(friend2, (byte) 27);
							} else {
								friend = friend2;
							}
						}
					}
				}
				if (null != friend) {
					if (check >= 1554209507) {
						throw new IllegalStateException();
					}
					relinkEntry(friend, name, previousName, 33017802);
					if (world != -654684761 * friend.worldId) {
						if (check >= 1554209507) {
							throw new IllegalStateException();
						}
						boolean addPendingLogin = true;
						for (PendingLoginEntry pl = (PendingLoginEntry) pendingLogins.pollTailBoth();
								null != pl;
								pl = (PendingLoginEntry) pendingLogins.takeNextNodeAlt()) {
							if (check >= 1554209507) {
								throw new IllegalStateException();
							}
							if (pl.name.equals(name)) {
								if (check >= 1554209507) {
									throw new IllegalStateException();
								}
								if (0 != world) {
									if (check >= 1554209507) {
										throw new IllegalStateException();
									}
									if (0 == pl.world) {
										if (check >= 1554209507) {
											throw new IllegalStateException();
										}
										Node.unlink(pl);
										addPendingLogin = false;
										// The name already matched an opposite queued change, so
										// the world-0 test below is skipped for this node.
										continue;
									}
								}
								if (world == 0) {
									if (check >= 1554209507) {
										throw new IllegalStateException();
									}
									if (0 != pl.world) {
										if (check >= 1554209507) {
											throw new IllegalStateException();
										}
										Node.unlink(pl);
										addPendingLogin = false;
									}
								}
							}
						}
						if (addPendingLogin) {
							if (check >= 1554209507) {
								throw new IllegalStateException();
							}
							pendingLogins.addFirst(new PendingLoginEntry(name, world));
						}
					}
				} else {
					// The cap check runs before the check threshold, so over-cap records are
					// skipped whatever check is.
					if (getLength(1168630001) >= 400) {
						continue;
					}
					if (check >= 1554209507) {
						return;
					}
					friend = (FriendEntry) addEntry(name, previousName, (byte) 44);
				}
				if (world != -654684761 * friend.worldId) {
					if (check >= 1554209507) {
						throw new IllegalStateException();
					}
					friend.xPos = ((sequence -= 1638656985) * -730326121 - 1) * -1995466197;
					if (-1 == friend.worldId * -654684761) {
						if (check >= 1554209507) {
							throw new IllegalStateException();
						}
						if (0 == world) {
							if (check >= 1554209507) {
								return;
							}
							friend.xPos = -(friend.xPos * 1);
						}
					}
					friend.worldId = world * 1241614871;
				}
				friend.rank = rank * 633256399;
				friend.isMember = isMember;
				friend.isOwnerFlag = isOwner;
			}
			sortEntries(1282251053);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.am(" + ')');
		}
	}

	/**
	 * True when the key resolves to an entry. With matchAnyWorld set, an entry whose world reads
	 * as 0 counts as absent.
	 */
	public boolean contains(ChatMemberKey key, boolean matchAnyWorld) {
		FriendEntry friend = (FriendEntry) getOrFind(key, (byte) 19);
		if (friend == null) {
			return false;
		} else if (matchAnyWorld && friend.worldId * -654684761 == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Static form of contains with the same result rules.
	 */
	public static boolean containsEntry(FriendList friends, ChatMemberKey key, boolean matchAnyWorld) {
		// a null list fails here with a NullPointerException
		if (friends == null) {
			friends.newEntryAlt();
		}
		FriendEntry friend = (FriendEntry) friends.getOrFind(key, (byte) 17);
		if (friend == null) {
			return false;
		} else if (matchAnyWorld && friend.worldId * -654684761 == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Same lookup and result rules as contains.
	 */
	public boolean hasEntry(ChatMemberKey key, boolean matchAnyWorld) {
		FriendEntry friend = (FriendEntry) getOrFind(key, (byte) 74);
		if (friend == null) {
			return false;
		} else if (matchAnyWorld && friend.worldId * -654684761 == 0) {
			return false;
		} else {
			return true;
		}
	}

	// moves each channel of rgb1 towards rgb2 by percent/64
	static int blendColor(int rgb1, int rgb2, int percent, byte check) {
		try {
			int r1 = rgb1 >> 16 & 0xff;
			int g1 = rgb1 >> 8 & 0xff;
			int b1 = rgb1 & 0xff;
			int r2 = rgb2 >> 16 & 0xff;
			int g2 = rgb2 >> 8 & 0xff;
			int b2 = rgb2 & 0xff;
			// The +1 pulls the step slightly toward rgb2. Blending 0x000000 toward 0xff0000 at
			// percent 32 gives red 0 + 256*32/64 = 128, so the result is 0x800000.
			int red = r1 + (r2 - r1 + 1) * percent / 64;
			int green = g1 + (g2 - g1 + 1) * percent / 64;
			int blue = b1 + (b2 - b1 + 1) * percent / 64;
			return (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sb.aj(" + ')');
		}
	}

	@Override
	NameableNode[] newEntryArray(int size) {
		return new FriendEntry[size];
	}

	public FriendList(NodeFactory hasher) {
		// Passes 400 to the base table, the same limit the update decoders enforce before adding
		// names.
		super(400);
		sequence = -1638656985;
		this.hasher = hasher;
	}
}
