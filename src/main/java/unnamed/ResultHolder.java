/*
 * Holder for a single StringFormat value that is fixed at construction.
 */
package unnamed;

public final class ResultHolder extends CoroutineHelpersKt {
    public final StringFormat result;

    public ResultHolder(StringFormat result) {
        this.result = result;
    }
}
