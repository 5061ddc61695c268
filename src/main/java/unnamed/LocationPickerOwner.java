package unnamed;

/**
 * Marks the component that injects LocationPickerActivity.
 */
public interface LocationPickerOwner {
}
