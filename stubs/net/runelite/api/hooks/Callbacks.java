package net.runelite.api.hooks;

/**
 * Stands in for the host's API: the host's callbacks object, which the launcher hands to the
 * client. The client posts its events to it.
 */
public interface Callbacks {

	void post(Object event);

	/**
	 * Same as post, for events raised while the client is in the middle of an update.
	 */
	void postDeferred(Object event);

	/**
	 * A client error (ClientErrors.reportError): the message, which may be null, and the cause.
	 */
	void error(String message, Throwable throwable);

	/**
	 * A world view is being removed from the client's registry (SceneObjects.despawnObject); it
	 * is posted like an event.
	 */
	default void despawnWorldView(net.runelite.api.WorldView worldView) {
		post(worldView);
	}
}
