package unnamed;

/**
 * Stands in for the host's registry of shell hooks, where each new shell installs its hook. The
 * host here has no use for the hooks, so installing one does nothing.
 */
public class ShellHooks {

	public static void install(ShellHook hook, byte check) {
	}
}
