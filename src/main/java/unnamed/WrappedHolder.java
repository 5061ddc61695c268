package unnamed;

public final class WrappedHolder implements WrapperProvider {
    public final ConfigSource wrapped;

    public WrappedHolder(ConfigSource configSource) {
        this.wrapped = configSource;
    }

    @Override
    public final ConfigSource getWrapped() {
        return wrapped;
    }

    @Override
    public final boolean isActive() {
        // Always inactive; the wrapped source is reachable only through getWrapped.
        return false;
    }
}
