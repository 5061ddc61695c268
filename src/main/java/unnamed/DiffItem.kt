package unnamed

/**
 * A list row that the separator adapters can diff: the same type, then the same item, then the
 * same content.
 */
interface DiffItem {
    /**
     * This is checked first, as the other two methods may cast other to their own type.
     */
    fun isTheSameTypeAs(other: DiffItem): Boolean

    /**
     * Called only after isTheSameTypeAs returned true.
     */
    fun hasTheSameItemAs(other: DiffItem): Boolean

    /**
     * Rows whose content cannot change keep this default.
     */
    fun hasTheSameContentAs(other: DiffItem): Boolean = true
}
