/*
 * Holds four DiskCacheFactory instances and two JobListener instances supplied by the caller, plus
 * a pool built with the argument 150 whose factory is handed this object.
 */
package unnamed;

import androidx.core.util.Pools;

public final class ExecutorFactory
{
    public final DiskCacheFactory diskCacheExecutor;
    public final DiskCacheFactory sourceExecutor;
    public final DiskCacheFactory underlyingExecutor;
    public final DiskCacheFactory animationExecutor;
    public final JobListener decodeJobFactory;
    public final JobListener engineJobFactory;
    /**
     * Field initializers run before the constructor body, so EngineJobPoolFactory receives this
     * while every other final field is still null. It must not read them until construction has
     * finished.
     */
    public final Pools.Pool pool = com.bumptech.glide.util.pool.a.a(150, new EngineJobPoolFactory(this));

    public ExecutorFactory(DiskCacheFactory diskCacheExecutor, DiskCacheFactory sourceExecutor, DiskCacheFactory underlyingExecutor, DiskCacheFactory animationExecutor, JobListener decodeJobFactory, JobListener engineJobFactory)
    {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.underlyingExecutor = underlyingExecutor;
        this.animationExecutor = animationExecutor;
        this.decodeJobFactory = decodeJobFactory;
        this.engineJobFactory = engineJobFactory;
    }
}
