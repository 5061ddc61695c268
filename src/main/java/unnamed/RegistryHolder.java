/*
 * Holds one static, process-wide HashMap; HashMap itself does no locking.
 */
package unnamed;

import java.util.HashMap;

public abstract class RegistryHolder {
    public static final HashMap registry = new HashMap<>();
}
