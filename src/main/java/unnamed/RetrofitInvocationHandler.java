/*
 * Dynamic-proxy handler for service interfaces. Methods declared by Object run on the handler
 * itself, and default interface methods go to the platform's reflection support. Every other
 * method is resolved to a ServiceMethodCacheEntry in the registry's shared cache, and that entry's
 * adapter produces the result. For each method, only one thread at a time builds the entry, and
 * other threads wait on a placeholder lock until it is stored.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class RetrofitInvocationHandler implements InvocationHandler {
    public final Object[] emptyArgs = new Object[0];
    public final ServiceRegistry registry;

    public RetrofitInvocationHandler(ServiceRegistry retrofit) {
        this.registry = retrofit;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] args) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object[] objArr;
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // A proxy call with no arguments passes null, so the shared empty array is used instead
        // and later code never sees null.
        if (args == null) {
            objArr = this.emptyArgs;
        } else {
            objArr = args;
        }
        ReflectionSupport reflection = Platform.reflection;
        if (reflection.isDefaultMethod(method)) {
            return reflection.invokeDefaultMethod(method, obj, objArr);
        }
        ServiceRegistry serviceRegistry = this.registry;
        // Loops until an entry is obtained. A cached entry is used directly, an absent key is
        // claimed with a placeholder, and a placeholder owned by another thread is waited on.
        while (true) {
            Object obj2 = serviceRegistry.cache.get(method);
            ServiceMethodCacheEntry serviceMethodCacheEntry = null;
            if (obj2 instanceof ServiceMethodCacheEntry) {
                serviceMethodCacheEntry = (ServiceMethodCacheEntry) obj2;
            } else {
                if (obj2 == null) {
                    // A fresh lock object is cached as a placeholder while the entry is being created.
                    Object object = new Object();
                    synchronized (object) {
                        // Only the thread whose putIfAbsent succeeds builds the entry. It still
                        // holds the placeholder's lock, so waiters block until the entry is stored
                        // or the key is removed.
                        obj2 = serviceRegistry.cache.putIfAbsent(method, object);
                        if (obj2 == null) {
                            try {
                                serviceMethodCacheEntry = ServiceMethodCacheEntry.create(serviceRegistry, method);
                            } catch (Throwable th) {
                                // On failure the placeholder is removed, so waiters see null and
                                // retry instead of waiting forever. The error then propagates to
                                // the caller.
                                serviceRegistry.cache.remove(method);
                                throw th;
                            }
                            serviceRegistry.cache.put(method, serviceMethodCacheEntry);
                        }
                    }
                }
                if (serviceMethodCacheEntry == null) {
                    // Wait for another thread holding the placeholder lock, then retry if creation failed.
                    synchronized (obj2) {
                        // Null here means the building thread failed. The continue restarts the
                        // loop, where this thread may become the builder.
                        Object obj3 = serviceRegistry.cache.get(method);
                        if (obj3 == null) {
                            continue;
                        }
                        serviceMethodCacheEntry = (ServiceMethodCacheEntry) obj3;
                    }
                }
            }
            // Every entry is cast to CallAdapted. Its adapter receives a CallContext that bundles
            // the service method, the proxy, the arguments, the call adapter and the response
            // converter.
            CallAdapted callAdapted = (CallAdapted) serviceMethodCacheEntry;
            return callAdapted.adapt(new CallContext(callAdapted.serviceMethod, obj, objArr, callAdapted.callAdapter, callAdapted.responseConverter), objArr);
        }
    }
}
