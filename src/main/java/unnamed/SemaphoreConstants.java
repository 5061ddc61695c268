/*
 * Semaphore tuning values read from kotlinx.coroutines system properties through PropertyUtils,
 * plus four labelled ScratchBuffer markers shared as fixed states.
 */
package unnamed;

public abstract class SemaphoreConstants {
  public static final int segmentSize;
  public static final int maxSpinCycles;
  public static final ScratchBuffer permitState;
  public static final ScratchBuffer takenState;
  public static final ScratchBuffer brokenState;
  public static final ScratchBuffer cancelledState;

  static {
    maxSpinCycles = PropertyUtils.getIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    permitState = new ScratchBuffer("PERMIT", (byte) 5);
    takenState = new ScratchBuffer("TAKEN", (byte) 5);
    brokenState = new ScratchBuffer("BROKEN", (byte) 5);
    cancelledState = new ScratchBuffer("CANCELLED", (byte) 5);
    // Both properties are read only during class initialization, so changing them afterwards has
    // no effect on these values.
    segmentSize = PropertyUtils.getIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
  }
}
