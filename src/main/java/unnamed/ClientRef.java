package unnamed;

/**
 * The type of FriendEntry's stray clientRef static; no file reads or sets it.
 */
public class ClientRef {
}
