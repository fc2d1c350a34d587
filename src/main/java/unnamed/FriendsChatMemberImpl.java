/*
 * Caches two lazily resolved membership flags for a chat member, each held as a MembershipState
 * that starts UNKNOWN. primaryState is filled from whether the member's nameKey is on the social
 * manager's friends list, and secondaryState from whether it is on its ignores list. MEMBER means
 * the name was found and NON_MEMBER means it was not. Readers resolve a flag on first use and then
 * keep returning the cached value, so a list change is only seen once a reset method puts the flag
 * back to UNKNOWN or an update method recomputes it. The rank comes from the inherited rank index.
 */
package unnamed;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

public class FriendsChatMemberImpl extends WorldChatPlayer implements FriendsChatMember {

    /**
     * Result of the friends-list lookup for nameKey; UNKNOWN means the lookup has not run yet.
     */
    MembershipState primaryState;
    /**
     * Result of the ignores-list lookup for nameKey; UNKNOWN means the lookup has not run yet.
     */
    MembershipState secondaryState;

    FriendsChatMemberImpl() {
        this.primaryState = MembershipState.UNKNOWN;
        this.secondaryState = MembershipState.UNKNOWN;
    }

    @Override
    public FriendsChatRank getRank() {
        // getRankIndex reads the stored rank through its multiplier, and FriendsChatRank.valueOf
        // maps that number to the API enum.
        return FriendsChatRank.valueOf(getRankIndex());
    }

    public final boolean isJoined() {
        return isJoinedOf(this);
    }

    /**
     * Resolves secondaryState through setJoinedState on the first call, passing the guard value
     * that lets a listed name be recorded as MEMBER without throwing; later calls reuse the cached
     * state.
     */
    public static boolean isJoinedOf(FriendsChatMemberImpl member) {
        if (member.secondaryState == MembershipState.UNKNOWN) {
            member.setJoinedState(2055919573);
        }
        return member.secondaryState == MembershipState.MEMBER;
    }

    void refreshState(int guard) {
        try {
            MembershipState state;
            // Only the friends-list branch checks guard: a listed name with any other guard
            // returns early and leaves primaryState untouched, while an unlisted name is recorded
            // NON_MEMBER whatever the guard.
            if (LoginScreenAnimation.socialManager.friends.contains(this.nameKey, -133638623)) {
                if (guard != -1974840189) {
                    return;
                }
                state = MembershipState.MEMBER;
            } else {
                state = MembershipState.NON_MEMBER;
            }
            this.primaryState = state;
        } catch (RuntimeException e) {
            // Rethrows any runtime failure wrapped with a tag naming this method, the pattern
            // every try block in this class follows.
            throw ExceptionWrapper.wrap(e, "sh.al(" + ')');
        }
    }

    public static void refreshStateOf(FriendsChatMemberImpl member) {
        // Same lookup as refreshState but without a guard, so it always overwrites primaryState;
        // refreshStateFor below does the same.
        member.primaryState = LoginScreenAnimation.socialManager.friends.contains(member.nameKey, -133638623)
                ? MembershipState.MEMBER : MembershipState.NON_MEMBER;
    }

