/*
 * Holds the suffix letters for amounts shown in thousands and in millions.
 */
package unnamed;

/**
 * Short message texts: the suffixes of amounts shown in thousands and in millions
 * (PendingLoginEntry).
 */
public class Strings {

	public static String thousandsSuffix = "K";

	public static String millionsSuffix = "M";
}
