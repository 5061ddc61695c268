/*
 * Runs one deferred delivery between an entry owner and a group. It first calls
 * target.stateChecker.check(), then locks target.lock and the owner. If the owner still lists an
 * entry for target, it hands the group either the owner's error (mode 0) or its result (any other
 * mode).
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final byte mode;
    public final EntryOwner owner;
    public final Group target;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.stateChecker.check();
                // Both branches take the group lock first and the owner lock second; code
                // elsewhere that holds both must keep this order, or two threads can deadlock.
                synchronized (target.lock) {
                    synchronized (this.owner) {
                        // A fresh Entry built with AppUtils.DEFAULT serves only as the lookup key,
                        // so a match depends on contains finding an equal entry. When none
                        // matches, nothing is delivered, but the group is still notified.
                        if (owner.entries.items.contains(new Entry(
                                target,
                                AppUtils.DEFAULT
                        ))) {
                            try {
                                // Mode 0 leaves the entry listed. Any throwable from delivery is
                                // wrapped in ActionException, which skips notifyGroup.
                                target.deliverFailure(owner.error, 5);
                            } catch (Throwable e) {
                                throw new ActionException(e);
                            }
                        }
                        owner.notifyGroup();
                    }
                }
                return;
            default:
                target.stateChecker.check();
                synchronized (target.lock) {
                    synchronized (this.owner) {
                        if (owner.entries.items.contains(new Entry(
                                target,
                                AppUtils.DEFAULT
                        ))) {
                            owner.result.acquire();
                            try {
                                target.deliverResult(owner.result, owner.source);
                            } catch (Throwable e) {
                                throw new ActionException(e);
                            }
                            // The entry is removed only after deliverResult returns, so a failing
                            // delivery leaves it listed.
                            owner.deleteEntry(target);
                        }
                        owner.notifyGroup();
                    }
                }
                return;
        }
    }

    public ActionRunnable(EntryOwner owner, Group target, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

}
