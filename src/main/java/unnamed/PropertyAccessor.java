package unnamed;

import kotlin.reflect.KProperty;

/**
 * Reads and writes the value of a property.
 */
public interface PropertyAccessor {

    /**
     * Gets the value of the given property.
     *
     * @param instance The instance of which the value of the property is to be retrieved.
     * @param property The property to be retrieved.
     * @return The value of the property.
     */
    Object getValue(Object instance, KProperty property);

    /**
     * Sets the value of the given property.
     *
     * @param instance The instance of which the value of the property is to be set.
     * @param property The property to be set.
     * @param value The value of the property.
     */
    void setValue(Object instance, KProperty property, Object value);
}
