package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the host's registry of shell hooks: it keeps each hook a new shell installs.
 */
public class ShellHooks {

	static final List installed = new ArrayList();

	public static void install(ShellHook hook, byte check) {
		installed.add(hook);
	}
}
