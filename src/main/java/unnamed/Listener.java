package unnamed;

/**
 * A listener on the client's event queue (EventQueue2.listeners), added by
 * ClientHelper.registerListener.
 */
public interface Listener {
}
