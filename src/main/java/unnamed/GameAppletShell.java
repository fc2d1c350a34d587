/*
 * Hosts a game canvas inside an AWT applet or its own Frame, and drives the client loop that
 * ticks, draws and lays out that canvas. startApplet accepts one active instance and submits it to
 * a shared TaskWorker. run and runStatic then build the canvas, call setUp and loop: each pass
 * runs tickFrame (which calls drawFrame) as many times as FrameTimer grants, then an updateFrame
 * pass that relays out on size change, calls processFrame, paints black letterbox bars and posts a
 * dummy AWT event. AWT callbacks (paint, focus, window events) only set shared flags such as
 * needsRedraw, repaintRequested and hasFocus, which the loop reads on its next pass. start, stop
 * and destroy steer the loop through the static idleDeadline, and shutdown, guarded by the static
 * destroyed flag, tears everything down once.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.Iterator;

import net.runelite.api.GameEngine;
import net.runelite.api.events.FocusChanged;

public abstract class GameAppletShell extends Applet implements Runnable, FocusListener, WindowListener, GameEngine {
    /**
     * Renderer created lazily by the renderer factories and bound to the canvas present at
     * creation; canvas replacement detaches it from the old canvas and attaches it to the new one.
     */
    CanvasRenderer renderer;
    /**
     * Set by run to the thread executing it; isClientThread and getClientThread read it, and it
     * stays null until run starts.
     */
    public Thread clientThread;
    /**
     * One TaskWorker shared by every shell, created by the first start call that finds it null;
     * each accepted shell is submitted to it, and shutdown stops it.
     */
    protected static TaskWorker launcher;
    protected static int cycleTime = -1687688276;
    /**
     * Copy of hasFocus taken under this shell's lock right before each drawFrame, so one frame
     * works with a single focus value while AWT focus events keep changing hasFocus.
     */
    protected static boolean focusedSnapshot;
    protected int containerHeight;
    /**
     * Frame rate estimate written by the frame-update passes from the time spanned by the last 32
     * frames.
     */
    protected static int fpsEstimate = 0;
    /**
     * Set by the first shutdown and never cleared; start, stop, destroy, paint and the deadline
     * setters ignore calls once it is true, and every shutdown variant returns at once.
     */
    static boolean destroyed;
    /**
     * Shared by all instances and written by layout and canvas creation; the progress bar, the
     * paint clip test and the letterbox all size against it.
     */
    public static int canvasWidth;
    int minHeight;
    /**
     * Lets clearBackground wipe the applet area only on the first paint.
     */
    public boolean backgroundCleared = false;
    /**
     * Changed each time a start call finds another shell already active; once it reaches 3, that
     * call shows the alreadyloaded page instead of reloading.
     */
    static int reloadCount;
    /**
     * Length of the frame and poll timestamp rings. Their indexes wrap with "& 0x1f", so this must
     * stay 32.
     */
    static final int historySize = 32;
    static KitModel pendingTask;
    /**
     * Number of logic ticks FrameTimer granted for the current loop pass; the loop calls tickFrame
     * that many times.
     */
    static int tickCount;
    /**
     * Passed to FrameTimer.tick by runStatic; Sun and Apple VMs that pass the version gate get a
     * different value than the static default.
     */
    static int pollInterval;
    public static int canvasHeight;
    /**
     * Ring of the last 32 frame times, indexed by FrameHistory.index; the slot about to be
     * overwritten holds the time of the frame 32 passes ago, which the frame rate estimate uses.
     */
    static long[] frameTimestamps;
    /**
     * Ring of the last 32 tick times, indexed by SkeletonLoader.pollIndex and written by each
     * tickFrame.
     */
    static long[] pollTimestamps;
    /**
     * Frame counter for the frame-update passes; once it passes 50 they re-apply the canvas size,
     * visibility and location and force a redraw.
     */
    static int redrawCounter;
    /**
     * Volatile because AWT focus callbacks write it while the client thread reads it.
     */
    static volatile boolean hasFocus;
    /**
     * Zero means the client loop runs with no end; otherwise the loop exits once the clock passes
     * it. stop sets it about 4000 ms ahead, start clears it, and destroy sets it to the current
     * time.
     */
    static long idleDeadline;
    /**
     * Collection time from the previous GC sample; sampleGcLoad compares it with -1 and computes a
     * load only when it differs.
     */
    static long lastGcCollection;
    /**
     * Shared input decoder; the key-map setup and canvas replacement attach it to a canvas, and it
     * must be detached from the old canvas before that canvas is replaced.
     */
    protected static StringDecoder inputManager;
    protected static String sharedString;
    static long lastGcSample;
    /**
     * The one shell accepted by a start call; lifecycle methods act only when called on this
     * instance.
     */
    static GameAppletShell activeInstance = null;
    /**
     * Passed to every CanvasBuffer the layout code builds; the display-lock setters push changes
     * into the current buffer.
     */
    protected boolean displayLocked = false;
    /**
     * Makes the error reporters show only the first error page per shell; later errors are
     * dropped.
     */
    boolean errorReported = false;
    /**
     * canvasX is the horizontal offset that centres the canvas in its container; canvasY is reset
     * to 0 by every relayout, so the canvas always sits at the top.
     */
    int canvasX = 0;
    int canvasY = 0;
    int minWidth;
    /**
     * Time of the last canvas rebuild; paint asks for a full repaint only when more than 1000 ms
     * have passed since then.
     */
    volatile long lastRepaintTime;
    /**
     * Size the game asks for; layout makes the canvas the smaller of this and the container, per
     * axis.
     */
    int requestedWidth;
    int requestedHeight;
    /**
     * Set when the shell runs in its own window; getContainer then returns it instead of the
     * applet, its insets offset the canvas and the letterbox, and shutdown exits the JVM.
     */
    Frame frame;
    Canvas canvas;
    /**
     * Set by paint, focus gain, relayout and canvas rebuilds among others; each frame update
     * passes it to processFrame, paints the letterbox when it is set, then clears it.
     */
    volatile boolean needsRedraw = true;
    /**
     * Forces the next layout check to relayout even when the container size is unchanged; cleared
     * right after that relayout.
     */
    boolean layoutPending = false;
    /**
     * Set by paint when a full-canvas repaint arrives; the next frame update hands it to
     * RepaintHandler, and recreateCanvas clears it.
     */
    volatile boolean repaintRequested = false;
    /**
     * Built fresh at the start of each client loop; resetBuffers calls into it, so it must exist
     * before they run.
     */
    static FrameTimer timer;
    protected int containerWidth;
    /**
     * Null until an initClipboard variant runs; the copy helpers use it without a null check.
     */
    Clipboard clipboard;
    static int[] lookupTable;
    /**
     * System event queue captured once in the constructor, or null if that lookup threw; the
     * render flush skips event posting when it is null.
     */
    final EventQueue eventQueue;
    static final int maxReloadAttempts = 3;

    static {
        reloadCount = 0;
        idleDeadline = 0L;
        destroyed = false;
        pollInterval = 25456873;
        // Both rings belong to the class, so every shell shares one frame history and one tick
        // history.
        frameTimestamps = new long[historySize];
        pollTimestamps = new long[historySize];
        redrawCounter = 1722602044;
        hasFocus = true;
        inputManager = new StringDecoder();
        lastGcCollection = -8074979439566992755L;
        lastGcSample = 5844639837711461087L;
    }

    public final void onWindowMenuEvent(WindowEvent event) {}

    final void replaceCanvas() {
        // Input, mouse listeners and renderer come off the old canvas first, because
        // recreateCanvas replaces the canvas field and the old component would otherwise keep
        // them.
        inputManager.detach(this.canvas, -1210262596);
        CanvasListeners.removeMouseListeners(this.canvas, (byte) -64);
        if (null != renderer) {
            renderer.detach(this.canvas, (byte) 120);
        }
        // The new canvas fills the whole container at this point; it is not yet limited to the
        // requested size or centred.
        recreateCanvas(821552491);
        inputManager.attach(this.canvas, 286676888);
        Component canvas = this.canvas;
        canvas.addMouseListener(MouseInput.instance);
        canvas.addMouseMotionListener(MouseInput.instance);
        canvas.addFocusListener(MouseInput.instance);
        if (renderer != null) {
            CanvasRenderer.attach(renderer, this.canvas, (byte) -40);
        }
        // Marking layout pending makes the next layout check size the new canvas to the requested
        // size and centre it, even though the container itself did not change.
        markLayoutPendingStatic(this, 1834088220);
    }

    /**
     * Creates the renderer on the first call and attaches it to the canvas present at that moment;
     * later canvas swaps rely on replaceCanvas to move it. Runtime failures are rethrown wrapped
     * with a location tag.
     */
    protected Renderer getOrCreateRenderer(int check) {
        try {
            if (null == renderer) {
                renderer = new CanvasRenderer();
                CanvasRenderer.attach(renderer, canvas, (byte) -68);
            }
            return renderer;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ah(" + ')');
        }
    }

    /**
     * Static form of the same lazy creation; the shell and its canvas must be non-null.
     */
    public static Renderer rendererOf(GameAppletShell shell) {
        if (null == shell.renderer) {
            shell.renderer = new CanvasRenderer();
            CanvasRenderer.attach(shell.renderer, shell.canvas, (byte) 33);
        }
        return shell.renderer;
    }

    // Fills the areas of the container not covered by the canvas with black
    void paintLetterbox(int check) {
        try {
            // Gaps around the canvas: left and top are its offsets, right and bottom whatever the
            // container has left over. Example: a container 1000 wide, canvas 765 and canvasX 117
            // give right = 1000 - 765 - 117 = 118, one more than left because the centring
            // division rounded down.
            int left = canvasX * -636978241;
            int top = canvasY * 1287674547;
            int right = 2115682813 * containerWidth - -250679513 * canvasWidth - left;
            int bottom = -1012926101 * containerHeight - canvasHeight * -1725306701 - top;
            // When every gap is zero or less there is nothing to paint and the method returns. A
            // check other than 1024235231 returns or throws at these branches; the frame-update
            // passes use that value.
            if (left <= 0) {
                if (check != 1024235231) {
                    return;
                }
                if (right <= 0) {
                    if (check != 1024235231) {
                        throw new IllegalStateException();
                    }
                    if (top <= 0) {
                        if (check != 1024235231) {
                            throw new IllegalStateException();
                        }
                        if (bottom <= 0) {
                            return;
                        }
                        if (check != 1024235231) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }
            try {
                Container container = getContainer((byte) 10);
                int offsetX = 0;
                int offsetY = 0;
                // A Frame's graphics origin is its outer corner, so its insets shift every bar
                // past the window decorations.
                if (frame == container) {
                    if (check != 1024235231) {
                        return;
                    }
                    Insets insets = frame.getInsets();
                    offsetX = insets.left;
                    offsetY = insets.top;
                }
                Graphics graphics = container.getGraphics();
                graphics.setColor(Color.black);
                // Left and right bars take the full container height and top and bottom bars the
                // full width, so corners can be painted twice.
                if (left > 0) {
                    if (check != 1024235231) {
                        throw new IllegalStateException();
                    }
                    graphics.fillRect(offsetX, offsetY, left, -1012926101 * containerHeight);
                }
                if (top > 0) {
                    if (check != 1024235231) {
                        throw new IllegalStateException();
                    }
                    graphics.fillRect(offsetX, offsetY, containerWidth * 2115682813, top);
                }
                if (right > 0) {
                    if (check != 1024235231) {
                        throw new IllegalStateException();
                    }
                    graphics.fillRect(offsetX + 2115682813 * containerWidth - right, offsetY, right, -1012926101 * containerHeight);
                }
                if (bottom > 0) {
                    if (check != 1024235231) {
                        return;
                    }
                    graphics.fillRect(offsetX, offsetY + -1012926101 * containerHeight - bottom, 2115682813 * containerWidth, bottom);
                }
            } catch (Exception e) {}
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ae(" + ')');
        }
    }

    public final void renderToGraphics(Graphics graphics) {
        paint(graphics);
    }

    @Override
    public final void windowDeactivated(WindowEvent event) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.windowDeactivated(" + ')');
        }
    }

    /**
     * Same test as paint without the one-time background clear. Only the active, undestroyed shell
     * reacts: it always flags a redraw, and if more than 1000 ms passed since the last canvas
     * rebuild and the clip is missing or covers the whole canvas, it also asks for a full repaint.
     * Example: canvas 765x503 with clip 765x503 requests one; a 200x100 clip only flags a redraw.
     */
    public final synchronized void checkRepaintClip(Graphics graphics) {
        if (this == activeInstance && !destroyed) {
            needsRedraw = true;
            if (TimeSource.currentTimeMillis((byte) -63) - lastRepaintTime * -1098752406880014853L > 1000L) {
                Rectangle clipBounds = graphics.getClipBounds();
                if (clipBounds == null || clipBounds.width >= canvasWidth * -250679513 && clipBounds.height >= canvasHeight * -1725306701) {
                    repaintRequested = true;
                }
            }
            return;
        }
    }

    protected final void setRequestedSize(int width, int height, byte check) {
        // In stretched, resized mode the real dimensions replace the arguments, so the requested
        // size tracks the unstretched area rather than what the caller passed.
        if (ClientHolder.instance.isStretchedEnabled() && ClientHolder.instance.isResized()) {
            Dimension realDimensions = ClientHolder.instance.getRealDimensions();
            width = realDimensions.width;
            height = realDimensions.height;
        }
        int newHeight = height;
        int newWidth = width;
        GameAppletShell shell = this;
        int guard = 8;
        try {
            // Layout is marked pending only when the width or height changes. Example: asking for
            // 765x503 again leaves the flag alone, while 800x600 sets it. The new size is stored
            // either way.
            if (newWidth == 2054405243 * shell.requestedWidth) {
                if (guard != 8) {
                    throw new IllegalStateException();
                }
                if (newHeight != -759213961 * shell.requestedHeight) {
                    if (guard != 8) {
                        throw new IllegalStateException();
                    }
                    markLayoutPendingStatic(shell, 1229189073);
                }
            } else {
                markLayoutPendingStatic(shell, 1229189073);
            }
            shell.requestedWidth = newWidth * 1801110195;
            shell.requestedHeight = 1298630983 * newHeight;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.aa(" + ')');
        }
    }

    protected void dispatchInputEvent(InputListener listener, int code, byte check) {
        try {
            // Forwards to the shared decoder, which owns event delivery; runtime failures come
            // back wrapped with a location tag.
            inputManager.dispatch(listener, code, 1433776513);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ak(" + ')');
        }
    }

    protected final void registerCanvasListeners(int check) {
        // Adds MouseInput.instance as mouse, motion and focus listener; AWT keeps duplicate
        // registrations, so calling this twice on one canvas delivers each event twice.
        try {
            Component canvas = this.canvas;
            canvas.addMouseListener(MouseInput.instance);
            canvas.addMouseMotionListener(MouseInput.instance);
            canvas.addFocusListener(MouseInput.instance);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.az(" + ')');
        }
    }

    public static boolean isHostAllowed(GameAppletShell shell, int check) {
        if (shell == null) {
            return shell.checkHostAllowedC(check);
        }
        try {
            String host = shell.getDocumentBase().getHost().toLowerCase();
            if (!host.equals("publisher.example")) {
                if (check != -1128396802) {
                    throw new IllegalStateException();
                }
                if (!host.endsWith(".publisher.example")) {
                    if (!host.equals("gamesite.example")) {
                        if (check != -1128396802) {
                            throw new IllegalStateException();
                        }
                        if (!host.endsWith(".gamesite.example")) {
                            if (host.endsWith("127.0.0.1")) {
                                return true;
                            }
                            for (; !host.isEmpty(); host = host.substring(0, host.length() - 1)) {
                                if (check != -1128396802) {
                                    throw new IllegalStateException();
                                }
                                if (host.charAt(host.length() - 1) < '0' || host.charAt(host.length() - 1) > '9') {
                                    break;
                                }
                                if (check != -1128396802) {
                                    throw new IllegalStateException();
                                }
                            }
                            if (host.endsWith("192.168.1.")) {
                                if (check != -1128396802) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                            // reportError shows at most one error page per shell, so a later crash
                            // report after this one is not shown.
                            reportError(shell, "invalidhost", (byte) 0);
                            return false;
                        }
                    }
                    return true;
                }
                if (check != -1128396802) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bx(" + ')');
        }
    }

    protected abstract void onStartup();

    /**
     * Relayout: the container size (minimums applied, frame insets removed) becomes the container
     * fields, the canvas takes the smaller of container and requested size per axis, and it is
     * centred horizontally at the top. Example: a 1000x700 container with a 765x503 request gives
     * a 765x503 canvas at x 117; a 600x400 container gives 600x400 at x 0. Unlike
     * updateLayoutStatic it neither notifies the client of size changes nor applies stretching.
     */
    public static void relayoutCanvasStatic(GameAppletShell shell) {
        if (shell == null) {
            shell.markLayoutDirty();
            return;
        }
        Container container = shell.getContainer((byte) 10);
        if (null == container) {
            return;
        }
        Route size = shell.getContainerSize(2121881694);
        shell.containerWidth = Math.max(size.width * 1305327973, -1269953635 * shell.minWidth) * -763878571;
        shell.containerHeight = Math.max(-939172829 * size.height, shell.minHeight * 1668828603) * 1042705219;
        // A non-positive container size is replaced by a fixed fallback before the canvas size is
        // derived from it.
        if (shell.containerWidth * 2115682813 <= 0) {
            shell.containerWidth = -763878571;
        }
        if (shell.containerHeight * -1012926101 <= 0) {
            shell.containerHeight = 1042705219;
        }
        canvasWidth = Math.min(2115682813 * shell.containerWidth, 2054405243 * shell.requestedWidth) * -2082631529;
        canvasHeight = Math.min(-1012926101 * shell.containerHeight, shell.requestedHeight * -759213961) * 124978811;
        // Integer division rounds the centring offset down, leaving any odd pixel to the right
        // gap.
        shell.canvasX = (2115682813 * shell.containerWidth - canvasWidth * -250679513) / 2 * -504794049;
        shell.canvasY = 0;
        shell.canvas.setSize(canvasWidth * -250679513, canvasHeight * -1725306701);
        // A new buffer is built on every relayout, since the current one was sized for the
        // previous canvas.
        AssetLoader.cache = new CanvasBuffer(canvasWidth * -250679513, -1725306701 * canvasHeight, shell.canvas, shell.displayLocked);
        if (container == shell.frame) {
            Insets insets = shell.frame.getInsets();
            shell.canvas.setLocation(insets.left + shell.canvasX * -636978241, insets.top + shell.canvasY * 1287674547);
        } else {
            shell.canvas.setLocation(shell.canvasX * -636978241, 1287674547 * shell.canvasY);
        }
        shell.needsRedraw = true;
        // Called last, after every size and position field has its new value.
        shell.onCanvasResized((byte) 24);
    }

    @Override
    public final void windowClosed(WindowEvent event) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.windowClosed(" + ')');
        }
    }

    protected abstract void onShutdownHook();

    /**
     * Only the first shell becomes active. A later one updates reloadCount and reloads the page in
     * the same frame, or shows alreadyloaded once the count reaches 3. The first records the
     * canvas size and tells the client, stores the applet and config values, and submits itself to
     * the shared TaskWorker. Any exception is logged and shows the crash page. A check of 1361
     * throws on the paths that test it.
     */
    protected final void startApplet(int width, int height, int appletValue, int configValue, short check) {
        try {
            try {
                if (activeInstance != null) {
                    reloadCount -= 1020560017;
                    if (reloadCount * -1216314993 >= 3) {
                        if (check == 1361) {
                            throw new IllegalStateException();
                        }
                        reportError(this, "alreadyloaded", (byte) 0);
                        return;
                    }
                    // Reloading the document in the same frame is the whole response to a second
                    // start; this shell returns without running.
                    getAppletContext().showDocument(getDocumentBase(), "_self");
                    return;
                }
                activeInstance = this;
                canvasWidth = width * -2082631529;
                // The client is told of each size change right after the matching field is
                // written.
                client.canvasWidthChanged(-1);
                canvasHeight = height * 124978811;
                client.canvasHeightChanged(-1);
                AppletSettings.value = 1950184921 * appletValue;
                ConfigDefinition.loadedVersion = configValue * -459426853;
                AppletSettings.applet = this;
                if (launcher == null) {
                    if (check == 1361) {
                        throw new IllegalStateException();
                    }
                    launcher = new TaskWorker();
                }
                launcher.submit(this, 1, -915317113);
            } catch (Exception e) {
                ClientErrors.reportError(null, e, (byte) 74);
                reportError(this, "crash", (byte) 0);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ao(" + ')');
        }
    }

    /**
     * Synchronized with paint, so a paint never sees the canvas half replaced. Removes the old
     * canvas, sizes a new GameCanvas to the container (at least the minimum, less frame insets),
     * places it at canvasX and canvasY and requests focus. The image buffer is kept when its size
     * matches the new canvas and rebuilt otherwise.
     */
    final synchronized void recreateCanvas(int check) {
        try {
            Container container = getContainer((byte) 10);
            if (null != canvas) {
                if (check <= -1023999147) {
                    throw new IllegalStateException();
                }
                canvas.removeFocusListener(this);
                container.remove(canvas);
            }
            // The client is notified after each size write and again after frame insets are
            // removed, so it always holds the final values.
            canvasWidth = Math.max(container.getWidth(), minWidth * -1269953635) * -2082631529;
            client.canvasWidthChanged(-1);
            canvasHeight = Math.max(container.getHeight(), minHeight * 1668828603) * 124978811;
            client.canvasHeightChanged(-1);
            if (null != frame) {
                if (check <= -1023999147) {
                    throw new IllegalStateException();
                }
                Insets insets = frame.getInsets();
                canvasWidth -= (insets.right + insets.left) * -2082631529;
                client.canvasWidthChanged(-1);
                canvasHeight -= 124978811 * (insets.bottom + insets.top);
                client.canvasHeightChanged(-1);
            }
            canvas = new GameCanvas(this);
            container.setBackground(Color.BLACK);
            // With no layout manager the container never moves or resizes the canvas; its bounds
            // come only from setSize and setLocation.
            container.setLayout(null);
            container.add(canvas);
            canvas.setSize(-250679513 * canvasWidth, -1725306701 * canvasHeight);
            canvas.setVisible(true);
            canvas.setBackground(Color.BLACK);
            if (frame == container) {
                if (check <= -1023999147) {
                    throw new IllegalStateException();
                }
                Insets insets = frame.getInsets();
                canvas.setLocation(insets.left + canvasX * -636978241, insets.top + 1287674547 * canvasY);
            } else {
                canvas.setLocation(-636978241 * canvasX, 1287674547 * canvasY);
            }
            // The shell listens for the canvas's focus changes; shutdown removes this listener.
            canvas.addFocusListener(this);
            canvas.requestFocus();
            needsRedraw = true;
            if (AssetLoader.cache != null) {
                if (check <= -1023999147) {
                    throw new IllegalStateException();
                }
                // A buffer of the same size is rebound to the new canvas and drawn at 0,0, so the
                // last frame stays visible without a rebuild.
                if (-1974345807 * AssetLoader.cache.width == -250679513 * canvasWidth && canvasHeight * -1725306701 == -433062843 * AssetLoader.cache.height) {
                    if (check <= -1023999147) {
                        return;
                    }
                    CanvasBuffer.bind((CanvasBuffer) AssetLoader.cache, canvas, -24006145);
                    AssetLoader.cache.drawAt(0, 0, -1599847989);
                    repaintRequested = false;
                    // Stamping the rebuild time stops paint from requesting another full repaint
                    // within the next 1000 ms.
                    lastRepaintTime = TimeSource.currentTimeMillis((byte) -112) * 8123753634846758195L;
                    return;
                }
            }
            AssetLoader.cache = new CanvasBuffer(canvasWidth * -250679513, -1725306701 * canvasHeight, canvas, displayLocked);
            repaintRequested = false;
            lastRepaintTime = TimeSource.currentTimeMillis((byte) -112) * 8123753634846758195L;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.as(" + ')');
        }
    }

    /**
     * Only a change is pushed into the buffer. Under GPU rendering the buffer always receives
     * false while this field keeps the requested value; for example, locking while GPU rendering
     * is on stores true here but leaves the buffer unlocked. AssetLoader.cache must already exist.
     */
    protected void updateDisplayLock(boolean displayLocked, byte check) {
        if (this.displayLocked != displayLocked) {
            this.displayLocked = displayLocked;
            boolean notGpu = !ClientHolder.instance.isGpu();
            AssetLoader.cache.setLockedState(displayLocked & notGpu);
            AssetLoader.cache.applyLockedState();
        }
    }

    /**
     * Sets the deadline to now so the client loop exits on its next check, waits 5000 ms for that,
     * then shuts down; shutdown does nothing if the loop's own shutdown already ran. The caller
     * blocks for the whole wait.
     */
    public final void destroyNow() {
        if (activeInstance == this && !destroyed) {
            idleDeadline = TimeSource.currentTimeMillis((byte) -77) * 963496671287804039L;
            FrameTimer.sleepMillis(5000L);
            shutdown((byte) -62);
            return;
        }
    }

    /**
     * Relays out when the container size differs from the stored one or layout is pending, then
     * clears the pending flag. Example: a container still 1000x700 with nothing pending returns at
     * once; after a canvas swap the flag forces a relayout. The frame-update passes use 12; other
     * values throw or return before the relayout.
     */
    final void checkLayoutChanged(byte check) {
        try {
            Route size = getContainerSize(544156022);
            if (containerWidth * 2115682813 == size.width * 1305327973) {
                if (check != 12) {
                    throw new IllegalStateException();
                }
                if (-939172829 * size.height == -1012926101 * containerHeight) {
                    if (!layoutPending) {
                        return;
                    }
                    if (check != 12) {
                        return;
                    }
                }
            }
            updateLayoutStatic(this, 1906893125);
            layoutPending = false;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bq(" + ')');
        }
    }

    @Override
    public final void start() {
        try {
            if (this == activeInstance && !destroyed) {
                idleDeadline = 0L;
                return;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.start(" + ')');
        }
    }

    protected final void markRedraw() {
        needsRedraw = true;
    }

    @Override
    public final void destroy() {
        try {
            if (activeInstance == this && !destroyed) {
                idleDeadline = TimeSource.currentTimeMillis((byte) -126) * 963496671287804039L;
                FrameTimer.sleepMillis(5000L);
                shutdown((byte) -41);
                return;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.destroy(" + ')');
        }
    }

    @Override
    public final void update(Graphics graphics) {
        try {
            paint(graphics);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.update(" + ')');
        }
    }

    /**
     * Gate first: a Sun or Apple VM at 1.5 or older, bare 1.6.0, or 1.6.0 with an update below 10
     * shows wrongjava and returns. Then the canvas is built, setUp runs and the loop starts. Each
     * pass runs tickFrame as many times as FrameTimer grants, then one frame update and a render
     * flush. When the loop ends or throws, shutdown runs. The shell must be non-null.
     */
    public static void runStatic(GameAppletShell shell) {
        if (shell == null) {
            shell.shutdownB();
        }
        try {
            if (TaskWorker.javaVendor != null) {
                String vendor = TaskWorker.javaVendor.toLowerCase();
                if (vendor.indexOf("sun") != -1 || vendor.indexOf("apple") != -1) {
                    String version = SystemInfo.javaVersion;
                    if (version.equals("1.1") || version.startsWith("1.1.") || version.equals("1.2") || version.startsWith("1.2.")
                            || version.equals("1.3") || version.startsWith("1.3.") || version.equals("1.4") || version.startsWith("1.4.")
                            || version.equals("1.5") || version.startsWith("1.5.") || version.equals("1.6.0")) {
                        reportError(shell, "wrongjava", (byte) 0);
                        return;
                    }
                    if (version.startsWith("1.6.0_")) {
                        int end;
                        // Scans digits from index 6, just after "1.6.0_". Example: 1.6.0_07 yields
                        // 07, parsed as 7, below 10, so rejected; 1.6.0_22 passes. A version such
                        // as 1.7.0 matches none of these tests and passes.
                        for (end = 6; end < version.length() && ResourceCache.isDigit(version.charAt(end), (byte) 10); end++) {}
                        String update = version.substring(6, end);
                        if (StringChecks.isNumber(update, 2015163114) && StringParsers.parseInt(update, 244818812) < 10) {
                            reportError(shell, "wrongjava", (byte) 0);
                            return;
                        }
                    }
                    pollInterval = -916087586;
                }
            }
            shell.setFocusCycleRoot(true);
            shell.recreateCanvas(135536175);
            shell.setUp(351053923);
            timer = new FrameTimer();
            // A zero deadline keeps the loop going; once stop or destroy sets one, the loop ends
            // when the clock passes it.
            while (0L == -3394630083677305545L * idleDeadline || TimeSource.currentTimeMillis((byte) -27) < idleDeadline * -3394630083677305545L) {
                tickCount = timer.tick(cycleTime * -503622449, pollInterval * -1223586883, (byte) 74) * -2111559025;
                // The tick count can be zero when the loop is ahead of schedule or several when it
                // has fallen behind.
                for (int i = 0; i < tickCount * -875842449; i++) {
                    shell.tickFrame(-1713503045);
                }
                updateFrameStatic(shell, -1975446437);
                flushRender(shell, shell.canvas, (byte) -120);
            }
        } catch (Exception e) {
            ClientErrors.reportError(null, e, (byte) 74);
            reportError(shell, "crash", (byte) 0);
        }
        // Reached after a normal exit and after a caught exception alike, so teardown always
        // follows the loop.
        shell.shutdown((byte) -125);
    }

    /**
     * Same as stop: the loop gets about 4000 ms before it ends, unless start clears the deadline
     * first.
     */
    public final void extendShutdownDeadline() {
        if (activeInstance == this && !destroyed) {
            idleDeadline = (TimeSource.currentTimeMillis((byte) -80) + 4000L) * 963496671287804039L;
            return;
        }
    }

    /**
     * Tells the host and clears the flag. No redraw is requested, unlike focusGained.
     */
    @Override
    public final void focusLost(FocusEvent event) {
        postFocusChanged(event);
        try {
            hasFocus = false;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.focusLost(" + ')');
        }
    }

    @Override
    public final void windowActivated(WindowEvent event) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.windowActivated(" + ')');
        }
    }

    final void relayoutCanvas() {
        Container container = getContainer((byte) 10);
        if (null == container) {
            return;
        }
        Route size = getContainerSize(154504387);
        containerWidth = Math.max(size.width * 1305327973, -1269953635 * minWidth) * -763878571;
        containerHeight = Math.max(-993817626 * size.height, minHeight * -811890843) * 1042705219;
        if (containerWidth * -1092377483 <= 0) {
            containerWidth = -763878571;
        }
        if (containerHeight * -1697682615 <= 0) {
            containerHeight = 1042705219;
        }
        canvasWidth = Math.min(2115682813 * containerWidth, -1600382552 * requestedWidth) * 179811364;
        canvasHeight = Math.min(-1012926101 * containerHeight, requestedHeight * -759213961) * 55929291;
        canvasX = (-658687603 * containerWidth - canvasWidth * -509603044) / 2 * -1917016708;
        canvasY = 0;
        canvas.setSize(canvasWidth * 518631431, canvasHeight * -1725306701);
        AssetLoader.cache = new CanvasBuffer(canvasWidth * -379678048, 237341207 * canvasHeight, canvas, displayLocked);
        if (container == frame) {
            Insets insets = frame.getInsets();
            canvas.setLocation(insets.left + canvasX * -1956753873, insets.top + canvasY * 1287674547);
        } else {
            canvas.setLocation(canvasX * -636978241, 1287674547 * canvasY);
        }
        needsRedraw = true;
        onCanvasResized((byte) 54);
    }

    public boolean getLayoutPending() {
        return layoutPending;
    }

    public void setLayoutPending(boolean layoutPending) {
        this.layoutPending = layoutPending;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        try {
            destroy();
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.windowClosing(" + ')');
        }
    }

    @Override
    public final void windowDeiconified(WindowEvent event) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.windowDeiconified(" + ')');
        }
    }

    @Override
    public final void windowIconified(WindowEvent event) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.windowIconified(" + ')');
        }
    }

    @Override
    public final void windowOpened(WindowEvent event) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.windowOpened(" + ')');
        }
    }

    void paintLetterboxB() {
        int left = canvasX * -636978241;
        int top = canvasY * 1287674547;
        int right = 2115682813 * containerWidth - -1602808850 * canvasWidth - left;
        int bottom = -1012926101 * containerHeight - canvasHeight * -1487514064 - top;
        if (left > 0 || right > 0 || top > 0 || bottom > 0) {
            try {
                Container container = getContainer((byte) 10);
                int offsetX = 0;
                int offsetY = 0;
                if (frame == container) {
                    Insets insets = frame.getInsets();
                    offsetX = insets.left;
                    offsetY = insets.top;
                }
                Graphics graphics = container.getGraphics();
                graphics.setColor(Color.black);
                if (left > 0) {
                    graphics.fillRect(offsetX, offsetY, left, -1012926101 * containerHeight);
                }
                if (top > 0) {
                    graphics.fillRect(offsetX, offsetY, containerWidth * 1761794435, top);
                }
                if (right > 0) {
                    graphics.fillRect(offsetX + -1326558374 * containerWidth - right, offsetY, right, -497315445 * containerHeight);
                }
                if (bottom > 0) {
                    graphics.fillRect(offsetX, offsetY + -1012926101 * containerHeight - bottom, 2115682813 * containerWidth, bottom);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Called once on the client thread after the canvas exists and before the loop starts.
     */
    protected abstract void setUp(int check);

    /**
     * Called by tickFrame once per logic tick, after the focus snapshot is taken.
     */
    protected abstract void drawFrame(byte check);

    /**
     * Called by each frame update after any relayout; the flag says whether the whole canvas must
     * be redrawn.
     */
    protected abstract void processFrame(boolean redraw, int check);

    /**
     * Called from shutdown inside a catch-all, so an exception here does not stop the rest of the
     * teardown.
     */
    protected abstract void onShutdown(int check);

    /**
     * Draws a 304x34 progress bar centred on the canvas: a red outer frame, a black inner frame, a
     * red fill of 3 pixels per percent, black for the rest, and the message centred in white bold
     * Helvetica. Example: percent 40 fills 120 pixels from x 2 and blacks out 180 from x 122, 300
     * in all; percent must stay within 0 to 100 for these widths to fit. With below the image top
     * sits 50 pixels under the canvas middle, otherwise 18 above it.
     */
    protected final void drawProgressBar(int percent, String message, boolean clear, boolean below, int check) {
        try {
            try {
                Graphics graphics = canvas.getGraphics();
                if (null == Font_holder.font) {
                    if (check <= -1977904793) {
                        throw new IllegalStateException();
                    }
                    Font_holder.font = new Font("Helvetica", 1, 13);
                    SharedState.metrics = canvas.getFontMetrics(Font_holder.font);
                }
                // clear without below blanks the whole canvas first; with below the area around
                // the bar is left as it was.
                if (clear) {
                    if (check <= -1977904793) {
                        throw new IllegalStateException();
                    }
                    if (!below) {
                        graphics.setColor(Color.black);
                        graphics.fillRect(0, 0, -250679513 * canvasWidth, canvasHeight * -1725306701);
                    }
                }
                Color color = new Color(140, 17, 17);
                try {
                    if (null == SizeFactory.progressImage) {
                        if (check <= -1977904793) {
                            throw new IllegalStateException();
                        }
                        // The off-screen image is made once and reused by every later call until
                        // the font cache is cleared.
                        SizeFactory.progressImage = canvas.createImage(304, 34);
                    }
                    Graphics imageGraphics = SizeFactory.progressImage.getGraphics();
                    imageGraphics.setColor(color);
                    imageGraphics.drawRect(0, 0, 303, 33);
                    imageGraphics.fillRect(2, 2, 3 * percent, 30);
                    imageGraphics.setColor(Color.black);
                    imageGraphics.drawRect(1, 1, 301, 31);
                    imageGraphics.fillRect(percent * 3 + 2, 2, 300 - percent * 3, 30);
                    imageGraphics.setFont(Font_holder.font);
                    imageGraphics.setColor(Color.white);
                    imageGraphics.drawString(message, (304 - SharedState.metrics.stringWidth(message)) / 2, 22);
                    Image image = SizeFactory.progressImage;
                    // Half the canvas width less half the image width; a 765-wide canvas gives x =
                    // 382 - 152 = 230.
                    int x = -250679513 * canvasWidth / 2 - 152;
                    int y = -1725306701 * canvasHeight / 2;
                    int offset;
                    if (below) {
                        if (check <= -1977904793) {
                            throw new IllegalStateException();
                        }
                        offset = 50;
                    } else {
                        offset = -18;
                    }
                    graphics.drawImage(image, x, y + offset, null);
                } catch (Exception e) {
                    int x = canvasWidth * -250679513 / 2 - 152;
                    int y = canvasHeight * -1725306701 / 2 - 18;
                    graphics.setColor(color);
                    graphics.drawRect(x, y, 303, 33);
                    graphics.fillRect(2 + x, 2 + y, percent * 3, 30);
                    graphics.setColor(Color.black);
                    graphics.drawRect(x + 1, 1 + y, 301, 31);
                    graphics.fillRect(2 + x + percent * 3, y + 2, 300 - 3 * percent, 30);
                    graphics.setFont(Font_holder.font);
                    graphics.setColor(Color.white);
                    graphics.drawString(message, x + (304 - SharedState.metrics.stringWidth(message)) / 2, 22 + y);
                }
            } catch (Exception e) {
                canvas.repaint();
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bt(" + ')');
        }
    }

    /**
     * Synchronized with recreateCanvas. The background is cleared once, then the active,
     * undestroyed shell flags a redraw and, if the last canvas rebuild is over 1000 ms old and the
     * clip is missing or covers the whole canvas, requests a full repaint for the loop to carry
     * out. No drawing happens here.
     */
    @Override
    public final synchronized void paint(Graphics graphics) {
        clearBackground(graphics);
        try {
            if (this == activeInstance && !destroyed) {
                needsRedraw = true;
                if (TimeSource.currentTimeMillis((byte) -23) - lastRepaintTime * -1098752406880014853L > 1000L) {
                    Rectangle clipBounds = graphics.getClipBounds();
                    if (clipBounds == null
                            || clipBounds.width >= canvasWidth * -250679513 && clipBounds.height >= canvasHeight * -1725306701) {
                        repaintRequested = true;
                    }
                }
                return;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.paint(" + ')');
        }
    }

    /**
     * Usable container size: the larger of the actual size and the minimum, minus frame insets.
     * Example: an 800x600 frame with insets left 8, right 8, top 31 and bottom 8 gives 784x561.
     * The minimum applies before the insets are removed, so the result can fall below it.
     */
    Route getContainerSize(int check) {
        try {
            Container container = getContainer((byte) 10);
            int width = Math.max(container.getWidth(), minWidth * -1269953635);
            int height = Math.max(container.getHeight(), minHeight * 1668828603);
            if (frame != null) {
                if (check == -1380222441) {
                    throw new IllegalStateException();
                }
                Insets insets = frame.getInsets();
                width -= insets.left + insets.right;
                height -= insets.bottom + insets.top;
            }
            return new Route(width, height);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bc(" + ')');
        }
    }

    protected final void flushInput(byte check) {
        try {
            // Clears queued input in the shared decoder; runtime failures are rethrown wrapped.
            inputManager.reset(1819519107);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.af(" + ')');
        }
    }

    /**
     * Drops the cached progress image, font and metrics so the next progress-bar call rebuilds
     * them from the current canvas.
     */
    public static void clearFontCacheStatic(GameAppletShell shell, byte check) {
        if (shell == null) {
            shell.updateLayoutC(check);
            return;
        }
        try {
            SizeFactory.progressImage = null;
            Font_holder.font = null;
            SharedState.metrics = null;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bd(" + ')');
        }
    }

    protected abstract void releaseResources(short check);

    /**
     * Flags a full redraw for the next frame update, which then also repaints the letterbox.
     */
    public static void requestRedrawStatic(GameAppletShell shell) {
        if (shell == null) {
            shell.updateFrameTiming();
            return;
        }
        shell.needsRedraw = true;
    }

    public final void renderToGraphicsAlt(Graphics graphics) {
        paint(graphics);
    }

    /**
     * In stretched mode, invalidates the stretching and, when resized, copies the real size into
     * the requested size without marking layout pending. updateLayoutStatic calls it first, so its
     * relayout uses that size.
     */
    public void refreshStretch() {
        if (ClientHolder.instance.isStretchedEnabled()) {
            ClientHolder.instance.invalidateStretching(false);
            if (ClientHolder.instance.isResized()) {
                // Use the real (unstretched) dimensions as the requested size
                Dimension realDimensions = ClientHolder.instance.getRealDimensions();
                setRequestedWidth(realDimensions.width);
                setRequestedHeight(realDimensions.height);
            }
        }
    }

    protected abstract void onLoaded();

    /**
     * Same bar painting as paintLetterbox, without the check branches.
     */
    void paintLetterboxC() {
        int left = canvasX * -636978241;
        int top = canvasY * 1287674547;
        int right = 2115682813 * containerWidth - -250679513 * canvasWidth - left;
        int bottom = -1012926101 * containerHeight - canvasHeight * -1725306701 - top;
        if (left > 0 || right > 0 || top > 0 || bottom > 0) {
            try {
                Container container = getContainer((byte) 10);
                int offsetX = 0;
                int offsetY = 0;
                if (frame == container) {
                    Insets insets = frame.getInsets();
                    offsetX = insets.left;
                    offsetY = insets.top;
                }
                Graphics graphics = container.getGraphics();
                graphics.setColor(Color.black);
                if (left > 0) {
                    graphics.fillRect(offsetX, offsetY, left, -1012926101 * containerHeight);
                }
                if (top > 0) {
                    graphics.fillRect(offsetX, offsetY, containerWidth * 2115682813, top);
                }
                if (right > 0) {
                    graphics.fillRect(offsetX + 2115682813 * containerWidth - right, offsetY, right, -1012926101 * containerHeight);
                }
                if (bottom > 0) {
                    graphics.fillRect(offsetX, offsetY + -1012926101 * containerHeight - bottom, 2115682813 * containerWidth, bottom);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Same state change as focusGained, without posting a FocusChanged event.
     */
    public final void onFocusSet(FocusEvent event) {
        hasFocus = true;
        needsRedraw = true;
    }

    public final void onFocusSetB(FocusEvent event) {
        hasFocus = true;
        needsRedraw = true;
    }

    public static void reportCrash(String message, Throwable error) {
        ClientErrors.reportError(message, error, (byte) 74);
    }

    public final void onFocusSetC(FocusEvent event) {
        hasFocus = true;
        needsRedraw = true;
    }

    /**
     * Same state change as focusLost, without posting a FocusChanged event.
     */
    public final void onFocusCleared(FocusEvent event) {
        hasFocus = false;
    }

    /**
     * Asks the shared decoder for its count.
     */
    protected static final int pollInputCount() {
        return inputManager.pollCount(690713793);
    }

    protected static final int pollInputCountB() {
        return inputManager.pollCount(1863500382);
    }

    /**
     * shutdown is guarded by destroyed, so calling this after another path already shut down does
     * nothing.
     */
    public void stopClient() {
        shutdown((byte) -41);
    }

    public boolean isRepaintRequested() {
        return repaintRequested;
    }

    /**
     * Zeroing both rings makes the next 32 frame updates skip the frame rate estimate, since a
     * zero previous time is ignored until every slot refills. The timer must already exist, so
     * this can only run after the client loop has created it.
     */
    protected static final void resetBuffers() {
        timer.reset((byte) 2);
        for (int i = 0; i < historySize; i++) {
            frameTimestamps[i] = 0L;
        }
        for (int i = 0; i < historySize; i++) {
            pollTimestamps[i] = 0L;
        }
        tickCount = 0;
    }

    protected static final void resetBuffersB() {
        timer.reset((byte) 2);
        for (int i = 0; i < historySize; i++) {
            frameTimestamps[i] = 0L;
        }
        for (int i = 0; i < historySize; i++) {
            pollTimestamps[i] = 0L;
        }
        tickCount = 0;
    }

    protected static final void resetBuffersC() {
        timer.reset((byte) 2);
        for (int i = 0; i < historySize; i++) {
            frameTimestamps[i] = 0L;
        }
        for (int i = 0; i < historySize; i++) {
            pollTimestamps[i] = 0L;
        }
        tickCount = 0;
    }

    // Percentage of wall time spent in garbage collection since the last sample
    protected static int sampleGcLoad() {
        int load = 0;
        // With no valid bean, scans all collector beans; the last valid one wins and both sample
        // fields are reset. Any Throwable leaves the monitor unset and the load at 0.
        if (null == GcMonitor.bean || !GcMonitor.bean.isValid()) {
            try {
                for (GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
                    if (bean.isValid()) {
                        GcMonitor.bean = bean;
                        lastGcSample = 5844639837711461087L;
                        lastGcCollection = -8074979439566992755L;
                    }
                }
            } catch (Throwable e) {}
        }
        if (GcMonitor.bean != null) {
            long now = TimeSource.currentTimeMillis((byte) -34);
            long collectionTime = GcMonitor.bean.getCollectionTime();
            // Load is collection time gained over wall time passed, in whole percent. Example: 40
            // ms of GC across 1000 ms gives 4; 5 ms across 1000 ms truncates to 0. Zero elapsed
            // time leaves 0.
            if (-1L != 9063708969508075451L * lastGcCollection) {
                long collected = collectionTime - 9063708969508075451L * lastGcCollection;
                long elapsed = now - lastGcSample * 6815346372791054049L;
                if (elapsed != 0L) {
                    load = (int) (100L * collected / elapsed);
                }
            }
            // Both samples are stored on every call, so each load covers only the time since the
            // previous call.
            lastGcCollection = 8074979439566992755L * collectionTime;
            lastGcSample = -5844639837711461087L * now;
        }
        return load;
    }

    public static Route getContainerSizeStatic(GameAppletShell shell) {
        if (shell == null) {
            shell.updateFrame();
        }
        Container container = shell.getContainer((byte) 10);
        int width = Math.max(container.getWidth(), shell.minWidth * -1125130891);
        int height = Math.max(container.getHeight(), shell.minHeight * 1668828603);
        if (shell.frame != null) {
            Insets insets = shell.frame.getInsets();
            width -= insets.left + insets.right;
            height -= insets.bottom + insets.top;
        }
        return new Route(width, height);
    }

    protected static int sampleGcLoadB() {
        int load = 0;
        if (null == GcMonitor.bean || !GcMonitor.bean.isValid()) {
            try {
                for (GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
                    if (bean.isValid()) {
                        GcMonitor.bean = bean;
                        lastGcSample = 5844639837711461087L;
                        lastGcCollection = -8074979439566992755L;
                    }
                }
            } catch (Throwable e) {}
        }
        if (GcMonitor.bean != null) {
            long now = TimeSource.currentTimeMillis((byte) -121);
            long collectionTime = GcMonitor.bean.getCollectionTime();
            if (-1L != 9063708969508075451L * lastGcCollection) {
                long collected = collectionTime - 9063708969508075451L * lastGcCollection;
                long elapsed = now - lastGcSample * 6815346372791054049L;
                if (elapsed != 0L) {
                    load = (int) (100L * collected / elapsed);
                }
            }
            lastGcCollection = 8074979439566992755L * collectionTime;
            lastGcSample = -5844639837711461087L * now;
        }
        return load;
    }

    Route getContainerSizeB() {
        Container container = getContainer((byte) 10);
        int width = Math.max(container.getWidth(), minWidth * -1269953635);
        int height = Math.max(container.getHeight(), minHeight * 866487553);
        if (frame != null) {
            Insets insets = frame.getInsets();
            width -= insets.left + insets.right;
            height -= insets.bottom + insets.top;
        }
        return new Route(width, height);
    }

    /**
     * Waits while the AWT queue holds events, up to 50 one-millisecond sleeps, then posts an
     * ACTION_PERFORMED event (id 1001) from source. Nothing happens without a queue, and nothing
     * is posted for a null source.
     */
    final void postEventSafe(Object source) {
        if (eventQueue == null) {
            return;
        }
        for (int i = 0; i < 50 && eventQueue.peekEvent() != null; i++) {
            FrameTimer.sleepMillis(1L);
        }
        if (source != null) {
            eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
        }
    }

    public void recreateCanvasD() {
        recreateCanvas(1243849848);
    }

    final void postEventSafeB(Object source) {
        if (eventQueue == null) {
            return;
        }
        for (int i = 0; i < -1081994159 && eventQueue.peekEvent() != null; i++) {
            FrameTimer.sleepMillis(1L);
        }
        if (source != null) {
            eventQueue.postEvent(new ActionEvent(source, 669205503, "dummy"));
        }
    }

    protected Renderer getRendererLazy() {
        if (null == renderer) {
            renderer = new CanvasRenderer();
            CanvasRenderer.attach(renderer, canvas, (byte) -21);
        }
        return renderer;
    }

    /**
     * Same choice as getContainer, without the check.
     */
    Container getContainerA() {
        if (frame != null) {
            return frame;
        }
        return this;
    }

    /**
     * Static copy of drawProgressBar without the check branches; the shell and its canvas must be
     * non-null.
     */
    public static void drawProgressBarStatic(GameAppletShell shell, int percent, String message, boolean clear, boolean below) {
        try {
            Graphics graphics = shell.canvas.getGraphics();
            if (null == Font_holder.font) {
                Font_holder.font = new Font("Helvetica", 1, 13);
                SharedState.metrics = shell.canvas.getFontMetrics(Font_holder.font);
            }
            if (clear && !below) {
                graphics.setColor(Color.black);
                graphics.fillRect(0, 0, -250679513 * canvasWidth, canvasHeight * -1725306701);
            }
            Color color = new Color(140, 17, 17);
            try {
                if (null == SizeFactory.progressImage) {
                    SizeFactory.progressImage = shell.canvas.createImage(304, 34);
                }
                Graphics imageGraphics = SizeFactory.progressImage.getGraphics();
                imageGraphics.setColor(color);
                imageGraphics.drawRect(0, 0, 303, 33);
                imageGraphics.fillRect(2, 2, 3 * percent, 30);
                imageGraphics.setColor(Color.black);
                imageGraphics.drawRect(1, 1, 301, 31);
                imageGraphics.fillRect(percent * 3 + 2, 2, 300 - percent * 3, 30);
                imageGraphics.setFont(Font_holder.font);
                imageGraphics.setColor(Color.white);
                imageGraphics.drawString(message, (304 - SharedState.metrics.stringWidth(message)) / 2, 22);
                graphics.drawImage(SizeFactory.progressImage, -250679513 * canvasWidth / 2 - 152, -1725306701 * canvasHeight / 2 + (below ? 50 : -18), null);
            } catch (Exception e) {
                int x = canvasWidth * -250679513 / 2 - 152;
                int y = canvasHeight * -1725306701 / 2 - 18;
                graphics.setColor(color);
                graphics.drawRect(x, y, 303, 33);
                graphics.fillRect(2 + x, 2 + y, percent * 3, 30);
                graphics.setColor(Color.black);
                graphics.drawRect(x + 1, 1 + y, 301, 31);
                graphics.fillRect(2 + x + percent * 3, y + 2, 300 - 3 * percent, 30);
                graphics.setFont(Font_holder.font);
                graphics.setColor(Color.white);
                graphics.drawString(message, x + (304 - SharedState.metrics.stringWidth(message)) / 2, 22 + y);
            }
        } catch (Exception e) {
            shell.canvas.repaint();
        }
    }

    /**
     * Takes the toolkit's system clipboard; the copy helpers depend on this having run.
     */
    protected void initClipboard() {
        clipboard = getToolkit().getSystemClipboard();
    }

    public static void setRequestedSizeC(GameAppletShell shell, int width, int height) {
        if (width != 95257865 * shell.requestedWidth || height != -800969807 * shell.requestedHeight) {
            markLayoutPendingStatic(shell, 979956989);
        }
        shell.requestedWidth = width * -1438944441;
        shell.requestedHeight = -1837865566 * height;
    }

    @Override
    public void resizeCanvas() {
        // Relays out right away whatever the container size, and reapplies stretching.
        updateLayoutStatic(this, 1906893125);
    }

    protected void initClipboardB() {
        clipboard = getToolkit().getSystemClipboard();
    }

    /**
     * Stamps the current time into the tick ring and advances its index, snapshots focus under
     * this shell's lock, then calls drawFrame. Callers pass a check below -1234357161; any other
     * value throws once the ring slot being read is filled.
     */
    void tickFrame(int check) {
        try {
            long now = TimeSource.currentTimeMillis((byte) -122);
            long previous = pollTimestamps[SkeletonLoader.pollIndex * 733853031];
            pollTimestamps[733853031 * SkeletonLoader.pollIndex] = now;
            // The index wraps at 32 through & 0x1f, so slot 31 is followed by slot 0.
            SkeletonLoader.pollIndex = (SkeletonLoader.pollIndex * 733853031 + 1 & 0x1f) * -927230377;
            if (previous != 0L) {
                if (check >= -1234357161) {
                    throw new IllegalStateException();
                }
                if (now > previous && check >= -1234357161) {
                    return;
                }
            }
            synchronized (this) {
                focusedSnapshot = hasFocus;
            }
            drawFrame((byte) -4);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bl(" + ')');
        }
    }

    /**
     * Static copy of startApplet; unlike it, this one does not notify the client of the new canvas
     * size.
     */
    public static void startAppletStatic(GameAppletShell shell, int width, int height, int appletValue, int configValue) {
        if (shell == null) {
            shell.tick();
        }
        try {
            if (activeInstance != null) {
                reloadCount -= 1020560017;
                if (reloadCount * -1216314993 >= 3) {
                    reportError(shell, "alreadyloaded", (byte) 0);
                    return;
                }
                shell.getAppletContext().showDocument(shell.getDocumentBase(), "_self");
                return;
            }
            activeInstance = shell;
            canvasWidth = width * -2082631529;
            canvasHeight = height * 124978811;
            AppletSettings.value = 1950184921 * appletValue;
            ConfigDefinition.loadedVersion = configValue * -459426853;
            AppletSettings.applet = shell;
            if (launcher == null) {
                launcher = new TaskWorker();
            }
            launcher.submit(shell, 1, 854020293);
        } catch (Exception e) {
            ClientErrors.reportError(null, e, (byte) 74);
            reportError(shell, "crash", (byte) 0);
        }
    }

    protected void copyToClipboard(String text) {
        // A null owner means no lostOwnership callback when another program takes the clipboard.
        clipboard.setContents(new StringSelection(text), null);
    }

    public Clipboard getClipboard() {
        return clipboard;
    }

    /**
     * 256 entries in four 64-entry segments, each blended from one stop to the next: 0-63 stop0 to
     * stop1, 64-127 stop1 to stop2, 128-191 stop2 to stop3, 192-255 stop3 to stop4. The step index
     * runs 0..63, so whether a segment ends on its next stop depends on FriendList.blendColor.
     * Callers pass a check below 11.
     */
    static int[] buildLookupTable(int stop0, int stop1, int stop2, int stop3, int stop4, byte check) {
        try {
            int[] table = new int[256];
            for (int i = 0; i < 64; i++) {
                if (check >= 11) {
                    throw new IllegalStateException();
                }
                table[i] = FriendList.blendColor(stop0, stop1, i, (byte) 110);
            }
            for (int i = 0; i < 64; i++) {
                if (check >= 11) {
                    throw new IllegalStateException();
                }
                table[64 + i] = FriendList.blendColor(stop1, stop2, i, (byte) 21);
            }
            for (int i = 0; i < 64; i++) {
                table[i + 128] = FriendList.blendColor(stop2, stop3, i, (byte) 72);
            }
            for (int i = 0; i < 64; i++) {
                if (check >= 11) {
                    throw new IllegalStateException();
                }
                table[i + 192] = FriendList.blendColor(stop3, stop4, i, (byte) 121);
            }
            return table;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ap(" + ')');
        }
    }

    protected abstract void onResume();

    protected final void initKeyMapA() {
        if (TaskWorker.javaVendor.toLowerCase().indexOf("microsoft") != -1) {
            KeyCodes.table[186] = 57;
            KeyCodes.table[-422414501] = 27;
            KeyCodes.table[188] = 71;
            KeyCodes.table[189] = 26;
            KeyCodes.table[-1388418136] = -239776629;
            KeyCodes.table[1870491099] = 1830271761;
            KeyCodes.table[192] = 58;
            KeyCodes.table[219] = 42;
            KeyCodes.table[220] = 74;
            KeyCodes.table[-2073188070] = 1184375041;
            KeyCodes.table[222] = -313732404;
            KeyCodes.table[-1108861016] = 28;
        } else {
            KeyCodes.table[44] = 71;
            KeyCodes.table[45] = 26;
            KeyCodes.table[46] = 644304390;
            KeyCodes.table[-1253540239] = 73;
            KeyCodes.table[1803786364] = -543313548;
            KeyCodes.table[61] = 27;
            KeyCodes.table[-1923258437] = -1006222639;
            KeyCodes.table[92] = 74;
            KeyCodes.table[93] = 339700654;
            KeyCodes.table[192] = 28;
            KeyCodes.table[222] = 58;
            KeyCodes.table[-838687402] = 59;
        }
        inputManager.attach(canvas, -1766484138);
    }

    protected final void flushInputQueue() {
        inputManager.reset(1176517515);
    }

    /**
     * Forwards to the shared decoder.
     */
    protected void dispatchInput(InputListener listener, int code) {
        inputManager.dispatch(listener, code, 1477547229);
    }

    protected void dispatchInputB(InputListener listener, int code) {
        inputManager.dispatch(listener, code, -147384);
    }

    protected final void attachCanvasListeners() {
        Component canvas = this.canvas;
        canvas.addMouseListener(MouseInput.instance);
        canvas.addMouseMotionListener(MouseInput.instance);
        canvas.addFocusListener(MouseInput.instance);
    }

    /**
     * The shell's clipboard must be initialised first.
     */
    public static void copyToClipboardAlt(GameAppletShell shell, String text) {
        shell.clipboard.setContents(new StringSelection(text), null);
    }

    protected final void attachCanvasListenersB() {
        Component canvas = this.canvas;
        canvas.addMouseListener(MouseInput.instance);
        canvas.addMouseMotionListener(MouseInput.instance);
        canvas.addFocusListener(MouseInput.instance);
    }

    protected abstract void onInit();

    protected abstract void onInitB();

    public Clipboard getClipboardB(int check) {
        try {
            return clipboard;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ar(" + ')');
        }
    }

    public boolean isDisplayLocked() {
        return displayLocked;
    }

    // Accepts the publisher's hosts, loopback and the 192.168.1.x local network
    protected final boolean checkHostAllowed() {
        String host = getDocumentBase().getHost().toLowerCase();
        if (!host.equals("publisher.example") && !host.endsWith(".publisher.example")) {
            if (!host.equals("gamesite.example") && !host.endsWith(".gamesite.example")) {
                if (host.endsWith("127.0.0.1")) {
                    return true;
                }
                for (; !host.isEmpty() && (host.charAt(host.length() - 1) >= '0' && host.charAt(host.length() - 1) <= '9'); host = host.substring(0,
                        host.length() - 1)) {}
                if (host.endsWith("192.168.1.")) {
                    return true;
                }
                reportError(this, "invalidhost", (byte) 0);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Only the first error per shell is shown: it prints error_game_ plus the code, then opens
     * error_game_<code>.ws under the code base in the same frame. Example: crash opens
     * error_game_crash.ws. Any URL or navigation failure is ignored, but the flag stays set.
     */
    public static void reportErrorStatic(GameAppletShell shell, String error) {
        if (shell.errorReported) {
            return;
        }
        shell.errorReported = true;
        System.out.println("error_game_" + error);
        try {
            shell.getAppletContext()
                    .showDocument(new URL(shell.getCodeBase(), "error_game_" + error + ".ws"), "_self");
        } catch (Exception e) {}
    }

    @Override
    public boolean isClientThread() {
        // True only on the thread that entered run.
        return clientThread == Thread.currentThread();
    }

    public void startGame() {
        setUp(1154613150);
    }

    protected void copyToClipboardD(String text, byte check) {
        try {
            clipboard.setContents(new StringSelection(text), null);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.au(" + ')');
        }
    }

    public static void drawProgressBarStaticB(GameAppletShell shell, int percent, String message, boolean clear, boolean below) {
        try {
            Graphics graphics = shell.canvas.getGraphics();
            if (null == Font_holder.font) {
                Font_holder.font = new Font("Helvetica", 1, 13);
                SharedState.metrics = shell.canvas.getFontMetrics(Font_holder.font);
            }
            if (clear && !below) {
                graphics.setColor(Color.black);
                graphics.fillRect(0, 0, -250679513 * canvasWidth, canvasHeight * -1725306701);
            }
            Color color = new Color(140, 17, 17);
            try {
                if (null == SizeFactory.progressImage) {
                    SizeFactory.progressImage = shell.canvas.createImage(-981913891, 34);
                }
                Graphics imageGraphics = SizeFactory.progressImage.getGraphics();
                imageGraphics.setColor(color);
                imageGraphics.drawRect(0, 0, 163911750, -850127981);
                imageGraphics.fillRect(2, 2, 3 * percent, 30);
                imageGraphics.setColor(Color.black);
                imageGraphics.drawRect(1, 1, 659250445, -696924344);
                imageGraphics.fillRect(percent * 3 + 2, 2, 300 - percent * 3, 30);
                imageGraphics.setFont(Font_holder.font);
                imageGraphics.setColor(Color.white);
                imageGraphics.drawString(message, (1592418189 - SharedState.metrics.stringWidth(message)) / 2, 22);
                graphics.drawImage(SizeFactory.progressImage, -250679513 * canvasWidth / 2 - -563111005,
                        -1725306701 * canvasHeight / 2 + (below ? -2122840935 : 1074060842), null);
            } catch (Exception e) {
                int x = canvasWidth * -1594883956 / 2 - 152;
                int y = canvasHeight * -1725306701 / 2 - 18;
                graphics.setColor(color);
                graphics.drawRect(x, y, 303, 303417144);
                graphics.fillRect(2 + x, 2 + y, percent * 3, 30);
                graphics.setColor(Color.black);
                graphics.drawRect(x + 1, 1 + y, -843741826, 31);
                graphics.fillRect(2 + x + percent * 3, y + 2, 300 - 3 * percent, 30);
                graphics.setFont(Font_holder.font);
                graphics.setColor(Color.white);
                graphics.drawString(message, x + (304 - SharedState.metrics.stringWidth(message)) / 2, 22 + y);
            }
        } catch (Exception e) {
            shell.canvas.repaint();
        }
    }

    public final void clearBackground(Graphics graphics) {
        // Only the first paint clears the whole applet area; later paints leave it to the canvas
        // and the letterbox.
        if (!backgroundCleared) {
            backgroundCleared = true;
            graphics.clearRect(0, 0, getWidth(), getHeight());
        }
    }

    /**
     * Same detach, rebuild, reattach and pending-layout sequence as replaceCanvas.
     */
    final void replaceCanvasB() {
        inputManager.detach(this.canvas, -1450154647);
        CanvasListeners.removeMouseListeners(this.canvas, (byte) 94);
        if (null != renderer) {
            renderer.detach(this.canvas, (byte) 89);
        }
        recreateCanvas(1473392374);
        inputManager.attach(this.canvas, 1315984764);
        Component canvas = this.canvas;
        canvas.addMouseListener(MouseInput.instance);
        canvas.addMouseMotionListener(MouseInput.instance);
        canvas.addFocusListener(MouseInput.instance);
        if (renderer != null) {
            CanvasRenderer.attach(renderer, this.canvas, (byte) 97);
        }
        markLayoutPendingStatic(this, 899741510);
    }

    public final void onWindowDialogEvent(WindowEvent event) {}

    public static void setRequestedSizeB(GameAppletShell shell, int width, int height) {
        if (shell == null) {
            shell.tickFrameF();
            return;
        }
        if (width != 2054405243 * shell.requestedWidth || height != -759213961 * shell.requestedHeight) {
            markLayoutPendingStatic(shell, 570705897);
        }
        shell.requestedWidth = width * 1801110195;
        shell.requestedHeight = 1298630983 * height;
    }

    public final void onWindowEventB(WindowEvent event) {}

    /**
     * Calls handle on every registered ShellListener with both values, in iteration order. Any
     * check other than -1661712162 throws at the first listener; an empty registry does nothing.
     */
    public static void notifyListeners(int first, int second, int check) {
        try {
            Iterator iterator = ListenerRegistry.listeners.iterator();
            while (iterator.hasNext()) {
                if (check != -1661712162) {
                    throw new IllegalStateException();
                }
                ((ShellListener) iterator.next()).handle(first, second, -2084170730);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.aj(" + ')');
        }
    }

    final synchronized void recreateCanvasB() {
        Container container = getContainer((byte) 10);
        if (null != canvas) {
            canvas.removeFocusListener(this);
            container.remove(canvas);
        }
        canvasWidth = Math.max(container.getWidth(), minWidth * -1269953635) * -1857467424;
        canvasHeight = Math.max(container.getHeight(), minHeight * 1668828603) * 124978811;
        if (null != frame) {
            Insets insets = frame.getInsets();
            canvasWidth -= (insets.right + insets.left) * -2082631529;
            canvasHeight -= -632053182 * (insets.bottom + insets.top);
        }
        canvas = new GameCanvas(this);
        container.setBackground(Color.BLACK);
        container.setLayout(null);
        container.add(canvas);
        canvas.setSize(-702730689 * canvasWidth, -1725306701 * canvasHeight);
        canvas.setVisible(true);
        canvas.setBackground(Color.BLACK);
        if (frame == container) {
            Insets insets = frame.getInsets();
            canvas.setLocation(insets.left + canvasX * 573712811, insets.top + 1337305414 * canvasY);
        } else {
            canvas.setLocation(-636978241 * canvasX, -1381420426 * canvasY);
        }
        canvas.addFocusListener(this);
        canvas.requestFocus();
        needsRedraw = true;
        if (AssetLoader.cache != null && (996746959 * AssetLoader.cache.width == -250679513 * canvasWidth && canvasHeight * -1759918541 == 113503249 * AssetLoader.cache.height)) {
            CanvasBuffer.bind((CanvasBuffer) AssetLoader.cache, canvas, -755089244);
            AssetLoader.cache.drawAt(0, 0, -1599847989);
        } else {
            AssetLoader.cache = new CanvasBuffer(canvasWidth * -95919542, -1725306701 * canvasHeight, canvas, displayLocked);
        }
        repaintRequested = false;
        lastRepaintTime = TimeSource.currentTimeMillis((byte) -13) * 8123753634846758195L;
    }

    final synchronized void recreateCanvasC() {
        Container container = getContainer((byte) 10);
        if (null != canvas) {
            canvas.removeFocusListener(this);
            container.remove(canvas);
        }
        canvasWidth = Math.max(container.getWidth(), minWidth * -1269953635) * -2082631529;
        canvasHeight = Math.max(container.getHeight(), minHeight * -1356389114) * -737363118;
        if (null != frame) {
            Insets insets = frame.getInsets();
            canvasWidth -= (insets.right + insets.left) * -526733741;
            canvasHeight -= 124978811 * (insets.bottom + insets.top);
        }
        canvas = new GameCanvas(this);
        container.setBackground(Color.BLACK);
        container.setLayout(null);
        container.add(canvas);
        canvas.setSize(-250679513 * canvasWidth, -1725306701 * canvasHeight);
        canvas.setVisible(true);
        canvas.setBackground(Color.BLACK);
        if (frame == container) {
            Insets insets = frame.getInsets();
            canvas.setLocation(insets.left + canvasX * -751795368, insets.top + 2079197269 * canvasY);
        } else {
            canvas.setLocation(-1400779780 * canvasX, -919725276 * canvasY);
        }
        canvas.addFocusListener(this);
        canvas.requestFocus();
        needsRedraw = true;
        if (AssetLoader.cache != null && -1974345807 * AssetLoader.cache.width == -1499865998 * canvasWidth && canvasHeight * -1725306701 == -433062843 * AssetLoader.cache.height) {
            CanvasBuffer.bind((CanvasBuffer) AssetLoader.cache, canvas, -1381426987);
            AssetLoader.cache.drawAt(0, 0, -1599847989);
        } else {
            AssetLoader.cache = new CanvasBuffer(canvasWidth * -250679513, -426362405 * canvasHeight, canvas, displayLocked);
        }
        repaintRequested = false;
        lastRepaintTime = TimeSource.currentTimeMillis((byte) -108) * 8123753634846758195L;
    }

    /**
     * Unlike updateDisplayLock there is no GPU test: the buffer receives the value as given.
     * AssetLoader.cache must exist.
     */
    protected void setDisplayLockedB(boolean displayLocked) {
        if (this.displayLocked != displayLocked) {
            this.displayLocked = displayLocked;
            AssetLoader.cache.setLocked(displayLocked, 1117040103);
            AssetLoader.cache.applyLock((byte) 28);
        }
    }

    /**
     * Same as setDisplayLockedB.
     */
    protected void setDisplayLockedC(boolean displayLocked) {
        if (this.displayLocked != displayLocked) {
            this.displayLocked = displayLocked;
            AssetLoader.cache.setLocked(displayLocked, 730281563);
            AssetLoader.cache.applyLock((byte) 107);
        }
    }

    protected abstract void onError();

    public static Route getContainerSizeStaticB(GameAppletShell shell) {
        if (shell == null) {
            shell.clearFontCacheB();
        }
        Container container = shell.getContainer((byte) 10);
        int width = Math.max(container.getWidth(), shell.minWidth * -1269953635);
        int height = Math.max(container.getHeight(), shell.minHeight * 1219277348);
        if (shell.frame != null) {
            Insets insets = shell.frame.getInsets();
            width -= insets.left + insets.right;
            height -= insets.bottom + insets.top;
        }
        return new Route(width, height);
    }

    final void checkLayoutChangedB() {
        Route size = getContainerSize(-1880896426);
        if (containerWidth * 2115682813 != size.width * 1030051168 || (403405915 * size.height != 1170499128 * containerHeight || layoutPending)) {
            updateLayoutStatic(this, 1622759399);
            layoutPending = false;
        }
    }

    /**
     * Same drawing as drawProgressBar, without the check branches.
     */
    protected final void drawProgressBarB(int percent, String message, boolean clear, boolean below) {
        try {
            Graphics graphics = canvas.getGraphics();
            if (null == Font_holder.font) {
                Font_holder.font = new Font("Helvetica", 1, 13);
                SharedState.metrics = canvas.getFontMetrics(Font_holder.font);
            }
            if (clear && !below) {
                graphics.setColor(Color.black);
                graphics.fillRect(0, 0, -250679513 * canvasWidth, canvasHeight * -1725306701);
            }
            Color color = new Color(140, 17, 17);
            try {
                if (null == SizeFactory.progressImage) {
                    SizeFactory.progressImage = canvas.createImage(304, 34);
                }
                Graphics imageGraphics = SizeFactory.progressImage.getGraphics();
                imageGraphics.setColor(color);
                imageGraphics.drawRect(0, 0, 303, 33);
                imageGraphics.fillRect(2, 2, 3 * percent, 30);
                imageGraphics.setColor(Color.black);
                imageGraphics.drawRect(1, 1, 301, 31);
                imageGraphics.fillRect(percent * 3 + 2, 2, 300 - percent * 3, 30);
                imageGraphics.setFont(Font_holder.font);
                imageGraphics.setColor(Color.white);
                imageGraphics.drawString(message, (304 - SharedState.metrics.stringWidth(message)) / 2, 22);
                graphics.drawImage(SizeFactory.progressImage, -250679513 * canvasWidth / 2 - 152, -1725306701 * canvasHeight / 2 + (below ? 50 : -18), null);
            } catch (Exception e) {
                int x = canvasWidth * -250679513 / 2 - 152;
                int y = canvasHeight * -1725306701 / 2 - 18;
                graphics.setColor(color);
                graphics.drawRect(x, y, 303, 33);
                graphics.fillRect(2 + x, 2 + y, percent * 3, 30);
                graphics.setColor(Color.black);
                graphics.drawRect(x + 1, 1 + y, 301, 31);
                graphics.fillRect(2 + x + percent * 3, y + 2, 300 - 3 * percent, 30);
                graphics.setFont(Font_holder.font);
                graphics.setColor(Color.white);
                graphics.drawString(message, x + (304 - SharedState.metrics.stringWidth(message)) / 2, 22 + y);
            }
        } catch (Exception e) {
            canvas.repaint();
        }
    }

    public final void onWindowTaskEvent(WindowEvent event) {}

    protected void initClipboardC(int check) {
        try {
            clipboard = getToolkit().getSystemClipboard();
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ag(" + ')');
        }
    }

    public void setRepaintRequested(boolean repaintRequested) {
        this.repaintRequested = repaintRequested;
    }

    /**
     * Same as tickFrame without the check; the previous time is read but not used.
     */
    void tickFrameC() {
        long now = TimeSource.currentTimeMillis((byte) -30);
        long previous = pollTimestamps[SkeletonLoader.pollIndex * 733853031];
        pollTimestamps[733853031 * SkeletonLoader.pollIndex] = now;
        SkeletonLoader.pollIndex = (SkeletonLoader.pollIndex * 733853031 + 1 & 0x1f) * -927230377;
        synchronized (this) {
            focusedSnapshot = hasFocus;
        }
        drawFrame((byte) -79);
    }

    /**
     * Same as tickFrameC.
     */
    void tickFrameB() {
        long now = TimeSource.currentTimeMillis((byte) -76);
        long previous = pollTimestamps[SkeletonLoader.pollIndex * 733853031];
        pollTimestamps[733853031 * SkeletonLoader.pollIndex] = now;
        SkeletonLoader.pollIndex = (SkeletonLoader.pollIndex * 733853031 + 1 & 0x1f) * -927230377;
        synchronized (this) {
            focusedSnapshot = hasFocus;
        }
        drawFrame((byte) -23);
    }

    @Override
    public Canvas getCanvas() {
        return canvas;
    }

    /**
     * Posts a FocusChanged, focused for a gained event. focusGained and focusLost call it before
     * updating their own flags.
     */
    public void postFocusChanged(FocusEvent event) {
        FocusChanged changed = new FocusChanged();
        changed.setFocused(event.getID() == FocusEvent.FOCUS_GAINED);
        ClientHolder.instance.getCallbacks().post(changed);
    }

    @Override
    public abstract void init();

    /**
     * Same relayout as relayoutCanvasStatic, applied to this shell.
     */
    final void relayoutCanvasB() {
        Container container = getContainer((byte) 10);
        if (null == container) {
            return;
        }
        Route size = getContainerSize(-1937015135);
        containerWidth = Math.max(size.width * 1305327973, -1269953635 * minWidth) * -763878571;
        containerHeight = Math.max(-939172829 * size.height, minHeight * 1668828603) * 1042705219;
        if (containerWidth * 2115682813 <= 0) {
            containerWidth = -763878571;
        }
        if (containerHeight * -1012926101 <= 0) {
            containerHeight = 1042705219;
        }
        canvasWidth = Math.min(2115682813 * containerWidth, 2054405243 * requestedWidth) * -2082631529;
        canvasHeight = Math.min(-1012926101 * containerHeight, requestedHeight * -759213961) * 124978811;
        canvasX = (2115682813 * containerWidth - canvasWidth * -250679513) / 2 * -504794049;
        canvasY = 0;
        canvas.setSize(canvasWidth * -250679513, canvasHeight * -1725306701);
        AssetLoader.cache = new CanvasBuffer(canvasWidth * -250679513, -1725306701 * canvasHeight, canvas, displayLocked);
        if (container == frame) {
            Insets insets = frame.getInsets();
            canvas.setLocation(insets.left + canvasX * -636978241, insets.top + canvasY * 1287674547);
        } else {
            canvas.setLocation(canvasX * -636978241, 1287674547 * canvasY);
        }
        needsRedraw = true;
        onCanvasResized((byte) 37);
    }

    /**
     * Same version gate and loop as runStatic, differing only in the timing values passed to
     * FrameTimer.
     */
    public static void runStaticB(GameAppletShell shell) {
        if (shell == null) {
            shell.markRedraw();
        }
        try {
            if (TaskWorker.javaVendor != null) {
                String vendor = TaskWorker.javaVendor.toLowerCase();
                if (vendor.indexOf("sun") != -1 || vendor.indexOf("apple") != -1) {
                    String version = SystemInfo.javaVersion;
                    if (version.equals("1.1") || version.startsWith("1.1.") || version.equals("1.2") || version.startsWith("1.2.")
                            || version.equals("1.3") || version.startsWith("1.3.") || version.equals("1.4") || version.startsWith("1.4.")
                            || version.equals("1.5") || version.startsWith("1.5.") || version.equals("1.6.0")) {
                        reportError(shell, "wrongjava", (byte) 0);
                        return;
                    }
                    if (version.startsWith("1.6.0_")) {
                        int end;
                        for (end = 6; end < version.length() && ResourceCache.isDigit(version.charAt(end), (byte) 10); end++) {}
                        String update = version.substring(6, end);
                        if (StringChecks.isNumber(update, 2042849499) && StringParsers.parseInt(update, 1099428345) < 10) {
                            reportError(shell, "wrongjava", (byte) 0);
                            return;
                        }
                    }
                    pollInterval = 127284365;
                }
            }
            shell.setFocusCycleRoot(true);
            shell.recreateCanvas(-129001548);
            shell.setUp(1046664897);
            timer = new FrameTimer();
            while (0L == -3394630083677305545L * idleDeadline || TimeSource.currentTimeMillis((byte) -126) < idleDeadline * -3394630083677305545L) {
                tickCount = timer.tick(cycleTime * -503622449, pollInterval * -688953511, (byte) -90) * -2111559025;
                for (int i = 0; i < tickCount * -875842449; i++) {
                    shell.tickFrame(-1524478110);
                }
                updateFrameStatic(shell, -1454328125);
                flushRender(shell, shell.canvas, (byte) -46);
            }
        } catch (Exception e) {
            ClientErrors.reportError(null, e, (byte) 74);
            reportError(shell, "crash", (byte) 0);
        }
        shell.shutdown((byte) -101);
    }

    /**
     * One frame update: stamps the frame ring and estimates frames per second, periodically
     * re-applies canvas bounds, forwards a pending repaint request, relays out if needed, runs
     * processFrame, paints the letterbox on redraw and clears the redraw flag.
     */
    void updateFrameTiming() {
        Container container = getContainer((byte) 10);
        long now = TimeSource.currentTimeMillis((byte) -62);
        long previous = frameTimestamps[FrameHistory.index * 628496281];
        frameTimestamps[FrameHistory.index * 628496281] = now;
        FrameHistory.index = 1475431593 * (628496281 * FrameHistory.index + 1 & 0x1f);
        // The slot just overwritten held the time 32 frames ago, so 32000 / elapsed is frames per
        // second, rounded by adding half the divisor. Example: 32 frames over 640 ms gives (32000
        // + 320) / 640 = 50.
        if (0L != previous && now > previous) {
            int elapsed = (int) (now - previous);
            fpsEstimate = 643276725 * ((32000 + (elapsed >> 1)) / elapsed);
        }
        // Once the counter passes 50, the canvas size, visibility and position are applied again
        // and a full redraw is forced.
        if ((redrawCounter += 1815921403) * 963049523 - 1 > 50) {
            redrawCounter -= 601756934;
            needsRedraw = true;
            canvas.setSize(-250679513 * canvasWidth, -1725306701 * canvasHeight);
            canvas.setVisible(true);
            if (container == frame) {
                Insets insets = frame.getInsets();
                canvas.setLocation(insets.left + -636978241 * canvasX, canvasY * 1287674547 + insets.top);
            } else {
                canvas.setLocation(-636978241 * canvasX, canvasY * 1287674547);
            }
        }
        // A full-canvas repaint seen by paint is carried out here, on the calling thread.
        if (repaintRequested) {
            RepaintHandler.repaint(this, 2105026804);
        }
        // Layout is checked before processFrame so the frame is drawn at the new size, and the
        // letterbox is painted after it; the flag is cleared only once both steps have read it.
        checkLayoutChanged((byte) 12);
        processFrame(needsRedraw, 2018733982);
        if (needsRedraw) {
            paintLetterbox(1024235231);
        }
        needsRedraw = false;
    }

    /**
     * Fills KeyCodes.table for the running VM, then attaches the input decoder to the canvas. Both
     * branches store the same twelve values under different source codes, so only the incoming key
     * codes differ by VM. The canvas must already exist.
     */
    protected final void initKeyMap() {
        if (TaskWorker.javaVendor.toLowerCase().indexOf("microsoft") != -1) {
            KeyCodes.table[186] = 57;
            KeyCodes.table[187] = 27;
            KeyCodes.table[188] = 71;
            KeyCodes.table[189] = 26;
            KeyCodes.table[190] = 72;
            KeyCodes.table[191] = 73;
            KeyCodes.table[192] = 58;
            KeyCodes.table[219] = 42;
            KeyCodes.table[220] = 74;
            KeyCodes.table[221] = 43;
            KeyCodes.table[222] = 59;
            KeyCodes.table[223] = 28;
        } else {
            KeyCodes.table[44] = 71;
            KeyCodes.table[45] = 26;
            KeyCodes.table[46] = 72;
            KeyCodes.table[47] = 73;
            KeyCodes.table[59] = 57;
            KeyCodes.table[61] = 27;
            KeyCodes.table[91] = 42;
            KeyCodes.table[92] = 74;
            KeyCodes.table[93] = 43;
            KeyCodes.table[192] = 28;
            KeyCodes.table[222] = 58;
            KeyCodes.table[520] = 59;
        }
        inputManager.attach(canvas, -949380291);
    }

    public void tick() {
        // Passes a check below the threshold tickFrame tests, so the tick always reaches
        // drawFrame.
        tickFrame(-1715219844);
    }

    /**
     * getSystemEventQueue can throw a SecurityException under a security manager; the queue is
     * then null and event posting is skipped. A ShellHook is installed on every construction.
     */
    protected GameAppletShell() {
        lastRepaintTime = 0L;
        EventQueue queue = null;
        try {
            queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        } catch (Throwable e) {}
        eventQueue = queue;
        ShellHooks.install(new ShellHook(), (byte) -127);
    }

    /**
     * The shell must be non-null. After the optional event pump, the draw callback, when set, runs
     * with client.drawArgument on the calling thread.
     */
    public static void flushRender(GameAppletShell shell, Object source, byte check) {
        if (shell == null) {
            shell.flushRenderB(source, check);
        }
        // Let pending AWT events drain before posting a new one, unless GPU rendering is active
        if (!ClientHolder.instance.isGpu() && shell.eventQueue != null) {
            for (int i = 0; i < 50 && shell.eventQueue.peekEvent() != null; i++) {
                try {
                    Thread.sleep(1L);
                } catch (InterruptedException e) {}
            }
            if (source != null) {
                // One ACTION_PERFORMED event (id 1001) from source, posted only after the wait.
                shell.eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
            }
        }
        // Runs even when the queue is null or GPU rendering skipped the pump.
        if (client.drawCallback != null) {
            client.drawCallback.draw(client.drawArgument);
        }
    }

    final void checkLayoutChangedD() {
        Route size = getContainerSize(2063561408);
        if (containerWidth * 586083890 != size.width * -2138073862 || -6171282 * size.height != -1012926101 * containerHeight || layoutPending) {
            updateLayoutStatic(this, -286421508);
            layoutPending = false;
        }
    }

    @Override
    public final void stop() {
        try {
            if (activeInstance == this && !destroyed) {
                idleDeadline = (TimeSource.currentTimeMillis((byte) -109) + 4000L) * 963496671287804039L;
                return;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.stop(" + ')');
        }
    }

    public void renderObject(Object source) {
        // Flushes with this shell and the given source.
        flushRender(this, source, (byte) -19);
    }

    /**
     * The next layout check relays out even without a size change.
     */
    final void markLayoutDirty() {
        layoutPending = true;
    }

    final void markLayoutDirtyB() {
        layoutPending = true;
    }

    /**
     * Same teardown as shutdown, without the check branches.
     */
    final synchronized void shutdownA() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        try {
            canvas.removeFocusListener(this);
        } catch (Exception e) {}
        try {
            onShutdown(-1401034885);
        } catch (Exception e) {}
        if (frame != null) {
            try {
                System.exit(0);
            } catch (Throwable e) {}
        }
        if (launcher != null) {
            try {
                launcher.stop(297106472);
            } catch (Exception e) {}
        }
        releaseResources((short) 128);
    }

    final synchronized void shutdownB() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        try {
            canvas.removeFocusListener(this);
        } catch (Exception e) {}
        try {
            onShutdown(1701650468);
        } catch (Exception e) {}
        if (frame != null) {
            try {
                System.exit(0);
            } catch (Throwable e) {}
        }
        if (launcher != null) {
            try {
                launcher.stop(2027651272);
            } catch (Exception e) {}
        }
        releaseResources((short) 128);
    }

    @Override
    public Thread getClientThread() {
        return clientThread;
    }

    public static void initClipboardStatic(GameAppletShell shell) {
        if (shell == null) {
            shell.shutdownB();
            return;
        }
        shell.clipboard = shell.getToolkit().getSystemClipboard();
    }

    public void updateFrame() {
        // Runs one frame update on this shell.
        updateFrameStatic(this, -1267783812);
    }

    final synchronized void shutdownC() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        try {
            canvas.removeFocusListener(this);
        } catch (Exception e) {}
        try {
            onShutdown(140509148);
        } catch (Exception e) {}
        if (frame != null) {
            try {
                System.exit(0);
            } catch (Throwable e) {}
        }
        if (launcher != null) {
            try {
                launcher.stop(1450406136);
            } catch (Exception e) {}
        }
        releaseResources((short) 128);
    }

    public final void resetDeadline() {
        // Same as start: cancels any pending deadline.
        if (this == activeInstance && !destroyed) {
            idleDeadline = 0L;
            return;
        }
    }

    public final void resetDeadlineA() {
        if (this == activeInstance && !destroyed) {
            idleDeadline = 0L;
            return;
        }
    }

    public final void extendShutdownDeadlineB() {
        if (activeInstance == this && !destroyed) {
            idleDeadline = (TimeSource.currentTimeMillis((byte) -68) + 4000L) * 963496671287804039L;
            return;
        }
    }

    /**
     * Static copy of replaceCanvas; the shell and its canvas must be non-null.
     */
    public static void replaceCanvasStatic(GameAppletShell shell) {
        inputManager.detach(shell.canvas, -1539270564);
        CanvasListeners.removeMouseListeners(shell.canvas, (byte) -82);
        if (null != shell.renderer) {
            shell.renderer.detach(shell.canvas, (byte) 119);
        }
        shell.recreateCanvas(1912812016);
        inputManager.attach(shell.canvas, -1802242504);
        Component canvas = shell.canvas;
        canvas.addMouseListener(MouseInput.instance);
        canvas.addMouseMotionListener(MouseInput.instance);
        canvas.addFocusListener(MouseInput.instance);
        if (shell.renderer != null) {
            CanvasRenderer.attach(shell.renderer, shell.canvas, (byte) 30);
        }
        markLayoutPendingStatic(shell, 561357961);
    }

    /**
     * Sets the pending flag; the next layout check relays out and clears it.
     */
    public static void markLayoutPendingStatic(GameAppletShell shell, int check) {
        if (shell == null) {
            shell.registerCanvasListenersB(check);
        }
        try {
            shell.layoutPending = true;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bm(" + ')');
        }
    }

    public final void destroyNowB() {
        // Same as destroyNow.
        if (activeInstance == this && !destroyed) {
            idleDeadline = TimeSource.currentTimeMillis((byte) -120) * 963496671287804039L;
            FrameTimer.sleepMillis(5000L);
            shutdown((byte) -5);
            return;
        }
    }

    /**
     * Synchronized and guarded by destroyed, so only the first caller tears down, even when a
     * window close and the loop exit arrive together. Order: drop the canvas focus listener, call
     * onShutdown, exit the JVM when in a Frame, stop the launcher, release resources. The early
     * steps swallow exceptions so later steps still run. System.exit does not return, so with a
     * Frame the later steps run only if exit throws, such as a SecurityException. All shown
     * callers pass a check below 1.
     */
    final synchronized void shutdown(byte check) {
        try {
            if (destroyed) {
                if (check >= 1) {
                    return;
                }
                return;
            }
            destroyed = true;
            try {
                canvas.removeFocusListener(this);
            } catch (Exception e) {}
            try {
                onShutdown(1358247604);
            } catch (Exception e) {}
            if (frame != null) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                try {
                    System.exit(0);
                } catch (Throwable e) {}
            }
            if (launcher != null) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                try {
                    launcher.stop(-1131278587);
                } catch (Exception e) {}
            }
            releaseResources((short) 128);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.be(" + ')');
        }
    }

    public final void onWindowBoundsEvent(WindowEvent event) {}

    protected abstract void onActive();

    public final void onWindowTitleEvent(WindowEvent event) {}

    /**
     * Full relayout with stretch support: refreshStretch first so the requested size follows the
     * real size, then the relayout of relayoutCanvasStatic plus client size notifications, then
     * stretchCanvas. With no container only stretchCanvas runs. A check of -972301821 throws when
     * the fallback or frame branch is taken.
     */
    public static void updateLayoutStatic(GameAppletShell shell, int check) {
        if (shell == null) {
            shell.updateLayoutB(check);
        }
        shell.refreshStretch();
        try {
            Container container = shell.getContainer((byte) 10);
            if (null == container) {
                if (check == -972301821) {
                    shell.stretchCanvas();
                    return;
                }
                shell.stretchCanvas();
                return;
            }
            Route size = shell.getContainerSize(363614018);
            shell.containerWidth = Math.max(size.width * 1305327973, -1269953635 * shell.minWidth) * -763878571;
            shell.containerHeight = Math.max(-939172829 * size.height, shell.minHeight * 1668828603) * 1042705219;
            if (shell.containerWidth * 2115682813 <= 0) {
                if (check == -972301821) {
                    throw new IllegalStateException();
                }
                shell.containerWidth = -763878571;
            }
            if (shell.containerHeight * -1012926101 <= 0) {
                shell.containerHeight = 1042705219;
            }
            canvasWidth = Math.min(2115682813 * shell.containerWidth, 2054405243 * shell.requestedWidth) * -2082631529;
            client.canvasWidthChanged(-1);
            canvasHeight = Math.min(-1012926101 * shell.containerHeight, shell.requestedHeight * -759213961) * 124978811;
            client.canvasHeightChanged(-1);
            shell.canvasX = (2115682813 * shell.containerWidth - canvasWidth * -250679513) / 2 * -504794049;
            shell.canvasY = 0;
            shell.canvas.setSize(canvasWidth * -250679513, canvasHeight * -1725306701);
            AssetLoader.cache = new CanvasBuffer(canvasWidth * -250679513, -1725306701 * canvasHeight, shell.canvas, shell.displayLocked);
            if (container == shell.frame) {
                if (check == -972301821) {
                    throw new IllegalStateException();
                }
                Insets insets = shell.frame.getInsets();
                shell.canvas.setLocation(insets.left + shell.canvasX * -636978241, insets.top + shell.canvasY * 1287674547);
            } else {
                shell.canvas.setLocation(shell.canvasX * -636978241, 1287674547 * shell.canvasY);
            }
            shell.needsRedraw = true;
            shell.onCanvasResized((byte) 13);
            // Applied last so that, with stretching on, it overrides the size and position just
            // set.
            shell.stretchCanvas();
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.aw(" + ')');
        }
    }

    public final void onWindowEvent(WindowEvent event) {}

    /**
     * Same host test as checkHostAllowed.
     */
    protected final boolean checkHostAllowedB() {
        String host = getDocumentBase().getHost().toLowerCase();
        if (!host.equals("publisher.example") && !host.endsWith(".publisher.example")) {
            if (!host.equals("gamesite.example") && !host.endsWith(".gamesite.example")) {
                if (host.endsWith("127.0.0.1")) {
                    return true;
                }
                for (; !host.isEmpty() && host.charAt(host.length() - 1) >= '0' && host.charAt(host.length() - 1) <= '9'; host = host.substring(0,
                        host.length() - 1)) {}
                if (host.endsWith("192.168.1.")) {
                    return true;
                }
                reportError(this, "invalidhost", (byte) 0);
                return false;
            }
            return true;
        }
        return true;
    }

    public final void closeWindow(WindowEvent event) {
        // Same as windowClosing.
        destroy();
    }

    /**
     * Same frame update as updateFrameTiming.
     */
    void tickFrameF() {
        Container container = getContainer((byte) 10);
        long now = TimeSource.currentTimeMillis((byte) -6);
        long previous = frameTimestamps[FrameHistory.index * 628496281];
        frameTimestamps[FrameHistory.index * 628496281] = now;
        FrameHistory.index = 1475431593 * (628496281 * FrameHistory.index + 1 & 0x1f);
        if (0L != previous && now > previous) {
            int elapsed = (int) (now - previous);
            fpsEstimate = 643276725 * ((32000 + (elapsed >> 1)) / elapsed);
        }
        if ((redrawCounter += 1815921403) * 963049523 - 1 > 50) {
            redrawCounter -= 601756934;
            needsRedraw = true;
            canvas.setSize(-250679513 * canvasWidth, -1725306701 * canvasHeight);
            canvas.setVisible(true);
            if (container == frame) {
                Insets insets = frame.getInsets();
                canvas.setLocation(insets.left + -636978241 * canvasX, canvasY * 1287674547 + insets.top);
            } else {
                canvas.setLocation(-636978241 * canvasX, canvasY * 1287674547);
            }
        }
        if (repaintRequested) {
            RepaintHandler.repaint(this, 730992213);
        }
        checkLayoutChanged((byte) 12);
        processFrame(needsRedraw, -666181734);
        if (needsRedraw) {
            paintLetterbox(1024235231);
        }
        needsRedraw = false;
    }

    public static boolean hasFrame(GameAppletShell shell) {
        return shell.frame != null;
    }

    protected final void drawProgressBarC(int percent, String message, boolean clear, boolean below) {
        try {
            Graphics graphics = canvas.getGraphics();
            if (null == Font_holder.font) {
                Font_holder.font = new Font("Helvetica", 1, 13);
                SharedState.metrics = canvas.getFontMetrics(Font_holder.font);
            }
            if (clear && !below) {
                graphics.setColor(Color.black);
                graphics.fillRect(0, 0, -250679513 * canvasWidth, canvasHeight * 639625857);
            }
            Color color = new Color(236690851, 17, 17);
            try {
                if (null == SizeFactory.progressImage) {
                    SizeFactory.progressImage = canvas.createImage(304, 34);
                }
                Graphics imageGraphics = SizeFactory.progressImage.getGraphics();
                imageGraphics.setColor(color);
                imageGraphics.drawRect(0, 0, 998064548, 1073422299);
                imageGraphics.fillRect(2, 2, 3 * percent, 30);
                imageGraphics.setColor(Color.black);
                imageGraphics.drawRect(1, 1, 301, -1403000726);
                imageGraphics.fillRect(percent * 3 + 2, 2, -199114123 - percent * 3, 30);
                imageGraphics.setFont(Font_holder.font);
                imageGraphics.setColor(Color.white);
                imageGraphics.drawString(message, (615803860 - SharedState.metrics.stringWidth(message)) / 2, 22);
                graphics.drawImage(SizeFactory.progressImage, -461273127 * canvasWidth / 2 - 152, -1169202726 * canvasHeight / 2 + (below ? 50 : -18), null);
            } catch (Exception e) {
                int x = canvasWidth * -840919096 / 2 - 400669986;
                int y = canvasHeight * 1285158031 / 2 - 18;
                graphics.setColor(color);
                graphics.drawRect(x, y, 303, 33);
                graphics.fillRect(2 + x, 2 + y, percent * 3, 30);
                graphics.setColor(Color.black);
                graphics.drawRect(x + 1, 1 + y, -1085291932, 31);
                graphics.fillRect(2 + x + percent * 3, y + 2, -1061776670 - 3 * percent, 30);
                graphics.setFont(Font_holder.font);
                graphics.setColor(Color.white);
                graphics.drawString(message, x + (304 - SharedState.metrics.stringWidth(message)) / 2, 22 + y);
            }
        } catch (Exception e) {
            canvas.repaint();
        }
    }

    protected void copyToClipboardB(String text) {
        clipboard.setContents(new StringSelection(text), null);
    }

    public final void onWindowEventC(WindowEvent event) {}

    public static void reportError(GameAppletShell shell, String error, byte check) {
        // Wrapped form of reportErrorStatic: first error only, printed and then opened as
        // error_game_<code>.ws in the same frame.
        if (shell == null) {
            shell.reportErrorC(error, check);
        }
        try {
            if (shell.errorReported) {
                return;
            }
            shell.errorReported = true;
            System.out.println("error_game_" + error);
            try {
                shell.getAppletContext()
                        .showDocument(new URL(shell.getCodeBase(), "error_game_" + error + ".ws"), "_self");
            } catch (Exception e) {}
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bs(" + ')');
        }
    }

    public final void onWindowEventD(WindowEvent event) {}

    protected void copyToClipboardC(String text) {
        clipboard.setContents(new StringSelection(text), null);
    }

    public final void onWindowEventE(WindowEvent event) {}

    public final void onWindowEventF(WindowEvent event) {}

    public final void onWindowEventG(WindowEvent event) {}

    public void resetRedrawCounter() {
        redrawCounter = 0 * 1815921403;
    }

    public final void onWindowEventH(WindowEvent event) {}

    /**
     * The window when running in a Frame, otherwise the applet itself. Every caller shown passes
     * 10; another value throws when a frame is set.
     */
    Container getContainer(byte check) {
        try {
            if (frame != null) {
                if (check != 10) {
                    throw new IllegalStateException();
                }
                return frame;
            }
            return this;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bn(" + ')');
        }
    }

    public abstract void onStop();

    /**
     * Same tables as initKeyMap. On a Microsoft VM a check at or above -1889896250 throws before
     * any entry changes.
     */
    public static void initKeyMapStatic(GameAppletShell shell, int check) {
        if (shell == null) {
            shell.initKeyMapD(check);
            return;
        }
        try {
            if (TaskWorker.javaVendor.toLowerCase().indexOf("microsoft") != -1) {
                if (check >= -1889896250) {
                    throw new IllegalStateException();
                }
                KeyCodes.table[186] = 57;
                KeyCodes.table[187] = 27;
                KeyCodes.table[188] = 71;
                KeyCodes.table[189] = 26;
                KeyCodes.table[190] = 72;
                KeyCodes.table[191] = 73;
                KeyCodes.table[192] = 58;
                KeyCodes.table[219] = 42;
                KeyCodes.table[220] = 74;
                KeyCodes.table[221] = 43;
                KeyCodes.table[222] = 59;
                KeyCodes.table[223] = 28;
            } else {
                KeyCodes.table[44] = 71;
                KeyCodes.table[45] = 26;
                KeyCodes.table[46] = 72;
                KeyCodes.table[47] = 73;
                KeyCodes.table[59] = 57;
                KeyCodes.table[61] = 27;
                KeyCodes.table[91] = 42;
                KeyCodes.table[92] = 74;
                KeyCodes.table[93] = 43;
                KeyCodes.table[192] = 28;
                KeyCodes.table[222] = 58;
                KeyCodes.table[520] = 59;
            }
            inputManager.attach(shell.canvas, -2128998259);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ad(" + ')');
        }
    }

    public abstract void onPause();

    protected abstract void onInput();

    protected abstract void onTimer();

    protected abstract void onWindowShown();

    protected abstract void onIdle();

    protected abstract void onVisibility(boolean visible);

    protected abstract void onVisibilityB(boolean visible);

    /**
     * Same drawing as drawProgressBar, without the check branches.
     */
    protected final void drawProgressBarD(int percent, String message, boolean clear, boolean below) {
        try {
            Graphics graphics = canvas.getGraphics();
            if (null == Font_holder.font) {
                Font_holder.font = new Font("Helvetica", 1, 13);
                SharedState.metrics = canvas.getFontMetrics(Font_holder.font);
            }
            if (clear && !below) {
                graphics.setColor(Color.black);
                graphics.fillRect(0, 0, -250679513 * canvasWidth, canvasHeight * -1725306701);
            }
            Color color = new Color(140, 17, 17);
            try {
                if (null == SizeFactory.progressImage) {
                    SizeFactory.progressImage = canvas.createImage(304, 34);
                }
                Graphics imageGraphics = SizeFactory.progressImage.getGraphics();
                imageGraphics.setColor(color);
                imageGraphics.drawRect(0, 0, 303, 33);
                imageGraphics.fillRect(2, 2, 3 * percent, 30);
                imageGraphics.setColor(Color.black);
                imageGraphics.drawRect(1, 1, 301, 31);
                imageGraphics.fillRect(percent * 3 + 2, 2, 300 - percent * 3, 30);
                imageGraphics.setFont(Font_holder.font);
                imageGraphics.setColor(Color.white);
                imageGraphics.drawString(message, (304 - SharedState.metrics.stringWidth(message)) / 2, 22);
                graphics.drawImage(SizeFactory.progressImage, -250679513 * canvasWidth / 2 - 152, -1725306701 * canvasHeight / 2 + (below ? 50 : -18), null);
            } catch (Exception e) {
                int x = canvasWidth * -250679513 / 2 - 152;
                int y = canvasHeight * -1725306701 / 2 - 18;
                graphics.setColor(color);
                graphics.drawRect(x, y, 303, 33);
                graphics.fillRect(2 + x, 2 + y, percent * 3, 30);
                graphics.setColor(Color.black);
                graphics.drawRect(x + 1, 1 + y, 301, 31);
                graphics.fillRect(2 + x + percent * 3, y + 2, 300 - 3 * percent, 30);
                graphics.setFont(Font_holder.font);
                graphics.setColor(Color.white);
                graphics.drawString(message, x + (304 - SharedState.metrics.stringWidth(message)) / 2, 22 + y);
            }
        } catch (Exception e) {
            canvas.repaint();
        }
    }

    /**
     * The next progress-bar call recreates all three from the current canvas.
     */
    protected final void clearFontCache() {
        SizeFactory.progressImage = null;
        Font_holder.font = null;
        SharedState.metrics = null;
    }

    protected final void clearFontCacheB() {
        SizeFactory.progressImage = null;
        Font_holder.font = null;
        SharedState.metrics = null;
    }

    public static void paintSideBarsStatic(GameAppletShell shell) {
        if (shell == null) {
            shell.paintBorderBarsB();
            return;
        }
        int left = shell.canvasX * -636978241;
        int top = shell.canvasY * 127083997;
        int right = 2115682813 * shell.containerWidth - 144053638 * canvasWidth - left;
        int bottom = -1012926101 * shell.containerHeight - canvasHeight * 393880395 - top;
        if (left > 0 || right > 0 || top > 0 || bottom > 0) {
            try {
                Container container = shell.getContainer((byte) 10);
                int offsetX = 0;
                int offsetY = 0;
                if (shell.frame == container) {
                    Insets insets = shell.frame.getInsets();
                    offsetX = insets.left;
                    offsetY = insets.top;
                }
                Graphics graphics = container.getGraphics();
                graphics.setColor(Color.black);
                if (left > 0) {
                    graphics.fillRect(offsetX, offsetY, left, 2097559612 * shell.containerHeight);
                }
                if (top > 0) {
                    graphics.fillRect(offsetX, offsetY, shell.containerWidth * 2115682813, top);
                }
                if (right > 0) {
                    graphics.fillRect(offsetX + 2115682813 * shell.containerWidth - right, offsetY, right, -923313426 * shell.containerHeight);
                }
                if (bottom > 0) {
                    graphics.fillRect(offsetX, offsetY + 515106071 * shell.containerHeight - bottom, -130249998 * shell.containerWidth, bottom);
                }
            } catch (Exception e) {}
        }
    }

    protected final void clearFontCacheC() {
        SizeFactory.progressImage = null;
        Font_holder.font = null;
        SharedState.metrics = null;
    }

    /**
     * Same as reportErrorStatic for this shell.
     */
    protected void reportErrorB(String error) {
        if (errorReported) {
            return;
        }
        errorReported = true;
        System.out.println("error_game_" + error);
        try {
            getAppletContext()
                    .showDocument(new URL(getCodeBase(), "error_game_" + error + ".ws"), "_self");
        } catch (Exception e) {}
    }

    protected void reportErrorD(String error) {
        if (errorReported) {
            return;
        }
        errorReported = true;
        System.out.println("error_game_" + error);
        try {
            getAppletContext()
                    .showDocument(new URL(getCodeBase(), "error_game_" + error + ".ws"), "_self");
        } catch (Exception e) {}
    }

    Container getContainerB() {
        if (frame != null) {
            return frame;
        }
        return this;
    }

    /**
     * Static form of extendShutdownDeadline.
     */
    public static void extendShutdownDeadlineStatic(GameAppletShell shell) {
        if (shell == null) {
            shell.extendShutdownDeadlineC();
            return;
        }
        if (activeInstance == shell && !destroyed) {
            idleDeadline = (TimeSource.currentTimeMillis((byte) -81) + 4000L) * 963496671287804039L;
            return;
        }
    }

    Container getContainerC() {
        if (frame != null) {
            return frame;
        }
        return this;
    }

    /**
     * Builds a STRING_INT packet on the current connection: the size field, the string, then
     * value. The size is the string's byte length plus one. client.connection must be set.
     */
    static final void sendStringPacket(String text, int value, int check) {
        try {
            ObjectPool packet = PacketBuilder.create(SettingsList.STRING_INT, client.connection.cipher, (byte) 109);
            PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatManagerImpl.nameLength(text, -368376944) + 1, (byte) 78);
            packet.buffer.writeCString(text, -1559098139);
            packet.buffer.writeByteOffsetB(value, 1683063198);
            client.connection.send(packet, (byte) -128);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ai(" + ')');
        }
    }

    protected final void startAppletB(int width, int height, int appletValue, int configValue) {
        try {
            if (activeInstance != null) {
                reloadCount -= 1354514133;
                if (reloadCount * 722345247 >= 3) {
                    reportError(this, "alreadyloaded", (byte) 0);
                    return;
                }
                getAppletContext().showDocument(getDocumentBase(), "_self");
                return;
            }
            activeInstance = this;
            canvasWidth = width * -1982765845;
            canvasHeight = height * 124978811;
            AppletSettings.value = 1950184921 * appletValue;
            ConfigDefinition.loadedVersion = configValue * -1553627501;
            AppletSettings.applet = this;
            if (launcher == null) {
                launcher = new TaskWorker();
            }
            launcher.submit(this, 1, -853193203);
        } catch (Exception e) {
            ClientErrors.reportError(null, e, (byte) 74);
            reportError(this, "crash", (byte) 0);
        }
    }

    protected abstract void onCanvasResized(byte check);

    @Override
    public final void focusGained(FocusEvent event) {
        postFocusChanged(event);
        try {
            hasFocus = true;
            needsRedraw = true;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.focusGained(" + ')');
        }
    }

    /**
     * Client thread entry. The thread is named "Client" and stored so isClientThread can recognise
     * it, and uncaught errors go to the crash log. Like runStatic, the loop runs while no deadline
     * is set, or until it passes. A frame is updated and flushed only when
     * FrameTimer.skipFrame is set. stopClient runs after the loop whether it ended
     * normally or by exception.
     */
    @Override
    public void run() {
        clientThread = Thread.currentThread();
        clientThread.setName("Client");
        clientThread.setUncaughtExceptionHandler((thread, error) -> reportCrash(null, error));
        try {
            setFocusCycleRoot(true);
            recreateCanvasD();
            startGame();
            timer = new FrameTimer();
            while (0L == idleDeadline * -3394630083677305545L || TimeSource.currentTimeMillis((byte) -27) < idleDeadline * -3394630083677305545L) {
                tickCount = timer.tickDefault(20, 1) * -2111559025;
                for (int i = 0; i < tickCount * -875842449; i++) {
                    tick();
                }
                if (FrameTimer.skipFrame) {
                    updateFrame();
                    renderObject(canvas);
                }
            }
        } catch (Exception e) {
            reportCrash(null, e);
            reportFailure("crash");
        }
        stopClient();
    }

    /**
     * Same answer as hasFrame; a check other than 104 throws when a frame is set.
     */
    protected final boolean hasFrameC(byte check) {
        try {
            boolean hasFrame;
            if (frame != null) {
                if (check != 104) {
                    throw new IllegalStateException();
                }
                hasFrame = true;
            } else {
                hasFrame = false;
            }
            return hasFrame;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bg(" + ')');
        }
    }

    /**
     * Same as setDisplayLockedB.
     */
    protected void setDisplayLocked(boolean displayLocked) {
        if (this.displayLocked != displayLocked) {
            this.displayLocked = displayLocked;
            AssetLoader.cache.setLocked(displayLocked, 1274973126);
            AssetLoader.cache.applyLock((byte) 58);
        }
    }

    /**
     * Sets the redraw flag; runtime failures are rethrown wrapped.
     */
    public static void requestRedrawStaticB(GameAppletShell shell, byte check) {
        if (shell == null) {
            shell.checkLayoutChangedE(check);
        }
        try {
            shell.needsRedraw = true;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bi(" + ')');
        }
    }

    public static Renderer rendererForApplet(GameAppletShell shell) {
        if (null == shell.renderer) {
            shell.renderer = new CanvasRenderer();
            CanvasRenderer.attach(shell.renderer, shell.canvas, (byte) -50);
        }
        return shell.renderer;
    }

    protected abstract void onFocusRestored();

    /**
     * In stretched mode, sizes the canvas to the stretched dimensions and centres it horizontally
     * in its parent at the top. Example: a parent 1000 wide with a 900-wide stretch gives x 50.
     * The canvas must already have a parent.
     */
    public void stretchCanvas() {
        if (ClientHolder.instance.isStretchedEnabled()) {
            Canvas canvas = getCanvas();
            Dimension stretchedDimensions = ClientHolder.instance.getStretchedDimensions();
            canvas.setSize(stretchedDimensions);
            canvas.setLocation((canvas.getParent().getWidth() - stretchedDimensions.width) / 2, 0);
            canvas.validate();
        }
    }

    /**
     * Sorts EntryTable.worlds[low..high] inclusive, ordered by compareWorldsWithTiebreak with the
     * two keys and directions. The middle element is the pivot and is parked at high. Entries
     * comparing at or below it are gathered at the front, and the pivot is dropped at store. The
     * sort is not stable. Recursion depth follows partition balance and can reach high - low. The
     * top call must pass a check of 0 or below, since a positive value returns without sorting.
     */
    static void quickSortTable(int low, int high, int keyA, boolean reverseA, int keyB, boolean reverseB, byte check) {
        try {
            if (low < high) {
                if (check >= 1) {
                    return;
                }
                int middle = (low + high) / 2;
                int store = low;
                WorldEntry pivot = EntryTable.worlds[middle];
                // Parking the pivot at high keeps it out of the scan over low to high - 1.
                EntryTable.worlds[middle] = EntryTable.worlds[high];
                EntryTable.worlds[high] = pivot;
                for (int index = low; index < high; index++) {
                    if (check >= 1) {
                        return;
                    }
                    // store is the first slot not yet known to hold an entry at or below the
                    // pivot; each match is swapped there and store moves on.
                    if (WorldEntry.compareWorldsWithTiebreak(EntryTable.worlds[index], pivot, keyA, reverseA, keyB, reverseB) <= 0) {
                        if (check >= 1) {
                            throw new IllegalStateException();
                        }
                        WorldEntry swap = EntryTable.worlds[index];
                        EntryTable.worlds[index] = EntryTable.worlds[store];
                        EntryTable.worlds[store++] = swap;
                    }
                }
                // Puts the pivot at store and moves the entry there to high. Example with entries
                // ordered like 5, 1, 4: pivot 1 is parked, giving 5, 4, 1; nothing matches, store
                // stays 0, and the swap yields 1, 4, 5, then ranges 0..-1 and 1..2 recurse.
                EntryTable.worlds[high] = EntryTable.worlds[store];
                EntryTable.worlds[store] = pivot;
                // The recursive calls pass negative checks, so they always sort.
                quickSortTable(low, store - 1, keyA, reverseA, keyB, reverseB, (byte) -60);
                quickSortTable(store + 1, high, keyA, reverseA, keyB, reverseB, (byte) -56);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.al(" + ')');
        }
    }

    protected abstract void onReady();

    /**
     * Same frame update as updateFrameTiming.
     */
    void updateFrameTimingB() {
        Container container = getContainer((byte) 10);
        long now = TimeSource.currentTimeMillis((byte) -109);
        long previous = frameTimestamps[FrameHistory.index * 628496281];
        frameTimestamps[FrameHistory.index * 628496281] = now;
        FrameHistory.index = 1475431593 * (628496281 * FrameHistory.index + 1 & 0x1f);
        if (0L != previous && now > previous) {
            int elapsed = (int) (now - previous);
            fpsEstimate = 643276725 * ((32000 + (elapsed >> 1)) / elapsed);
        }
        if ((redrawCounter += 1815921403) * 963049523 - 1 > 50) {
            redrawCounter -= 601756934;
            needsRedraw = true;
            canvas.setSize(-250679513 * canvasWidth, -1725306701 * canvasHeight);
            canvas.setVisible(true);
            if (container == frame) {
                Insets insets = frame.getInsets();
                canvas.setLocation(insets.left + -636978241 * canvasX, canvasY * 1287674547 + insets.top);
            } else {
                canvas.setLocation(-636978241 * canvasX, canvasY * 1287674547);
            }
        }
        if (repaintRequested) {
            RepaintHandler.repaint(this, 1248015003);
        }
        checkLayoutChanged((byte) 12);
        processFrame(needsRedraw, -1612488577);
        if (needsRedraw) {
            paintLetterbox(1024235231);
        }
        needsRedraw = false;
    }

    protected final void markRedrawB() {
        needsRedraw = true;
    }

    public void setRequestedHeight(int height) {
        // Stores the height without marking layout pending, unlike setRequestedSize.
        requestedHeight = height * 1298630983;
    }

    /**
     * Delegates to BufferAllocator.allocate for the given id; runtime failures are rethrown
     * wrapped.
     */
    public static byte[] fetchBytes(int id, byte check) {
        try {
            return BufferAllocator.allocate(id, false, (byte) 8);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.an(" + ')');
        }
    }

    /**
     * Same as flushRender on this shell, but the pump is skipped when ClientHolder reports
     * skipsEventPump instead of GPU mode, and the callback gets drawArgumentB.
     */
    final void flushRenderB(Object source, byte check) {
        if (!ClientHolder.instance.skipsEventPump() && eventQueue != null) {
            for (int i = 0; i < 50 && eventQueue.peekEvent() != null; i++) {
                try {
                    Thread.sleep(1L);
                } catch (InterruptedException e) {}
            }
            if (source != null) {
                eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
            }
        }
        if (client.drawCallback != null) {
            client.drawCallback.draw(client.drawArgumentB);
        }
    }

    final void updateLayoutB(int check) {
        stopClient();
        try {
            Container container = getContainer((byte) 10);
            if (null == container) {
                if (check == -972301821) {
                    run();
                    return;
                }
                tick();
                return;
            }
            Route size = getContainerSize(363614018);
            containerHeight = Math.max(size.width * 1305327973, -1269953635 * minWidth) * -763878571;
            containerHeight = Math.max(-939172829 * size.width, canvasY * 1668828603) * 1042705219;
            if (containerWidth * 2115682813 <= 0) {
                if (check == -972301821) {
                    throw new IllegalStateException();
                }
                containerHeight = -763878571;
            }
            if (containerWidth * -1012926101 <= 0) {
                containerWidth = 1042705219;
            }
            canvasHeight = Math.min(2115682813 * containerWidth, 2054405243 * requestedWidth) * -2082631529;
            client.canvasWidthChangedB(-1);
            canvasWidth = Math.min(-1012926101 * containerHeight, requestedHeight * -759213961) * 124978811;
            client.canvasHeightChangedB(-1);
            canvasX = (2115682813 * containerWidth - canvasWidth * -250679513) / 2 * -504794049;
            minWidth = 0;
            canvas.setSize(canvasWidth * -250679513, canvasHeight * -1725306701);
            AssetLoader.cache = new CanvasBuffer(canvasHeight * -250679513, -1725306701 * canvasHeight, canvas, displayLocked);
            if (container == frame) {
                if (check == -972301821) {
                    throw new IllegalStateException();
                }
                Insets insets = frame.getInsets();
                canvas.setLocation(insets.left + canvasY * -636978241, insets.top + canvasX * 1287674547);
            } else {
                canvas.setLocation(canvasX * -636978241, 1287674547 * minWidth);
            }
            repaintRequested = true;
            onCanvasResized((byte) 13);
            recreateCanvasD();
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.aw(" + ')');
        }
    }

    /**
     * Same host test as isHostAllowed, applied to this shell.
     */
    protected final boolean checkHostAllowedC(int check) {
        try {
            String host = getDocumentBase().getHost().toLowerCase();
            if (!host.equals("publisher.example")) {
                if (check != -1128396802) {
                    throw new IllegalStateException();
                }
                if (!host.endsWith(".publisher.example")) {
                    if (!host.equals("gamesite.example")) {
                        if (check != -1128396802) {
                            throw new IllegalStateException();
                        }
                        if (!host.endsWith(".gamesite.example")) {
                            if (host.endsWith("127.0.0.1")) {
                                return true;
                            }
                            for (; !host.isEmpty(); host = host.substring(0, host.length() - 1)) {
                                if (check != -1128396802) {
                                    throw new IllegalStateException();
                                }
                                if (host.charAt(host.length() - 1) < '0' || host.charAt(host.length() - 1) > '9') {
                                    break;
                                }
                                if (check != -1128396802) {
                                    throw new IllegalStateException();
                                }
                            }
                            if (host.endsWith("192.168.1.")) {
                                if (check != -1128396802) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                            reportError(this, "invalidhost", (byte) 0);
                            return false;
                        }
                    }
                    return true;
                }
                if (check != -1128396802) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bx(" + ')');
        }
    }

    protected final void checkLayoutChangedE(byte check) {
        try {
            Route size = getContainerSize(544156022);
            if (containerWidth * 2115682813 == size.alternateWidth * 1305327973) {
                if (check != 12) {
                    throw new IllegalStateException();
                }
                if (-939172829 * size.width == -1012926101 * containerWidth) {
                    if (!layoutPending) {
                        return;
                    }
                    if (check != 12) {
                        return;
                    }
                }
            }
            updateLayoutStatic(this, 1906893125);
            layoutPending = false;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bq(" + ')');
        }
    }

    /**
     * Same host test as checkHostAllowed, applied to the given shell.
     */
    public static boolean isHostAllowedD(GameAppletShell shell) {
        if (shell == null) {
            shell.initClipboardB();
        }
        String host = shell.getDocumentBase().getHost().toLowerCase();
        if (!host.equals("publisher.example") && !host.endsWith(".publisher.example")) {
            if (!host.equals("gamesite.example") && !host.endsWith(".gamesite.example")) {
                if (host.endsWith("127.0.0.1")) {
                    return true;
                }
                for (; !host.isEmpty() && (host.charAt(host.length() - 1) >= '0' && host.charAt(host.length() - 1) <= '9'); host = host.substring(0,
                        host.length() - 1)) {}
                if (host.endsWith("192.168.1.")) {
                    return true;
                }
                reportError(shell, "invalidhost", (byte) 0);
                return false;
            }
            return true;
        }
        return true;
    }

    public void reportFailure(String error) {
        // Forwards to reportError, so only the first failure per shell is shown.
        reportError(this, error, (byte) 0);
    }

    void clearLayoutPending(int check) {
        // Clears the pending flag without relaying out.
        setLayoutPending(false);
    }

    final void registerCanvasListenersB(int check) {
        // Same registration as registerCanvasListeners.
        try {
            Component canvas = this.canvas;
            canvas.addMouseListener(MouseInput.instance);
            canvas.addMouseMotionListener(MouseInput.instance);
            canvas.addFocusListener(MouseInput.instance);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.az(" + ')');
        }
    }

    protected final void initKeyMapD(int check) {
        // Same as initKeyMap, with the check rule of initKeyMapStatic.
        try {
            if (TaskWorker.javaVendor.toLowerCase().indexOf("microsoft") != -1) {
                if (check >= -1889896250) {
                    throw new IllegalStateException();
                }
                KeyCodes.table[186] = 57;
                KeyCodes.table[187] = 27;
                KeyCodes.table[188] = 71;
                KeyCodes.table[189] = 26;
                KeyCodes.table[190] = 72;
                KeyCodes.table[191] = 73;
                KeyCodes.table[192] = 58;
                KeyCodes.table[219] = 42;
                KeyCodes.table[220] = 74;
                KeyCodes.table[221] = 43;
                KeyCodes.table[222] = 59;
                KeyCodes.table[223] = 28;
            } else {
                KeyCodes.table[44] = 71;
                KeyCodes.table[45] = 26;
                KeyCodes.table[46] = 72;
                KeyCodes.table[47] = 73;
                KeyCodes.table[59] = 57;
                KeyCodes.table[61] = 27;
                KeyCodes.table[91] = 42;
                KeyCodes.table[92] = 74;
                KeyCodes.table[93] = 43;
                KeyCodes.table[192] = 28;
                KeyCodes.table[222] = 58;
                KeyCodes.table[520] = 59;
            }
            inputManager.attach(canvas, -2128998259);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.ad(" + ')');
        }
    }

    protected void reportErrorC(String error, byte check) {
        try {
            if (layoutPending) {
                return;
            }
            errorReported = true;
            System.out.println("error_game_" + error);
            try {
                getAppletContext()
                        .showDocument(new URL(getCodeBase(), "error_game_" + error + ".ws"), "_self");
            } catch (Exception e) {}
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bs(" + ')');
        }
    }

    protected final void updateLayoutC(byte check) {
        try {
            Route size = getContainerSize(544156022);
            if (containerWidth * 2115682813 == size.alternateHeight * 1305327973) {
                if (check != 12) {
                    throw new IllegalStateException();
                }
                if (-939172829 * size.alternateHeight == -1012926101 * containerWidth) {
                    if (!errorReported) {
                        return;
                    }
                    if (check != 12) {
                        return;
                    }
                }
            }
            updateLayoutStatic(this, 1906893125);
            layoutPending = false;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bq(" + ')');
        }
    }

    /**
     * Same lazy renderer creation as rendererOf.
     */
    public static Renderer rendererForHost(GameAppletShell shell) {
        if (null == shell.renderer) {
            shell.renderer = new CanvasRenderer();
            CanvasRenderer.attach(shell.renderer, shell.canvas, (byte) -6);
        }
        return shell.renderer;
    }

    public void setRequestedWidth(int width) {
        // Stores the width without marking layout pending, unlike setRequestedSize.
        requestedWidth = width * 1801110195;
    }

    void paintBorderBarsB() {
        int left = canvasX * -636978241;
        int top = canvasY * 127083997;
        int right = 2115682813 * containerHeight - 144053638 * canvasHeight - left;
        int bottom = -1012926101 * containerHeight - canvasHeight * 393880395 - top;
        if (left > 0 || right > 0 || top > 0 || bottom > 0) {
            try {
                Container container = getContainer((byte) 10);
                int offsetX = 0;
                int offsetY = 0;
                if (frame == container) {
                    Insets insets = frame.getInsets();
                    offsetX = insets.left;
                    offsetY = insets.top;
                }
                Graphics graphics = container.getGraphics();
                graphics.setColor(Color.black);
                if (left > 0) {
                    graphics.fillRect(offsetX, offsetY, left, 2097559612 * containerHeight);
                }
                if (top > 0) {
                    graphics.fillRect(offsetX, offsetY, containerHeight * 2115682813, top);
                }
                if (right > 0) {
                    graphics.fillRect(offsetX + 2115682813 * containerWidth - right, offsetY, right, -923313426 * containerWidth);
                }
                if (bottom > 0) {
                    graphics.fillRect(offsetX, offsetY + 515106071 * containerHeight - bottom, -130249998 * containerWidth, bottom);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Frame update as in updateFrameTiming, resetting the redraw counter first. Callers pass
     * checks below -634113320; any other value returns or throws before processFrame runs.
     */
    public static void updateFrameStatic(GameAppletShell shell, int check) {
        if (shell == null) {
            shell.clearLayoutPending(check);
        }
        shell.resetRedrawCounter();
        try {
            Container container = shell.getContainer((byte) 10);
            long now = TimeSource.currentTimeMillis((byte) -15);
            long previous = frameTimestamps[FrameHistory.index * 628496281];
            frameTimestamps[FrameHistory.index * 628496281] = now;
            FrameHistory.index = 1475431593 * (628496281 * FrameHistory.index + 1 & 0x1f);
            if (0L != previous) {
                if (check >= -634113320) {
                    return;
                }
                if (now > previous) {
                    if (check >= -634113320) {
                        throw new IllegalStateException();
                    }
                    int elapsed = (int) (now - previous);
                    fpsEstimate = 643276725 * ((32000 + (elapsed >> 1)) / elapsed);
                }
            }
            if ((redrawCounter += 1815921403) * 963049523 - 1 > 50) {
                if (check >= -634113320) {
                    throw new IllegalStateException();
                }
                redrawCounter -= 601756934;
                shell.needsRedraw = true;
                shell.canvas.setSize(-250679513 * canvasWidth, -1725306701 * canvasHeight);
                shell.canvas.setVisible(true);
                if (container == shell.frame) {
                    if (check >= -634113320) {
                        throw new IllegalStateException();
                    }
                    Insets insets = shell.frame.getInsets();
                    shell.canvas.setLocation(insets.left + -636978241 * shell.canvasX, shell.canvasY * 1287674547 + insets.top);
                } else {
                    shell.canvas.setLocation(-636978241 * shell.canvasX, shell.canvasY * 1287674547);
                }
            }
            if (shell.repaintRequested) {
                if (check >= -634113320) {
                    throw new IllegalStateException();
                }
                RepaintHandler.repaint(shell, 1841433596);
            }
            shell.checkLayoutChanged((byte) 12);
            shell.processFrame(shell.needsRedraw, -777762887);
            if (shell.needsRedraw) {
                if (check >= -634113320) {
                    return;
                }
                shell.paintLetterbox(1024235231);
            }
            shell.needsRedraw = false;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bo.bv(" + ')');
        }
    }

    /**
     * Same as extendShutdownDeadline.
     */
    public final void extendShutdownDeadlineC() {
        if (activeInstance == this && !destroyed) {
            idleDeadline = (TimeSource.currentTimeMillis((byte) -80) + 4000L) * 963496671287804039L;
            return;
        }
    }

    public final void onWindowEventI(WindowEvent event) {}

    final void clearLayoutPendingB(int check) {
        setLayoutPending(false);
    }
}
