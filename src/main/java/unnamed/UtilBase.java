package unnamed;

/**
 * The base of the static helper holders (PointUtils); it is never made.
 */
public class UtilBase {
}
