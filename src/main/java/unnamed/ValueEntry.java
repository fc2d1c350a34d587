package unnamed;

/**
 * One entry that a ValueSource2 hands out.
 */
public class ValueEntry {
}
