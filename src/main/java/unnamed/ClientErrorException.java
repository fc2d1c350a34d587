package unnamed;

/**
 * An error raised by the client. One with an empty message only wraps its cause, and
 * ClientErrors.reportError reports the cause in its place.
 */
public class ClientErrorException extends RuntimeException {
}
