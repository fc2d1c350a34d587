package unnamed;

/**
 * Stands in for the host's hook into the applet shell, which each new shell installs through
 * ShellHooks. The stand-in hook does nothing.
 */
public class ShellHook {
}
