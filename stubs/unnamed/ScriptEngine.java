package unnamed;

/**
 * Stands in for the script engine, which is not in the files: running a queued Command's script
 * is its job. This one hands the command on by printing it: the source widget, the script
 * arguments and the event details.
 */
public class ScriptEngine {

	static void run(Command command) {
		StringBuilder line = new StringBuilder("[script]");
		if (command.source != null) {
			line.append(' ').append(command.source.describe());
		}

		line.append(" args=").append(java.util.Arrays.deepToString(command.args));
		if (command.isMouseEvent) {
			line.append(" mouse=").append(command.getMouseX()).append(',').append(command.getMouseY());
		}

		if (command.keyCode != 0 || command.keyChar != 0) {
			line.append(" key=").append(command.getKeyCode()).append(" char=").append(command.getKeyChar());
		}

		System.out.println(line);
	}
}
