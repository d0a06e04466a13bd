/*
 * Coordinates a primary and a backup Glide request under one caller-supplied lock, so the backup
 * can load alongside the primary while only the primary may show its result. The running, cleared
 * and complete states reported upward follow the primary alone. The backup's success or failure is
 * recorded but never passed to the parent, and a primary success clears a backup that has not
 * finished. begin, clear, pause and isAnyResourceSet call both requests without null checks, so
 * setRequests must run first.
 */
package request.coordinator;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;
import com.bumptech.glide.request.RequestCoordinator.RequestState;

public class PairedRequestCoordinator implements RequestCoordinator, Request {
    /**
     * Guards the two status fields and isBegun; every coordinator callback synchronizes on it.
     */
    public final Object lock;

    @Nullable
    public final RequestCoordinator parent;

    /**
     * Volatile because isEquivalentTo reads both requests without taking the lock.
     */
    public volatile Request primary;

    public volatile Request backup;

    @GuardedBy("requestLock") public RequestState primaryStatus = RequestState.CLEARED;
    @GuardedBy("requestLock") public RequestState backupStatus = RequestState.CLEARED;
    /**
     * True only while begin() runs, which lets begin notice a clear() made from inside
     * backup.begin().
     */
    @GuardedBy("requestLock") public boolean isBegun;

    public PairedRequestCoordinator(final Object requestLock, @Nullable final RequestCoordinator parent) {
        this.lock = requestLock;
        this.parent = parent;
    }

    public void setRequests(Request primary, Request backup) {
        this.primary = primary;
        this.backup = backup;
    }

    @Override
    public void begin() {
        synchronized (lock) {
            isBegun = true;

            try {
                // The backup starts unless the primary already succeeded or the backup is already
                // running, so a backup that is PAUSED, FAILED or CLEARED is begun again.
                if (primaryStatus != RequestState.SUCCESS && backupStatus != RequestState.RUNNING) {
                    backupStatus = RequestState.RUNNING;
                    backup.begin();
                }

                // 若 backup.begin() 期间调用了 clear()，isBegun 会被重置
                if (isBegun && primaryStatus != RequestState.RUNNING) {
                    // The primary is begun whenever it is not already RUNNING.
                    primaryStatus = RequestState.RUNNING;
                    primary.begin();
                }
            } finally {
                // Reset in finally so isBegun stays true only inside this method, even if a
                // child's begin throws.
                isBegun = false;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            isBegun = false;
            // Statuses are reset before the children are cleared, so any callback they make on
            // this thread sees CLEARED.
            primaryStatus = backupStatus = RequestState.CLEARED;
            backup.clear();
            primary.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Finished requests keep their SUCCESS or FAILED status instead of being marked
            // PAUSED.
            if (!isComplete(backupStatus)) {
                backupStatus = RequestState.PAUSED;
                backup.pause();
            }

            if (!isComplete(primaryStatus)) {
                primaryStatus = RequestState.PAUSED;
                primary.pause();
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            // Reflects only the primary; a running backup does not make the coordinator count as
            // running.
            return primaryStatus == RequestState.RUNNING;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return primaryStatus == RequestState.CLEARED;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return primaryStatus == RequestState.SUCCESS;
        }
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        if (!(request instanceof PairedRequestCoordinator)) return false;
        var other = (PairedRequestCoordinator) request;
        // Compares the pairs request by request; a null primary or backup matches only a null in
        // the same slot of the other coordinator.
        return (primary == null ? (other.primary == null) : primary.isEquivalentTo(other.primary)) &&
                (backup == null ? (other.backup == null) : backup.isEquivalentTo(other.backup));
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (lock) {
            return backup.isAnyResourceSet() || primary.isAnyResourceSet();
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (lock) {
            // The backup is never allowed to set its resource, and the primary is refused while it
            // is PAUSED.
            return parentCanSetResource() && request.equals(primary) && primaryStatus != RequestState.PAUSED;
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (lock) {
            // RequestState is passed on only for the primary, and only until either request has a
            // resource ready.
            return parentCanNotifyStatus() && (request.equals(primary) && !isAnyResourceSet());
        }
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (lock) {
            // The primary may always report being cleared; the backup may only until the primary
            // has succeeded.
            return parentCanNotifyCompletion() && (request.equals(primary) || primaryStatus != RequestState.SUCCESS);
        }
    }

    @GuardedBy("requestLock")
    public final boolean parentCanSetResource() {
        // With no parent the check passes; otherwise the parent is asked about this coordinator as
        // a whole.
        return parent == null || parent.canSetImage(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyStatus() {
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyCompletion() {
        return parent == null || parent.canNotifyCleared(this);
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (lock) {
            // Walks up through the parents to the topmost coordinator.
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (lock) {
            // Backup success is only recorded; the parent is not told.
            if (request.equals(backup)) {
                backupStatus = RequestState.SUCCESS;
                return;
            }

            // Any request other than the backup is handled as the primary.
            primaryStatus = RequestState.SUCCESS;
            if (parent != null) {
                parent.onRequestSuccess(this);
            }

            // backupStatus 作为备胎可能正在运行，主线请求成功后，备胎可以直接清理了
            if (!isComplete(backupStatus)) {
                backup.clear();
            }
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (lock) {
            if (request.equals(primary)) {
                // Primary failure is forwarded to the parent; the backup's state is left as it is.
                primaryStatus = RequestState.FAILED;

                if (parent != null) {
                    parent.onRequestFailed(this);
                }

                return;
            }
            // Backup failure stays local, and because the status is no longer RUNNING, a later
            // begin starts the backup again.
            backupStatus = RequestState.FAILED;
        }
    }

    /** RequestState.isComplete() of Glide, which is package-private there. */
    private static boolean isComplete(RequestState state) {
        // PAUSED, RUNNING and CLEARED all count as unfinished.
        return state == RequestState.SUCCESS || state == RequestState.FAILED;
    }
}
