/*
 * Writes nothing for null. Any other value goes to fieldWriter.b as its toString() text, with a
 * null second argument and the escaped flag.
 */
package unnamed;

public final class NullableStringField extends ip {
    public final boolean escaped;

    public NullableStringField(boolean z) {
        this.escaped = z;
    }

    @Override
    public final void d(v40 fieldWriter, Object obj) {
        if (obj == null) {
            return;
        }
        fieldWriter.b(obj.toString(), null, this.escaped);
    }
}
