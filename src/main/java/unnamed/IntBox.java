/*
 * Mutable int holder whose toString gives the value in decimal.
 */
package unnamed;

import java.io.Serializable;

public final class IntBox implements Serializable {
    public int element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
