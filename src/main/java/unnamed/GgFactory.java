/*
 * Pool factory that builds a new ExecutorJob on every create call from the executors, job
 * factories and pool held by the stored ExecutorFactory.
 */
package unnamed;

public final class GgFactory implements PoolFactory {
    public final ExecutorFactory params;

    public GgFactory(ExecutorFactory executorFactory) {
        this.params = executorFactory;
    }

    @Override // unnamed.PoolFactory
    public final Object create() {
        ExecutorFactory executorFactory = this.params;
        // Every call returns a separate job, and the seven fields are passed as they are, read
        // afresh at each call.
        return new ExecutorJob(executorFactory.diskCacheExecutor, executorFactory.sourceExecutor, executorFactory.underlyingExecutor, executorFactory.animationExecutor, executorFactory.decodeJobFactory, executorFactory.engineJobFactory, executorFactory.pool);
    }
}
