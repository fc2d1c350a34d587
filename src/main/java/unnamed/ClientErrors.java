/*
 * Static helpers pick bit fields out of a packed int, and reportError logs a client error and
 * passes it to the client callbacks. The masks bleach and byteMask are stored multiplied by
 * constants and are multiplied again where they are used. The class cannot be instantiated because
 * its constructor throws Error.
 */
package unnamed;

public class ClientErrors {

	static final int SHIFT = 4;

	static final int bleach = ((int) (Math.pow(2.0D, 4.0D) - 1.0D)) * -1274366181;

	static final int byteMask = ((int) (Math.pow(2.0D, 8.0D) - 1.0D)) * -1838843891;

	public static int unpackIndex(final int i) {
		return (i & bleach * -1051293330) - 1;
	}

	public static int middleBits(final int i) {
		return i >>> 4 & 1109366469 * byteMask;
	}

	public static int highBits(final int i) {
		// highBits and upperBits are identical and return everything above the low twelve bits;
		// for example 0x12345 gives 0x12.
		return i >>> 12;
	}

	public static int upperBits(final int i) {
		return i >>> 12;
	}

	public static int midBits(final int i) {
		return i >>> 4 & 1109366469 * byteMask;
	}

	public static int maskedMidBits(final int i) {
		return i >>> 4 & 454366976 * byteMask;
	}

	ClientErrors() throws Throwable {
		throw new Error();
	}

	public static int centerBits(final int i) {
		return i >>> 4 & 1109366469 * byteMask;
	}

	public static int unpackSlot(final int i) {
		return (i & bleach * -95774519) - 1;
	}

	public static int innerBits(final int i) {
		return i >>> 4 & 1109366469 * byteMask;
	}

	public static int unpackOffset(final int i) {
		return (i & bleach * 1109838611) - 1;
	}

	public static void reportError(String string, Throwable throwable, byte i) {
		// A ClientErrorException with an empty message is replaced by its cause, so the log and
		// the callback get the underlying throwable; a null string selects the log call without a
		// message.
		if ((throwable instanceof ClientErrorException)
				&& "".equals(throwable.getMessage()))
			throwable = throwable.getCause();
		if (string == null)
			client.logger.error("Client error", throwable);
		else
			client.logger.error("Client error: {}", string, throwable);
		ClientHolder.instance.getCallbacks().error(string, throwable);
	}
}
