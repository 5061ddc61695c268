package unnamed;

public abstract class MainDispatchers {
    /**
     * Chosen once at class initialization, so later changes to the property have no effect.
     */
    public static final DelayProvider MAIN_DISPATCHER;

    static {
        // Read only for its class-initialization side effect.
        int processors = SystemProps.AVAILABLE_PROCESSORS;
        String str = null;
        try {
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        DelayProvider callbackHost;
        // The main dispatcher is used for delays only when the property is set to true.
        if (str != null ? !Boolean.parseBoolean(str) : true) {
            callbackHost = DefaultExecutor.INSTANCE;
        } else {
            CoroutineDispatcher coroutineDispatcher = Dispatchers.DEFAULT;
            CallbackHost main = IoDispatcher.DISPATCHER;
            callbackHost = main;
            CallbackHost next = main.next;
            if (callbackHost == null) {
                callbackHost = DefaultExecutor.INSTANCE;
            }
        }
        MAIN_DISPATCHER = callbackHost;
    }
}
