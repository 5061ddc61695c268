/*
 * Applies a parameter value to the request as a tag keyed by the stored class.
 */
package unnamed;

public final class ClassTagAdapter extends ParameterApplier {
    public final Class type;

    public ClassTagAdapter(Class type) {
        this.type = type;
    }

    @Override
    public final void write(RequestWriter writer, Object value) {
        writer.requestBuilder.tag(this.type, value);
    }
}
