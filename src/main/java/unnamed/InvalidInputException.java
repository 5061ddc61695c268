/*
 * Unchecked IllegalArgumentException subtype that carries a message and, optionally, a cause.
 */
package unnamed;

public class InvalidInputException extends IllegalArgumentException{
    public InvalidInputException(String errorMessage) {
        super(errorMessage);
    }

    public InvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
