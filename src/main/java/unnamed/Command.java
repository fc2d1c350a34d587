/*
 * A list node that carries one script call: the widget, its arguments and the event data. The
 * getters read the encoded event fields back through multipliers, and runAll drains a queue into
 * ScriptEngine.run in order.
 */
package unnamed;

/**
 * A queued script run: the script's argument list (args), the widget it is for (source), and the
 * event details the script may read (pointer position relative to the widget, key code and
 * character; kept encoded). LayerKind and GameKeyController queue them; running one is the script
 * engine's (ScriptEngine).
 */
public class Command extends Node {
	Widget source;
	Object[] args;
	boolean isMouseEvent;
	// Encoded with 361162191, 1313018897, -193676117 and -1680799213.
	int mouseX;
	int mouseY;
	int keyCode;
	int keyChar;

	Command() {
	}

	static void attachWidget(Command command, Widget widget, int guard) {
		command.source = widget;
	}

	void setArgs(Object[] args, byte guard) {
		this.args = args;
	}

	int getMouseX() {
		return this.mouseX * -792067793;
	}

	int getMouseY() {
		return this.mouseY * 1365531889;
	}

	int getKeyCode() {
		return this.keyCode * 974216707;
	}

	int getKeyChar() {
		return this.keyChar * -457551845;
	}

	/**
	 * Runs every queued command in order through the script engine, emptying the queue.
	 */
	static void runAll(IntrusiveList queue) {
		// takeFirst starts the walk and pollNode moves it on; the loop stops at the first null.
		for (Command command = (Command) queue.takeFirst(); command != null; command = (Command) queue.pollNode()) {
			// Each command is unlinked before it runs, so it has already left the queue when the
			// script engine receives it.
			command.unlink();
			ScriptEngine.run(command);
		}
	}
}