    public final boolean checkJoined(int guard) {
        try {
            if (this.secondaryState == MembershipState.UNKNOWN) {
                // With guard 1586245358 this throws on an unresolved state and again below on a
                // MEMBER result, so with that value the call can only return false.
                if (guard == 1586245358) {
                    throw new IllegalStateException();
                }
                this.setJoinedState(2055919573);
            }

            if (this.secondaryState == MembershipState.MEMBER && guard == 1586245358) {
                throw new IllegalStateException();
            }
            return this.secondaryState == MembershipState.MEMBER;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sh.ag(" + ')');
        }
    }

    static int logScale(int value, int guard) {
        try {
            // Yields 256 times (ln(value) / LOG_BASE - 7), truncated toward zero: a logarithm in
            // the base whose natural log is LOG_BASE, offset by 7 and kept with 8 fractional bits.
            // If ln(value)/LOG_BASE is 8 the result is 256, and if it is 7.5 the result is 128. A
            // negative value makes Math.log return NaN, and the int cast then gives 0.
            return (int) ((Math.log((double) value) / ScriptState.LOG_BASE - 7.0D) * 256.0D);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sh.by(" + ')');
        }
    }

    void updateStateFromWorld() {
        // Recomputes secondaryState from the ignores list on every call, replacing any cached
        // result; updateState below does the same.
        this.secondaryState = LoginScreenAnimation.socialManager.ignores.contains(this.nameKey, -133638623)
                ? MembershipState.MEMBER : MembershipState.NON_MEMBER;
    }

    public final boolean isPending() {
        // isPending, isActive and isOnline share this body: each resolves primaryState on first
        // use and reports whether the name was on the friends list.
        if (this.primaryState == MembershipState.UNKNOWN) {
            this.refreshState(-1974840189);
        }
        return this.primaryState == MembershipState.MEMBER;
    }

    public final boolean isActive() {
        if (this.primaryState == MembershipState.UNKNOWN) {
            this.refreshState(-1974840189);
        }
        return this.primaryState == MembershipState.MEMBER;
    }

    void updateState() {
        this.secondaryState = LoginScreenAnimation.socialManager.ignores.contains(this.nameKey, -133638623)
                ? MembershipState.MEMBER : MembershipState.NON_MEMBER;
    }

    void resetPrimary() {
        this.primaryState = MembershipState.UNKNOWN;
    }

    public static int getSlotIndex(Grid2 grid) {
        return 740837095 * grid.gridSize;
    }

    void clearSecondary() {
        this.secondaryState = MembershipState.UNKNOWN;
    }

    public static void resetStateOf(FriendsChatMemberImpl member, byte guard) {
        if (member == null) {
            member.markOffline(guard);
            return;
        }
        try {
            // Setting UNKNOWN makes the next isJoined or checkJoined repeat the ignores lookup.
            member.secondaryState = MembershipState.UNKNOWN;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sh.ah(" + ')');
        }
    }

    void setJoinedState(int guard) {
        try {
            MembershipState state;
            // As in refreshState, only the listed branch checks guard, but here a wrong guard
            // throws instead of returning.
            if (LoginScreenAnimation.socialManager.ignores.contains(this.nameKey, -133638623)) {
                if (guard != 2055919573) {
                    throw new IllegalStateException();
                }
                state = MembershipState.MEMBER;
            } else {
                state = MembershipState.NON_MEMBER;
            }
            this.secondaryState = state;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sh.au(" + ')');
        }
    }

    void clearState(byte guard) {
        try {
            // Like resetPrimary and clearPrimary, this forces the next primaryState reader to
            // repeat the friends lookup.
            this.primaryState = MembershipState.UNKNOWN;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sh.ap(" + ')');
        }
    }

    public static boolean isMemberOf(FriendsChatMemberImpl member, int guard) {
        if (member == null) {
            member.isQueued(guard);
        }
        try {
            if (member.primaryState == MembershipState.UNKNOWN) {
                member.refreshState(-1974840189);
            }

            // A MEMBER result throws unless guard is 968316764; a NON_MEMBER result returns false
            // for any guard.
            if (member.primaryState == MembershipState.MEMBER && guard != 968316764) {
                throw new IllegalStateException();
            }
            return member.primaryState == MembershipState.MEMBER;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sh.an(" + ')');
        }
    }

    void clearPrimary() {
        this.primaryState = MembershipState.UNKNOWN;
    }

    static RankLevel[] getRankValues(int guard) {
        try {
            // Builds a new three-element array on each call, so one caller can change it without
            // affecting another.
            return new RankLevel[] { RankLevel.NONE, RankLevel.FRIEND, RankLevel.ADMIN };
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sh.ap(" + ')');
        }
    }

    public static void refreshStateFor(FriendsChatMemberImpl member) {
        member.primaryState = LoginScreenAnimation.socialManager.friends.contains(member.nameKey, -133638623)
                ? MembershipState.MEMBER : MembershipState.NON_MEMBER;
    }

    public final boolean isOnline() {
        if (this.primaryState == MembershipState.UNKNOWN) {
            this.refreshState(-1974840189);
        }
        return this.primaryState == MembershipState.MEMBER;
    }

    public final boolean isQueued(int guard) {
        try {
            // Resolves secondaryState first, but the value returned reports whether primaryState
            // is still UNKNOWN, that is, whether no friends lookup has run yet.
            if (this.secondaryState == MembershipState.UNKNOWN) {
                if (guard == 1586245358) {
                    throw new IllegalStateException();
                }
                this.setJoinedState(2055919573);
            }

            if (this.primaryState == MembershipState.UNKNOWN && guard == 1586245358) {
                throw new IllegalStateException();
            }
            return this.primaryState == MembershipState.UNKNOWN;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sh.ag(" + ')');
        }
    }

    void markOffline(byte guard) {
        try {
            // Sets NON_MEMBER directly without consulting the friends list, so the primaryState
            // readers report false until it is reset to UNKNOWN or refreshed.
            this.primaryState = MembershipState.NON_MEMBER;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sh.ap(" + ')');
        }
    }
}
