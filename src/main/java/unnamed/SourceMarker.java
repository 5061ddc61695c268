package unnamed;

/**
 * Adds no members of its own to ParentJobHandle.
 */
public interface SourceMarker extends ParentJobHandle {
}
