/*
 * One shared raw ArrayList; nothing here synchronises access to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ShellListeners that GameAppletShell.notifyListeners calls, in the order added.
 */
public class ListenerRegistry {

	public static final List listeners = new ArrayList();
}
