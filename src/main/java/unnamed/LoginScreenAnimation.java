/*
 * One public static slot, null until the client assigns it.
 */
package unnamed;

/**
 * Holds the client's SocialManager (friend and ignore lists), which the client creates at start
 * and the list readers and chat members reach here.
 */
public class LoginScreenAnimation {

	public static SocialManager socialManager;
}
