/*
 * Supplies a fixed pair of adapter factories and a one-item default list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class DefaultRegistry extends ByteBufferEncoder {
  public DefaultRegistry(byte type) {
    super(type);
  }

  @Override
  public final List createPipelines(Executor executor) {
    // Fixed-size list: DefaultAdapter first, then an ExecutorAdapter bound to the given executor.
    return Arrays.asList(
        new CompletableFutureAdapterFactory[] {new DefaultAdapter(), new ExecutorAdapter(executor)});
  }

  @Override
  public final List createEmptyList() {
    // Returns an immutable list holding one DefaultItem built with type 1.
    return Collections.singletonList(new DefaultItem((byte) 1));
  }
}
