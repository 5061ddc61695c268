/*
 * Serves as an abstract base for a coroutine context element that is identified only by the key
 * given to its constructor. Since every operation goes through DefaultImpls, a context built from
 * it holds this one element under that key. get and minusKey with that key return this element or
 * an empty context, and plus with another element of the same key replaces this one.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context element with a fixed key; every context operation delegates to
 * CoroutineContext.Element.DefaultImpls.
 */
public abstract class ContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key key;

    public ContextElement(CoroutineContext.Key key) {
        // getClass() acts as a null check, so a null key throws NullPointerException here rather
        // than yielding an element no lookup could match.
        key.getClass();
        this.key = key;
    }

    @Override
    public <R> R fold(R arg, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // As a single element, fold applies operation once, to arg and this element.
        return (R) CoroutineContext.Element.DefaultImpls.fold(this, arg,operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return (E) CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
