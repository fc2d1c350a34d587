/*
 * Declares nine boolean callbacks; KeyInput calls only onKeyDown, onKeyUp and onCharTyped, and
 * none of the other six.
 */
package unnamed;

/**
 * A receiver of the client's key events, in client key codes (KeyCodes.table): key down and up,
 * typed characters, and focus toggles. Each returns whether it consumed the event. GameKeyController
 * implements it; KeyInput delivers to it.
 */
public interface KeyListener {

	boolean onKeyDown(int code, int seed);

	boolean onKeyUp(int code, int seed);

	boolean onCharTyped(char c, int token);

	boolean onToggle(boolean enabled, int token);

	boolean onKeyReleased(int code);

	boolean onCharReleased(char c);

	boolean onEnabledChanged(boolean enabled);

	boolean onKeyEvent(int code);

	boolean onCharPressed(char c);
}
