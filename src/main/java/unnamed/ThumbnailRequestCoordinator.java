/*
 * Coordinates two image requests under one lock: primary, whose state is status, and fallback,
 * whose state is pendingStatus. The fallback may start and set images only until the primary
 * succeeds. Only the primary may report completion, and its success or failure is passed up to the
 * parent coordinator. Every state check and change takes the lock object supplied at construction.
 * Both requests must be assigned before begin, clear or pause is called.
 */
package unnamed;

public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request3 {
    public volatile SizeReceiver primary;
    public volatile Request3 fallback;
    public final RequestCoordinator parent;
    public final Object lock;
    public RequestStatus status = RequestStatus.CLEARED;
    public RequestStatus pendingStatus = RequestStatus.CLEARED;
    /**
     * Set only inside begin; a clear that runs while the fallback is starting resets it, and that
     * begin then does not start the primary.
     */
    public boolean isRestarting = false;

    public ThumbnailRequestCoordinator(Object obj, RequestCoordinator requestCoordinator) {
        this.lock = obj;
        this.parent = requestCoordinator;
    }

    @Override // unnamed.Request3
    public final void begin() {
        synchronized (this.lock) {
            this.isRestarting = true;
            try {
                // Skipped once the primary has succeeded or the fallback is already running, so a
                // repeated begin does not restart the fallback.
                if (this.status != RequestStatus.SUCCESS && this.pendingStatus != RequestStatus.RUNNING) {
                    this.pendingStatus = RequestStatus.RUNNING;
                    this.fallback.begin();
                }
                // Only a primary that is already running is left alone; any other status,
                // including SUCCESS, starts it again.
                if (this.isRestarting && this.status != RequestStatus.RUNNING) {
                    this.status = RequestStatus.RUNNING;
                    this.primary.begin();
                }
            } finally {
                this.isRestarting = false;
            }
        }
    }

    @Override // unnamed.Request3
    public final void clear() {
        synchronized (this.lock) {
            this.isRestarting = false;
            // Both statuses return to CLEARED, which isCancelled reports as true until the next
            // begin.
            RequestStatus requestStatus = RequestStatus.CLEARED;
            this.status = requestStatus;
            this.pendingStatus = requestStatus;
            this.fallback.clear();
            this.primary.clear();
        }
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            // A finished fallback alone is enough to make the pair count as complete.
            z = this.fallback.isComplete() || this.primary.isComplete();
        }
        return z;
    }

    @Override
    public final boolean isCancelled() {
        boolean z;
        synchronized (this.lock) {
            // Only the primary's status counts here; the fallback's state is ignored.
            z = this.status == RequestStatus.CLEARED;
        }
        return z;
    }

    @Override
    public final boolean isEquivalentTo(Request3 request) {
        if (request instanceof ThumbnailRequestCoordinator) {
            ThumbnailRequestCoordinator thumbnailRequestCoordinator = (ThumbnailRequestCoordinator) request;
            SizeReceiver sizeReceiver = this.primary;
            // The pair is equivalent when the primaries and the fallbacks are each equivalent,
            // with null matching only null; the lock and the parent are not compared.
            if ((sizeReceiver == null ? thumbnailRequestCoordinator.primary == null : sizeReceiver.isEquivalentTo(thumbnailRequestCoordinator.primary)) && (this.fallback == null ? thumbnailRequestCoordinator.fallback == null : this.fallback.isEquivalentTo(thumbnailRequestCoordinator.fallback))) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.Request3
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = this.status == RequestStatus.RUNNING;
        }
        return z;
    }

    @Override // unnamed.Request3
    public final void pause() {
        synchronized (this.lock) {
            // A request that is already complete keeps its status, and any other becomes PAUSED; a
            // paused primary then blocks canNotifyCompletion.
            if (!this.pendingStatus.isComplete()) {
                this.pendingStatus = RequestStatus.PAUSED;
                this.fallback.pause();
            }
            if (!this.status.isComplete()) {
                this.status = RequestStatus.PAUSED;
                this.primary.pause();
            }
        }
    }

    @Override // unnamed.RequestCoordinator
    public final boolean canSetImage(Request3 request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            // The primary may always set an image; the fallback only until the primary succeeds.
            z = (requestCoordinator == null || requestCoordinator.canSetImage(this)) && (request.equals(this.primary) || this.status != RequestStatus.SUCCESS);
        }
        return z;
    }

    @Override // unnamed.RequestCoordinator
    public final boolean canNotifyCompletion(Request3 request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            // Only the primary may notify completion, only when not paused, and only when the
            // parent allows it.
            z = (requestCoordinator == null || requestCoordinator.canNotifyCompletion(this)) && request.equals(this.primary) && this.status != RequestStatus.PAUSED;
        }
        return z;
    }

    @Override // unnamed.RequestCoordinator
    public final boolean canNotifyStatusChanged(Request3 request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            z = (requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this)) && (request.equals(this.primary) || this.status != RequestStatus.SUCCESS);
        }
        return z;
    }

    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.lock) {
            z = this.status == RequestStatus.SUCCESS;
        }
        return z;
    }

    @Override // unnamed.RequestCoordinator
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            // Walks up through the parents to the top coordinator; with no parent, this
            // coordinator is the root.
            root = requestCoordinator != null ? requestCoordinator.getRoot() : this;
        }
        return root;
    }

    @Override // unnamed.RequestCoordinator
    public final void onRequestSucceeded(Request3 request) {
        synchronized (this.lock) {
            // A fallback success only records pendingStatus and is not reported to the parent.
            if (request.equals(this.fallback)) {
                this.pendingStatus = RequestStatus.SUCCESS;
                return;
            }
            this.status = RequestStatus.SUCCESS;
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestSucceeded(this);
            }
            // After the primary succeeds, an unfinished fallback is cleared, since it may no
            // longer set images.
            if (!this.pendingStatus.isComplete()) {
                this.fallback.clear();
            }
        }
    }

    @Override // unnamed.RequestCoordinator
    public final void onRequestFailed(Request3 request) {
        synchronized (this.lock) {
            // Any request other than the primary is treated as the fallback, and its failure is
            // only recorded.
            if (!request.equals(this.primary)) {
                this.pendingStatus = RequestStatus.FAILED;
                return;
            }
            this.status = RequestStatus.FAILED;
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestFailed(this);
            }
        }
    }
}
