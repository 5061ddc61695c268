/*
 * A javax.inject Provider that also reports a Class through getType.
 */
package unnamed;

import javax.inject.Provider;

public interface TypedProvider extends Provider {
  Class getType();
}
