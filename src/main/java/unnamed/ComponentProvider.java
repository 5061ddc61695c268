/*
 * Lazily builds and caches one dependency-injection component. With kind 0 it is an application
 * component built from a StackReporter's payload; with kind 1 it is a fragment component tied to
 * the fragment's host activity. The constructor used fixes both the kind and the type of source.
 * get uses double-checked locking on a private lock with a volatile field. Once the component is
 * non-null, later calls return it without locking.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

public final class ComponentProvider implements ComponentProvider2 {
    public final byte kind;
    public final Object lock;

    public final Object source;
    public volatile Component component;

    public ComponentProvider(StackReporter stackReporter) {
        this.kind = (byte) 0;
        this.lock = new Object();
        this.source = stackReporter;
    }

    /**
     * Walks down the ContextWrapper chain through base contexts and returns the first Activity, or
     * the first context that is not a wrapper.
     */
    public static final Context unwrapContext(dagger.hilt.android.internal.managers.c wrapper) {
        Context context = wrapper;
        while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * The fragment must be attached, and its host must implement EntryPointHost. The new component
     * shares the host's application and activity components.
     */
    public FragmentComponentImpl createComponent() {
        Fragment fragment = (Fragment) source;
        if (fragment.getHost() == null) {
            FailureUtils.fail("Hilt Fragments must be attached before creating the component.");
            return null;
        }
        StateChecks.checkState(fragment.getHost() instanceof EntryPointHost,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                fragment.getHost().getClass());
        ActivityComponent hostComponent = (ActivityComponent) (ComponentEntryPoint) EntryPointLookup.get(fragment.getHost(), ComponentEntryPoint.class);
        ApplicationComponentImpl applicationComponentImpl = hostComponent.applicationComponent;
        ActivityComponent activityComponent = hostComponent.activityComponent;
        return new FragmentComponentImpl(applicationComponentImpl, activityComponent);
    }

    @Override // unnamed.ComponentProvider2
    public final Object get() {
        switch (kind) {
            case 0:
                if ((ApplicationComponentImpl) component == null) {
                    synchronized (lock) {
                        // The null check is repeated inside the lock so that a thread that waited
                        // on the lock does not build a second component.
                        if ((ApplicationComponentImpl) component == null) {
                            StackReporter stackReporter = (StackReporter) source;
                            ContextModuleProvider moduleProvider = new ContextModuleProvider((AppContextModule) stackReporter.payload, (byte) 0);
                            BaseModule baseModule = new BaseModule();
                            SharedModule sharedModule = new SharedModule((byte) 19);
                            component = new ApplicationComponentImpl(baseModule, moduleProvider, sharedModule);
                        }
                    }
                }
                return (ApplicationComponentImpl) component;
            default:
                if ((FragmentComponentImpl) this.component == null) {
                    synchronized (this.lock) {
                        if ((FragmentComponentImpl) this.component == null) {
                            this.component = createComponent();
                        }
                    }
                }
                return (FragmentComponentImpl) this.component;
        }
    }

    public ComponentProvider(Fragment fragment) {
        this.kind = (byte) 1;
        this.lock = new Object();
        this.source = fragment;
    }
}
