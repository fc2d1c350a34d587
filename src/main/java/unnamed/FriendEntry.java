/*
 * A friend-list entry that adds membership and owner flags to the world and position data it
 * inherits, and orders entries for display. Each compare entry point casts its argument to
 * FriendEntry and delegates to compareToImpl. compareToImpl applies the same tie-break chain as
 * the static compareFriends. Entries on the client's current world come first. Then entries with a
 * nonzero world come before those with zero, then members, then owner-flagged entries. Last comes
 * position.
 */
package unnamed;

import net.runelite.api.Friend;

public class FriendEntry extends WorldChatPlayer implements Friend {

    /**
     * When world and membership tie, an entry with this set sorts ahead of one without it.
     */
    boolean isOwnerFlag;

    static final int MAX_NOTES = 200;

    public static ClientRef clientRef;

    /**
     * Once the world comparisons tie, a member sorts ahead of a non-member.
     */
    boolean isMember;

    FriendEntry() {
    }

    /**
     * A non-FriendEntry argument fails the cast with a ClassCastException, which is thrown here
     * unwrapped, unlike in compareTo.
     */
    @Override
    public int compareObject(Object o) {
        return compareToImpl((FriendEntry) o, -1426302519);
    }

    /**
     * A failed cast or any other runtime exception is rethrown through ExceptionWrapper.wrap.
     */
    @Override
    public int compareNameKeys(NameableNode o, byte mode) {
        try {
            return compareToImpl((FriendEntry) o, 238910028);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ss.aj(" + ')');
        }
    }

    /**
     * Natural ordering entry point; runtime exceptions, including a failed cast, are rethrown
     * through ExceptionWrapper.wrap.
     */
    @Override
    public int compareTo(Object o) {
        try {
            return compareToImpl((FriendEntry) o, 905314729);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ss.compareTo(" + ')');
        }
    }

    /**
     * Compares two friend entries to determine which should appear first
     * @param first the first friend entry to compare
     * @param second the second friend entry to compare
     * @return the comparison result
     */
    public static int compareFriends(FriendEntry first, FriendEntry second) {
        // Rule one: an entry whose world value matches the client's current world value sorts
        // first, unless both match or neither does, in which case the next rule decides.
        if (-71837669 * client.currentWorld == -654684761 * first.worldId && client.currentWorld * -71837669 != -654684761 * second.worldId) {
            return -1;
        } else if (client.currentWorld * -71837669 == -654684761 * second.worldId && -71837669 * client.currentWorld != first.worldId * -654684761) {
            return 1;
        } else if (first.worldId * -654684761 != 0 && -654684761 * second.worldId == 0) {
            return -1;
        } else if (0 != -654684761 * second.worldId && 0 == -654684761 * first.worldId) {
            return 1;
        } else if (first.isMember && !second.isMember) {
            return -1;
        } else if (!first.isMember && second.isMember) {
            return 1;
        } else if (first.isOwnerFlag && !second.isOwnerFlag) {
            return -1;
        } else if (!first.isOwnerFlag && second.isOwnerFlag) {
            return 1;
        } else {
            // Final tie-break by xPos. If the first entry's world is zero, the larger xPos comes
            // first (second minus first); otherwise the smaller comes first. Example with nonzero
            // worlds: products of 3 and 7 give 3 - 7 = -4, so the first entry sorts ahead.
            return 0 == first.worldId * -654684761 ? -1974840189 * second.xPos - -1974840189 * first.xPos : -1974840189 * first.xPos - second.xPos * -1974840189;
        }
    }

    /**
     * Delegates like compareObject; a failed cast is not wrapped.
     */
    @Override
    public int compareByName(Object o) {
        return compareToImpl((FriendEntry) o, -455160087);
    }

    @Override
    public int compareValue(Object o) {
        return compareToImpl((FriendEntry) o, -153244462);
    }

    /**
     * The same ordering as compareFriends, with this entry as the first operand. The guard throws
     * IllegalStateException only for code -693296560, and only on the branches actually reached.
     * The callers shown pass other codes, so their results match compareFriends. Runtime
     * exceptions are wrapped with a label.
     */
    int compareToImpl(FriendEntry other, int code) {
        try {
            if (-71837669 * client.currentWorld == -654684761 * worldId) {
                if (code == -693296560) {
                    throw new IllegalStateException();
                }

                if (client.currentWorld * -71837669 != -654684761 * other.worldId) {
                    if (code == -693296560) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            if (client.currentWorld * -71837669 == -654684761 * other.worldId) {
                if (code == -693296560) {
                    throw new IllegalStateException();
                }

                if (-71837669 * client.currentWorld != worldId * -654684761) {
                    if (code == -693296560) {
                        throw new IllegalStateException();
                    }

                    return 1;
                }
            }

            if (worldId * -654684761 != 0) {
                if (code == -693296560) {
                    throw new IllegalStateException();
                }

                if (-654684761 * other.worldId == 0) {
                    if (code == -693296560) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            // Mirror of the rule above: only this entry's world is zero, so it sorts after the
            // other entry.
            if (0 != -654684761 * other.worldId && 0 == -654684761 * worldId) {
                if (code == -693296560) {
                    throw new IllegalStateException();
                }

                return 1;
            }

            if (isMember) {
                if (code == -693296560) {
                    throw new IllegalStateException();
                }

                if (!other.isMember) {
                    if (code == -693296560) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            if (!isMember) {
                if (code == -693296560) {
                    throw new IllegalStateException();
                }

                if (other.isMember) {
                    if (code == -693296560) {
                        throw new IllegalStateException();
                    }

                    return 1;
                }
            }

            if (isOwnerFlag) {
                if (code == -693296560) {
                    throw new IllegalStateException();
                }

                if (!other.isOwnerFlag) {
                    if (code == -693296560) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            if (!isOwnerFlag) {
                if (code == -693296560) {
                    throw new IllegalStateException();
                }

                if (other.isOwnerFlag) {
                    return 1;
                }
            }

            // Same position tie-break as compareFriends, with direction chosen by whether this
            // entry's world is zero.
            return 0 == worldId * -654684761 ? -1974840189 * other.xPos - -1974840189 * xPos : -1974840189 * xPos - other.xPos * -1974840189;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ss.ap(" + ')');
        }
    }

    @Override
    public int compareNameKeysSimple(NameableNode other) {
        return compareToImpl((FriendEntry) other, 220041886);
    }
}
