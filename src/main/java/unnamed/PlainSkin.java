/*
 * Holds one shared kit model in a static field for selectVariant to fall back on.
 */
package unnamed;

/**
 * The shared kit model PixelSize.selectVariant picks when neither flag is set.
 */
public class PlainSkin {

	static KitModel plainModel;
}
