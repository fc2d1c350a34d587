/*
 * Enum constants with ordinals 0, 1 and 2, in the order declared.
 */
package unnamed;

/**
 * The three levels a chat member's standing can have: none, friend, admin.
 */
public enum RankLevel {
	NONE,
	FRIEND,
	ADMIN;
}
