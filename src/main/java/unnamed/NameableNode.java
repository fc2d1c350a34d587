/*
 * Holds a current and an optional previous ChatMemberKey for a named node and exposes them as
 * RuneLite Nameable names, as text and as a sort key. The setters each store the pair, rejecting a
 * null current key with an exception while accepting a null previous key. Only setNamesChecked
 * also posts a NameableNameChanged event through the client callbacks. Ordering, through compareTo
 * and the compare helpers, delegates to compareWith on the current keys. The file also holds two
 * unrelated static helpers, a music toggle and a triangle interpolation.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class NameableNode implements Comparable, Nameable{

    static byte[][][] blendBuffer;
    /**
     * May be null; the text getters then return "" and getPrevName returns null.
     */
    ChatMemberKey prevNameKey;
    /**
     * Written only by the setters, which reject null; a node built with the no-argument
     * constructor holds null until one of them runs.
     */
    ChatMemberKey nameKey;

    @Override
    public String getName(){
        // getDisplayName is called on the current key directly, so the key must be set before the
        // name is requested.
        return getNameKey().getDisplayName();
    }

    void setNames(ChatMemberKey nameKey, ChatMemberKey prevNameKey){
        if (nameKey == null) {
            throw new NullPointerException();
        } else {
            this.nameKey = nameKey;
            this.prevNameKey = prevNameKey;
        }
    }

    public String getNameString(int guard) {
        try {
            if (this.nameKey == null) {
                // Only guard 1630463336 makes a missing key throw; any other guard returns "".
                if (guard == 1630463336) {
                    throw new IllegalStateException();
                }
                return "";
            }
            return this.nameKey.getText(1913263773);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "si.ay(" + ')');
        }
    }

    public String getPrevNameString(byte guard) {
        try {
            if (null == this.prevNameKey) {
                // A missing previous key returns "" only when guard is 0; any other guard throws.
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                return "";
            }
            return this.prevNameKey.getText(-1982561569);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "si.ba(" + ')');
        }
    }

    void setNamesChecked(ChatMemberKey nameKey, ChatMemberKey prevNameKey, byte guard){
        try {
            if(nameKey == null) {
                // A null nameKey throws IllegalStateException when guard is 8 or below and
                // NullPointerException otherwise, and the catch below passes either through
                // ExceptionWrapper.wrap.
                if (guard <= 8)
                    throw new IllegalStateException();
                throw new NullPointerException();
            } else {
                this.nameKey = nameKey;
                this.prevNameKey = prevNameKey;
                // The event is posted only after both fields are written, so handlers see the new
                // names.
                this.postNameChanged(-1);
            }
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrap(e, "si.bx(" + ')');
        }
    }

    /**
     * compareByName, compareByNameAlt and compareByNameDesc give the same result, since
     * compareNameKeys ignores the guard byte each one passes.
     */
    public int compareByName(Object o) {
        return compareNameKeys((NameableNode) o, (byte) -60);
    }

    public ChatMemberKey getNameKey() {
        return nameKey;
    }

    public int compareByNameAlt(Object o) {
        return compareNameKeys((NameableNode) o, (byte) 68);
    }

    public int compareByNameDesc(Object o) {
        return compareNameKeys((NameableNode) o, (byte) -20);
    }

    NameableNode(){
    }

    public ChatMemberKey getNameKeyAlt() {
        return nameKey;
    }

    public static String getPrevNameStringOf(NameableNode node) {
        return null == node.prevNameKey ? "" : node.prevNameKey.getText(-1068911723);
    }

    public static void flipVisibility(AudioPreferences preferences) {
        if (preferences == null) {
            preferences.resetMasterVolume();
        }

        // Flips musicEnabled by passing its negation to setMusicEnabled.
        preferences.setMusicEnabled(!preferences.musicEnabled, (byte)16);
    }

    @Override
    public int compareTo(Object o) {
        try {
            // An argument that is not a NameableNode fails the cast with ClassCastException, which
            // is then wrapped.
            return this.compareNameKeys((NameableNode) o, (byte) -27);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "si.compareTo(" + ')');
        }
    }

    public ChatMemberKey getNameKeyOther() {
        return nameKey;
    }

    public String getNameStringAlt() {
        return nameKey == null ? "" : nameKey.getText(366172586);
    }

    public int compareNameKeys(NameableNode other, byte guard) {
        try {
            // The order comes from compareWith on the two current keys, so this node's nameKey
            // must be non-null.
            return this.nameKey.compareWith(other.nameKey, -1272671100);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "si.aj(" + ')');
        }
    }

    public int compareNameKeysSimple(NameableNode other) {
        return this.nameKey.compareWith(other.nameKey, -1272671100);
    }

    @Override
    public String getPrevName() {
        ChatMemberKey nameKey = getPrevNameKey();
        // Unlike getPrevNameString, a missing previous key gives null here rather than "".
        return null == nameKey ? null : nameKey.getDisplayName();
    }

    void setNamesAlt(ChatMemberKey nameKey, ChatMemberKey prevNameKey){
        if(nameKey == null)
            throw new NullPointerException();

        this.nameKey = nameKey;
        this.prevNameKey = prevNameKey;
    }

    public static ChatMemberKey getNameKeyOf(NameableNode node, int guard) {
        if(node == null)
            return node.getPrevNameKeyAlt(guard);

        try {
            return node.nameKey;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "si.aq(" + ')');
        }
    }

    public static void setNamesOf(NameableNode node, ChatMemberKey nameKey, ChatMemberKey prevNameKey){
        if(node == null)
            node.getPrevNameKey();

        if (nameKey == null)
            throw new NullPointerException();
        else{
            node.nameKey = nameKey;
            node.prevNameKey = prevNameKey;
        }
    }

    public ChatMemberKey getPrevNameKey() {
        return prevNameKey;
    }

    public String getPrevNameStringAlt() {
        return null == prevNameKey ? "" : prevNameKey.getText(357432945);
    }

    public void postNameChanged(int guard){
        NameableNameChanged nameableNameChanged = new NameableNameChanged(this);
        ClientHolder.instance.getCallbacks().post(nameableNameChanged);
    }

    // Barycentric interpolation of three vertex values at point (px, py) inside triangle (x1,y1),(x2,y2),(x3,y3)
    public static float interpolateTriangle(int px, int py, int x1, int x2, int x3, int y1, int y2, int y3, float value1, float value2, float value3, int guard) {
        try {
            // Parameters arrive as x1, x2, x3 then y1, y2, y3, not as coordinate pairs. The
            // products are computed in int before widening to float, and a collinear triangle
            // gives a zero denominator, producing Infinity or NaN instead of an exception.
            float denominator = (y2 - y3) * (x1 - x3) + (x3 - x2) * (y1 - y3);
            float weight1 = ((x3 - x2) * (py - y3) + (y2 - y3) * (px - x3)) / denominator;
            float weight2 = ((x1 - x3) * (py - y3) + (px - x3) * (y3 - y1)) / denominator;
            // Example: vertices (0,0), (4,0), (0,4) and point (1,1) give denominator 16, weight1
            // 8/16 = 0.5 and weight2 4/16 = 0.25, so the result is 0.5*value1 + 0.25*value2 +
            // 0.25*value3. Points outside the triangle get negative weights and extrapolate.
            return value3 * (1.0F - weight1 - weight2) + (weight1 * value1 + value2 * weight2);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "si.ah(" + ')');
        }
    }

    public ChatMemberKey getPrevNameKeyAlt(int guard) {
        try {
            return prevNameKey;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "si.aq(" + ')');
        }
    }

}
