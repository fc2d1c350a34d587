package unnamed;

import java.awt.Frame;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import net.runelite.api.hooks.Callbacks;

/**
 * Stands in for the host's launcher: it makes the client, hands it a callbacks object that prints
 * each event posted to it, puts the applet in a 765x503 window and starts it. Closing the window
 * ends the program through the shell's own window handling (windowClosing, destroy, shutdown).
 */
public class Launcher {

	public static void main(String[] args) {
		client c = new client();
		ClientHolder.instance = c;
		c.callbacks = new PrintingCallbacks();

		Frame frame = new Frame("client");
		c.frame = frame;
		frame.addWindowListener(c);
		frame.setVisible(true);
		Insets insets = frame.getInsets();
		frame.setSize(765 + insets.left + insets.right, 503 + insets.top + insets.bottom);

		c.init();
		c.start();

		Thread console = new Thread(Launcher::readCommands, "Console");
		console.setDaemon(true);
		console.start();
	}

	/**
	 * The console: one command a line, its first word naming it, the rest its arguments. Later
	 * issues add their commands to the switch.
	 */
	static void readCommands() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null) {
				String[] words = line.trim().split("\\s+");
				if (words[0].isEmpty()) {
					continue;
				}

				switch (words[0]) {
					// == console commands: each group adds its cases below its own line ==
					// == start ==
					// == core ==
					// == storage ==
					// == defs ==
					// == social ==
					// == clan_world_prefs_json ==
					// == scene_map ==
					// == sound_ui ==
					default:
						System.out.println("unknown command: " + words[0]);
				}
			}
		} catch (Exception e) {
			System.out.println("console: " + e);
		}
	}

	/**
	 * Prints one line per event: its class and what each of its getters returns.
	 */
	static final class PrintingCallbacks implements Callbacks {

		@Override
		public void post(Object event) {
			System.out.println("event " + describe(event));
		}

		@Override
		public void postDeferred(Object event) {
			System.out.println("event (deferred) " + describe(event));
		}

		@Override
		public void error(String message, Throwable throwable) {
			System.out.println("error " + message + ": " + throwable);
		}

		static String describe(Object event) {
			StringBuilder line = new StringBuilder(event.getClass().getSimpleName());
			for (Method method : event.getClass().getMethods()) {
				String name = method.getName();
				boolean getter = name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2;
				if (!getter || method.getParameterCount() != 0 || method.getDeclaringClass() == Object.class) {
					continue;
				}

				try {
					line.append(' ').append(name).append('=').append(method.invoke(event));
				} catch (Exception e) {
					line.append(' ').append(name).append("=?");
				}
			}

			return line.toString();
		}
	}
}
