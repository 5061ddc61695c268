package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine context element with a fixed key; every context operation delegates to
 * ElementDefaults.
 */
public abstract class ContextElement implements ContextElement2 {
    private final ConfigHolder key;

    public ContextElement(ConfigHolder key) {
        // Rejects a null key with NullPointerException at construction.
        key.getClass();
        this.key = key;
    }

    @Override
    public <R> R fold(R arg, Function2<? super R, ? super ContextElement2, ? extends R> operation) {
        return (R) ElementDefaults.fold(this, arg,operation);
    }

    @Override
    public <E extends ContextElement2> E get(ConfigHolder key) {
        return (E) ElementDefaults.get(this, key);
    }

    @Override
    public ConfigHolder getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(ConfigHolder key) {
        return ElementDefaults.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ElementDefaults.plus(this, context);
    }
}
