package request.coordinator;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import request.coordinator.Coordinator.Status;

/**
 * Runs a primary and a backup request under one shared lock. The coordinator's own state and
 * permissions follow the primary.
 */
public class PairedRequestCoordinator implements Coordinator, Request {
    public final Object lock;

    @Nullable
    public final Coordinator parent;

    public volatile Request primary;

    public volatile Request backup;

    @GuardedBy("requestLock") public Status primaryStatus = Status.CLEARED;
    @GuardedBy("requestLock") public Status backupStatus = Status.CLEARED;
    @GuardedBy("requestLock") public boolean isBegun;

    public PairedRequestCoordinator(final Object requestLock, @Nullable final Coordinator parent) {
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
                // The backup starts first, and only while the primary has not already succeeded.
                if (primaryStatus != Status.SUCCESS && backupStatus != Status.RUNNING) {
                    backupStatus = Status.RUNNING;
                    backup.begin();
                }

                // 若 backup.begin() 期间调用了 clear()，isBegun 会被重置
                if (isBegun && primaryStatus != Status.RUNNING) {
                    primaryStatus = Status.RUNNING;
                    primary.begin();
                }
            } finally {
                // Reset even when a child's begin throws, so the flag is true only during this
                // call.
                isBegun = false;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            // Clearing the flag stops a begin() still on the stack, re-entered through
            // backup.begin(), from starting the primary.
            isBegun = false;
            primaryStatus = backupStatus = Status.CLEARED;
            backup.clear();
            primary.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Requests that are already complete keep their status, and only unfinished ones are
            // paused.
            if (!backupStatus.isComplete()) {
                backupStatus = Status.PAUSED;
                backup.pause();
            }

            if (!primaryStatus.isComplete()) {
                primaryStatus = Status.PAUSED;
                primary.pause();
            }
        }
    }

    /**
     * Running, cleared and complete all report only the primary's status and ignore the backup.
     */
    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return primaryStatus == Status.RUNNING;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return primaryStatus == Status.CLEARED;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return primaryStatus == Status.SUCCESS;
        }
    }

    @Override
    public boolean sameRequests(Request request) {
        if (!(request instanceof PairedRequestCoordinator)) return false;
        var other = (PairedRequestCoordinator) request;
        // Compares slot by slot and treats two null slots as equal. It reads the fields without
        // taking the lock.
        return (primary == null ? (other.primary == null) : primary.sameRequests(other.primary)) &&
                (backup == null ? (other.backup == null) : backup.sameRequests(other.backup));
    }

    @Override
    public boolean isResourceReady() {
        synchronized (lock) {
            return backup.isResourceReady() || primary.isResourceReady();
        }
    }

    @Override
    public boolean canSetResource(Request request) {
        synchronized (lock) {
            // Only the primary may deliver a resource, and not while it is paused.
            return parentCanSetResource() && request.equals(primary) && primaryStatus != Status.PAUSED;
        }
    }

    @Override
    public boolean canNotifyStatus(Request request) {
        synchronized (lock) {
            // Status is passed on only for the primary, and only until either request has a
            // resource ready.
            return parentCanNotifyStatus() && (request.equals(primary) && !isResourceReady());
        }
    }

    @Override
    public boolean canNotifyCompletion(Request request) {
        synchronized (lock) {
            // The primary may always report completion, and the backup only until the primary has
            // succeeded.
            return parentCanNotifyCompletion() && (request.equals(primary) || primaryStatus != Status.SUCCESS);
        }
    }

    @GuardedBy("requestLock")
    public final boolean parentCanSetResource() {
        return parent == null || parent.canSetResource(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyStatus() {
        return parent == null || parent.canNotifyStatus(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyCompletion() {
        return parent == null || parent.canNotifyCompletion(this);
    }

    @Override
    public Coordinator getRoot() {
        synchronized (lock) {
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public void requestSucceeded(Request request) {
        synchronized (lock) {
            // A backup success is recorded but never passed to the parent.
            if (request.equals(backup)) {
                backupStatus = Status.SUCCESS;
                return;
            }

            // Any request other than the backup counts as the primary here.
            primaryStatus = Status.SUCCESS;
            if (parent != null) {
                parent.requestSucceeded(this);
            }

            // backupStatus 作为备胎可能正在运行，主线请求成功后，备胎可以直接清理了
            if (!backupStatus.isComplete()) {
                backup.clear();
            }
        }
    }

    @Override
    public void requestFailed(Request request) {
        synchronized (lock) {
            // Only a primary failure reaches the parent. Any other request is recorded as a failed
            // backup.
            if (request.equals(primary)) {
                primaryStatus = Status.FAILED;

                if (parent != null) {
                    parent.requestFailed(this);
                }

                return;
            }
            backupStatus = Status.FAILED;
        }
    }
}
