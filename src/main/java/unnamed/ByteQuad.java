/*
 * Holds three byte slots and a byte flag, where -1 marks an empty slot and a flag above zero means
 * set. The constructor and reset both produce that empty state. All four boolean queries read only
 * the flag. The copy, fill and set helpers overwrite the fields as a group, so no call order is
 * required.
 */
package unnamed;

public class ByteQuad {
    byte flag;
    byte third;
    byte first = -1;
    byte second = -1;

    // no-arg constructor
    public ByteQuad() {
        // Together with the field initializers this leaves all three slots at -1 and the flag at
        // 0, the same state that reset and clearState produce.
        this.third = (byte)-1;
        this.flag = (byte)0;
    }
    /**
     * True only for a strictly positive flag, so the default 0 and any negative byte both count as
     * inactive; isReady, isOccupied and isVisible apply the identical test.
     */
    public boolean isActive() { return flag > 0; }
    public void reset() { first = -1; second = -1; third = -1; flag = 0; }

    public boolean isReady() { return flag > 0; }

    public void copyFrom(ByteQuad other) {
        ByteQuad.copy(this, other);
    }

    public static void copy(ByteQuad target, ByteQuad source) {
        if (target == null) { target.loadState(target); return; }
        target.first  = source.first;
        target.second = source.second;
        target.third  = source.third;
        target.flag  = source.flag;
    }
    void copyState      (ByteQuad src) { first = src.first; second = src.second; third = src.third; flag = src.flag; }

    /**
     * setAll, setFields and setFour behave the same: the fourth argument always lands in flag, so
     * a state of 0 or below leaves the quad reporting inactive.
     */
    public void setAll(byte first, byte second, byte third, byte state) {
        this.first  = first;
        this.second = second;
        this.third  = third;
        this.flag = state;
    }

    public void setFields(byte x, byte y, byte z, byte state) {
        first  = x;
        second = y;
        third  = z;
        flag = state;
    }

    public void setFour(byte x, byte y, byte z, byte state) {
        first  = x;
        second = y;
        third  = z;
        flag = state;
    }

    void replaceState    (ByteQuad src) { first = src.first; second = src.second; third = src.third; flag = src.flag; }

    public boolean isOccupied() { return flag > 0; }
    public boolean isVisible() { return flag > 0; }

    public static int hashString(ComponentState cs, String string) {
        if (cs == null) cs.validate();
        // Lowercasing first makes the hash case-insensitive; a null string throws
        // NullPointerException here.
        string = string.toLowerCase();

        int length = string.length();
        int result = 0;
        for(int i = 0; i < length; ++i) {
            // (result << 5) - result equals result * 31, so this matches String.hashCode of the
            // lowercased text and wraps on int overflow; "Ab" gives 97, then 97*31+98 = 3105.
            result = (result << 5) - result + string.charAt(i);
        }

        return result;
    }

    /**
     * Walks slotIds and slotCosts in parallel, so slotCosts must be at least as long as slotIds;
     * returns -1 when no id is non-negative or the arrays are empty.
     */
    public static int findSmallestSlot(Context ctx) {
        int bestId   = -1;
        int bestRoom = Integer.MAX_VALUE;

        for (int id = 0; id < ctx.slotIds.length; id++) {
            // Only consider slots with a non-negative id
            if (ctx.slotIds[id] < 0)  continue;

            // Select the slot with the smallest cost.
            if (ctx.slotCosts[id] < bestRoom) {
                // The strict comparison keeps the earliest slot on ties and never picks a cost of
                // Integer.MAX_VALUE; ids {-1, 3, 4} with costs {1, 5, 5} give 1.
                bestRoom = ctx.slotCosts[id];
                bestId   = id;
            }
        }

        return bestId;
    }

    public static void fill(ByteQuad q, byte first, byte second, byte third, byte state) {
        if (q == null) { q.isActive(); }
        q.first  = first;
        q.second = second;
        q.third        = third;
        q.flag    = state;
    }

    public static void fillChecked(ByteQuad q, byte first, byte second, byte third, byte state) {
        if (q == null) { byte tmp = first; q.setMixed(tmp, tmp, tmp, tmp); }
        q.first   = first;
        q.second  = second;
        q.third         = third;
        q.flag     = state;
    }

    void loadState       (ByteQuad src) { flag = src.second; third = src.first; third = src.third; first = src.first; }

    public static void clearState(ByteQuad q) {
        if (q == null) { q.reset(); return; }
        q.first   = -1;
        q.second  = -1;
        q.third         = -1;
        q.flag     =  0;
    }

    public void setMixed(byte x, byte y, byte z, byte state) {
        flag = x;
        flag = y;
        second = z;
        flag = state;
    }
}
