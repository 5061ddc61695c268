package unnamed;

/**
 * Exception carrying only a message, with no cause.
 */
public class MessageException extends BaseException {
    public MessageException(String string) {
        super(string);
    }
}
