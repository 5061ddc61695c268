/*
 * Component that keeps its application component and a ValueGetter that ProviderHelper.provide
 * builds from a new ComponentInitializer.
 */
package unnamed;

public final class ComponentHolder implements PrefsStore, ComponentMarker, Component {
    public final ApplicationComponentImpl provider;
    public final ComponentHolder self = this;
    public final ValueGetter lazyComponent;

    public ComponentHolder(ApplicationComponentImpl applicationComponentImpl) {
        this.provider = applicationComponentImpl;
        this.lazyComponent = ProviderHelper.provide(new ComponentInitializer());
    }
}
