/*
 * A mutable holder for one public boolean, false until set.
 */
package unnamed;

public final class FlagHolder2 {
    public boolean flag;
}
