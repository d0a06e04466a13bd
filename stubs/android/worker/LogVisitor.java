// Stand-in for the attribution SDK's (Kochava Tracker) internal task executor, renamed worker.LogVisitor.
package worker;

public interface LogVisitor {
    /** Runs the task on the executor's worker thread. */
    void visit(Runnable task);
}
