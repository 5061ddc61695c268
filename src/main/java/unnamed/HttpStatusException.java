/*
 * Unchecked error whose message and statusCode field both hold an HTTP status.
 */
package unnamed;

final class HttpStatusException extends IllegalStateException {
    final int statusCode;

    public HttpStatusException(int i) {
        super("HTTPDNS HTTP status " + i);
        this.statusCode = i;
    }
}
