/*
 * Thread factory whose kind byte picks the thread type. Kind 0 wraps the task in a TaskRunner on a
 * thread named "glide-active-resources"; any other kind uses NamedThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ProxyThreadFactory implements ThreadFactory {
    public final byte kind;

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case (byte) 0:
                return new Thread(new TaskRunner(runnable, (byte) 0), "glide-active-resources");
            default:
                return new NamedThread(runnable);
        }
    }

    public ProxyThreadFactory(byte b) {
        this.kind = b;
    }
}
