/*
 * Acts as both the retained component and its own builder: savedStateHandleHolder ignores its
 * argument and build returns the same object. It keeps one RetainedLifecycleImpl for as long as it
 * lives. Each activityComponentBuilder call makes a new ActivityComponentImpl that shares the
 * application component. Every instance is created with, and keeps, the singleton component that
 * child components need for their bindings.
 */
package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component that outlives an activity's configuration changes. It binds nothing of its own,
 * so it is its own builder.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
        ActivityRetainedComponentBuilder, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final ApplicationComponentImpl singletonComponent;
    /**
     * Created along with the component, so every caller of getActivityRetainedLifecycle gets this
     * same instance.
     */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public ActivityRetainedComponentImpl(ApplicationComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return this;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new activity component on each call; activities share only the singleton component
        // passed on here.
        return new ActivityComponentImpl(singletonComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }
}
