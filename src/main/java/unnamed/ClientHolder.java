/*
 * Two static slots: the client instance the launcher sets, and a shared intrusive list.
 */
package unnamed;

/**
 * The client as the files reach it from anywhere (ClientHolder.instance): the host's client,
 * through which they post events to the host's callbacks. The launcher sets it. It also holds the
 * list that AreaSound.initCache makes anew.
 */
public class ClientHolder {

	public static client instance;

	public static IntrusiveList cache;
}
