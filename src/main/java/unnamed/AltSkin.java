/*
 * Holds one static kit model slot, shared by every reader and writer.
 */
package unnamed;

/**
 * The shared kit model PixelSize.selectVariant picks when only the secondary flag is set.
 */
public class AltSkin {

	static KitModel secondaryModel;
}
