/*
 * An enum of five constants with no fields or methods.
 */
package unnamed;

public enum ThreadPolicy {
    NORMAL, INTERRUPT_IO, NEVER, FIX, SINGLE;
}
