/*
 * A sequence that can also return a child sequence by index.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface IndexedProvider extends Sequence {
    Sequence childAt(int index);
}
