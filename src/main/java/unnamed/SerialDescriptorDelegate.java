/*
 * Wraps another serial descriptor and forwards every query to it except three. The serial name is
 * fixed, and hashCode and equals are derived from the wrapped descriptor. Two wrappers are equal
 * exactly when their wrapped descriptors are equal.
 */
package unnamed;

import java.util.List;

public final class SerialDescriptorDelegate implements SerialDescriptor {
    public final SerialDescriptor delegate;

    public SerialDescriptorDelegate(SerialDescriptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isNullable() {
        return delegate.isNullable();
    }

    @Override
    public final int getElementIndex(String name) {
        // getClass rejects a null name with NullPointerException before delegating.
        name.getClass();
        return delegate.getElementIndex(name);
    }

    @Override
    public final DescriptorParent getKind() {
        return delegate.getKind();
    }

    @Override
    public final int getElementsCount() {
        return delegate.getElementsCount();
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance is equal. Otherwise only another wrapper whose delegate equals this
        // one's delegate is equal.
        if (this != o) {
            if (o instanceof SerialDescriptorDelegate) {
                SerialDescriptorDelegate other = (SerialDescriptorDelegate) o;
                if (delegate.equals(other.delegate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String getElementName(int index) {
        return delegate.getElementName(index);
    }

    @Override
    public final List getElementAnnotations(int index) {
        return delegate.getElementAnnotations(index);
    }

    @Override
    public final List getAnnotations() {
        return delegate.getAnnotations();
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return delegate.getElementDescriptor(index);
    }

    @Override
    public final int hashCode() {
        // Offsets the delegate's hash by a constant; equal wrappers have equal delegates, so their
        // hashes still match.
        return delegate.hashCode() - 725679229;
    }

    @Override
    public final String getSerialName() {
        // Returned no matter what name the delegate reports.
        return "kotlinx.coroutines.flow.MutableStateFlow";
    }

    @Override
    public final boolean isInline() {
        return delegate.isInline();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return delegate.isElementOptional(index);
    }

    @Override
    public final String toString() {
        return SystemProperties.describe(this);
    }
}
