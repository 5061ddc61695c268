/*
 * Pairs a name with a LocationRadius. The name is compared by value and the location by reference,
 * since LocationRadius does not override equals or hashCode.
 */
package unnamed;

public final class NamedLocation {
    public String name;
    public LocationRadius location;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && NamedLocation.class == obj.getClass()) {
            NamedLocation other = (NamedLocation) obj;
            String name = this.name;
            if (name == null) {
                // Names match by equals, with null matching only null. Locations must be the very
                // same object.
                if (other.name != null || this.location != other.location) {
                    return false;
                }
            } else if (!name.equals(other.name) || this.location != other.location) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int result;
        if (str == null) {
            result = 0;
        } else {
            result = str.hashCode();
        }
        // The usual 31-based combination: with both fields null the hash is (31 + 0) * 31 + 0 =
        // 961.
        int hash = (31 + result) * 31;
        LocationRadius location = this.location;
        if (location != null) {
            result = location.hashCode();
        } else {
            result = 0;
        }
        return hash + result;
    }
}
