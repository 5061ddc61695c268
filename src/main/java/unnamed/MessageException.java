/*
 * Glide missing-component exception that carries only a message.
 */
package unnamed;

import com.bumptech.glide.Registry;

public class MessageException extends Registry.MissingComponentException {
    public MessageException(String string) {
        super(string);
    }
}
