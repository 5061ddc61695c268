/*
 * A GenericArrayType built from a component type. It equals any GenericArrayType that
 * TypeUtil.typesEqual accepts, hashes as its component type, and prints as the component's
 * TypeUtil string followed by "[]".
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType
{
    public final Type componentType;

    public GenericArrayTypeImpl(final Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof GenericArrayType && TypeUtil.typesEqual(this, (GenericArrayType)o);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when the component type is null.
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return TypeUtil.typeToString(this.componentType) + "[]";
    }
}
