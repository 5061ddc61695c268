/*
 * Signals that input ended before the expected data was read, always with the same fixed message.
 */
package unnamed;

import java.io.IOException;

public final class EndOfFileException extends IOException {
    private static final long serialVersionUID = 1;

    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
