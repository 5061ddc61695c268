/*
 * Holds a synchronized list with one extra value; only the list's own calls are synchronized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListHolder {
   public final List list = Collections.synchronizedList(new ArrayList());
   public Object value = null;
}
