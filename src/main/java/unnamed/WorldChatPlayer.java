/*
 * Extends NameableNode with a world number, an x value and a rank, each stored multiplied by one
 * constant and read back through a second constant in its getter. getWorld and getWorldId return
 * the same world number, and isVisible reports whether it is positive. getRankIndex feeds the rank
 * that FriendsChatMemberImpl maps to a FriendsChatRank.
 */
package unnamed;

import net.runelite.api.ChatPlayer;

public class WorldChatPlayer extends NameableNode implements ChatPlayer {

    /**
     * Equals -1 times 1241614871, the value setPosition writes for world -1.
     */
    public int worldId = -1241614871;
    public int xPos;
    public int rank;

    void setPosition(int world, int x){
        // setPosition and setPositionAlt write the same two fields with the same multipliers.
        worldId = world * 1241614871;
        xPos = x * -1995466197;
    }

    public int getRankIndex(){
        return rank * -727339729;
    }

    public static void setPositionOf(WorldChatPlayer player, int world, int x, int guard){
        if(player == null)
            player.setWorldAndRank(world, world, world);
        else
            try {
                player.worldId = world * 1241614871;
                player.xPos = x * -1995466197;
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "sl.bt(" + ')');
            }
    }

    public int getWorldId(int guard){
        try {
            return worldId * -654684761;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sl.bd(" + ')');
        }
    }

    public boolean isVisible(int guard){
        try {
            // A positive world throws unless guard is 446402877; zero or a negative world returns
            // false for any guard.
            if (-654684761 * worldId > 0 && guard != 446402877) {
                throw new IllegalStateException();
            }
            return -654684761 * worldId > 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sl.bs(" + ')');
        }
    }

    void setPositionAlt(int world, int x){
        worldId = world * 1241614871;
        xPos = x * -1995466197;
    }

    @Override
    public int getWorld(){
        return worldId * -654684761;
    }

    WorldChatPlayer(){
    }

    /**
     * The rank is written with the inverse of -727339729, the multiplier getRankIndex reads it
     * with.
     */
    void setWorldAndRank(int world, int rank, int guard){
        try {
            worldId = world * 1241614871;
            this.rank = rank * 633256399;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sl.bt(" + ')');
        }
    }
}
