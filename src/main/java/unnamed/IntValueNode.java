/*
 * Holds one int in a list node and exposes it through IntegerNode's getter and setter, alongside a
 * static Layer helper.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class IntValueNode extends Node implements IntegerNode {

    public int value;

    /**
     * Forwards the layer's scaled id and the three flags to Layer.updateFlags and returns its
     * answer unchanged.
     */
    public static boolean updateFlags(Layer layer, boolean first, boolean second, boolean third) {
        return layer.updateFlags(layer.id * 1256904109, first, second, third, 629555742);
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }

    public IntValueNode(int value) {
        this.value = value;
    }
}
