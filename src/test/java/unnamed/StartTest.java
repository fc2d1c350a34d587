/*
 * Tests that start a real client inside an AWT frame, with a loopback server socket taking the
 * connection's port. The tests wait for logic ticks and drawn frames, drive focus through the
 * canvas listeners, then stop and restart within the grace period before stopping for good.
 * Separate checks cover FrameTimer's cap on due ticks and the idle deadline that stop sets and
 * start clears. Static shell state is cleared before and after each test so no test depends on the
 * order tests run in.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;

import net.runelite.api.events.FocusChanged;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start: the client started through the shell's own loop, and the rules it rests on (the
 * frame timer's cap on due ticks, the shutdown deadline).
 */
class StartTest {

	/** The shell's statics that say which applet is live; each test starts from none. */
	static void clearShell() {
		GameAppletShell.activeInstance = null;
		GameAppletShell.destroyed = false;
		GameAppletShell.idleDeadline = 0L;
		GameAppletShell.launcher = null;
	}

	static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Polls up to 250 × 20 ms, about 5 s, and returns without failing on timeout, so callers
		// assert the condition themselves afterwards.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
	}

	@Test
	void startTicksPostsFocusAndShutsDown(@TempDir Path dir) throws Exception {
		// Points the client's directory and storage at this test's temp folder.
		System.setProperty("client.directory", dir.toString());
		System.setProperty("client.storage", dir.resolve("storage").toString());
		// Saved so the finally block can restore the shared port.
		int port = Connection.port;
		clearShell();
		// A fresh writer, so the open connection seen later comes from this run's start.
		client.connection = new PacketWriter();
		Frame window = null;
		// Port 0 lets the system pick a free port; the server listens on loopback only, with a
		// backlog of 1.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Connection.port = server.getLocalPort();
			TestHost events = TestHost.attach();
			client c = TestHost.host;
			// Hosted in a larger window, as in a page (not as the shell's own frame, whose
			// shutdown ends the JVM): the canvas keeps the size the client asks for.
			window = new Frame();
			window.add(c);
			window.setSize(900, 700);
			// The window cannot take focus itself, so focus changes come only from the listener
			// calls below.
			window.setFocusableWindowState(false);
			window.setVisible(true);
			// init before start, in applet order.
			c.init();
			c.start();
			waitFor(() -> c.logicTicks >= 10 && c.framesDrawn >= 1 && c.canvas != null);
			assertTrue(c.logicTicks >= 10 && c.framesDrawn >= 1, "ticks and frames run");
			assertEquals(new Dimension(765, 503), c.canvas.getSize());

			// Focus through the listeners the shell put on its canvas: gained and lost each post.
			for (FocusListener listener : c.canvas.getFocusListeners()) {
				listener.focusGained(new FocusEvent(c.canvas, FocusEvent.FOCUS_GAINED));
			}
			assertTrue(GameAppletShell.hasFocus);
			for (FocusListener listener : c.canvas.getFocusListeners()) {
				listener.focusLost(new FocusEvent(c.canvas, FocusEvent.FOCUS_LOST));
			}
			assertFalse(GameAppletShell.hasFocus);
			List<FocusChanged> focus = events.posted(FocusChanged.class);
			assertEquals(2, focus.size());
			assertTrue(focus.get(0).isFocused());
			assertFalse(focus.get(1).isFocused());

			// A stop followed by a start within the 4000 ms grace keeps the loop running.
			c.stop();
			Thread.sleep(200);
			c.start();
			// Captured after the restart so the lambda compares against ticks counted from here.
			long ticks = c.logicTicks;
			waitFor(() -> c.logicTicks > ticks + 5);
			assertTrue(c.logicTicks > ticks + 5, "ticks go on");
			assertTrue(c.clientThread.isAlive());
			assertFalse(GameAppletShell.destroyed);

			// The link to the stand-in address comes up at start; stop ends the loop after its
			// grace, and the shutdown closes it without ending the JVM (no frame).
			waitFor(() -> client.connection.isOpen());
			assertTrue(client.connection.isOpen());
			c.stop();
			// Eight seconds covers the 4000 ms grace plus the shutdown.
			c.clientThread.join(8000);
			assertFalse(c.clientThread.isAlive());
			assertTrue(GameAppletShell.destroyed);
			assertFalse(client.connection.isOpen());
		} finally {
			// Runs even on failure: the window is disposed, the port restored and the shell
			// statics cleared.
			if (window != null) {
				window.dispose();
			}
			Connection.port = port;
			clearShell();
		}
	}

	@Test
	void frameTimerCapsDueTicksAndDropsTheBacklog() {
		try {
			// The fixed path: a 2 s stall at 100 ms a tick gives 10 ticks, not 20, and the rest is
			// dropped.
			client.adaptiveTiming = false;
			FrameTimer timer = new FrameTimer();
			// Puts the target two seconds in the past, in the form the timer stores.
			timer.targetTime = (System.nanoTime() - 2000000000L) * -7906383012122194957L;
			assertEquals(10, timer.tick(100, 1, (byte) 0));
			// The second call gets 1 rather than the 10 left over, since the backlog was dropped.
			assertEquals(1, timer.tick(100, 1, (byte) 0));

			// The adaptive path (rate 50 a second) caps and drops the same way.
			client.adaptiveTiming = true;
			client.tickRate = 50 * 260177887;
			client.frameInterval = 0L;
			timer = new FrameTimer();
			timer.nextFrameTime = System.nanoTime() - 2000000000L;
			assertEquals(10, timer.tick(100, 1, (byte) 0));
			assertEquals(1, timer.tick(100, 1, (byte) 0));
		} finally {
			// These statics are shared, so they are restored even when an assertion fails.
			client.adaptiveTiming = false;
			client.tickRate = 0;
		}
	}

	@Test
	void stopSetsTheShutdownDeadlineAndStartClearsIt() {
		clearShell();
		try {
			client c = new client();
			GameAppletShell.activeInstance = c;
			long before = System.currentTimeMillis();
			c.stop();
			long deadline = GameAppletShell.idleDeadline * -3394630083677305545L;
			// Bounds the deadline between the time before stop plus 4000 and the time now plus
			// 4000.
			assertTrue(deadline >= before + 4000L && deadline <= System.currentTimeMillis() + 4000L, "4000 ms of grace");
			c.start();
			assertEquals(0L, GameAppletShell.idleDeadline);

			// Only the live applet's stop counts, and none after the shutdown.
			new client().stop();
			assertEquals(0L, GameAppletShell.idleDeadline);
			// Once destroyed is set, even the live applet's stop leaves the deadline at 0.
			GameAppletShell.destroyed = true;
			c.stop();
			assertEquals(0L, GameAppletShell.idleDeadline);
		} finally {
			clearShell();
		}
	}
}
