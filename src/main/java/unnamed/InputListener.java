package unnamed;

/**
 * A receiver of key codes that the shell hands on through its keyboard hook
 * (GameAppletShell.dispatchInputEvent, StringDecoder.dispatch).
 */
public interface InputListener {
}
