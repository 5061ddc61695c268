/*
 * Turns one message body into a parsed object, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface Decoder2 {

    Object parseBody(Object messageBody) throws IOException;
}
