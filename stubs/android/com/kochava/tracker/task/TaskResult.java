// Stand-in for the attribution SDK's (Kochava Tracker) internal task result (h6.TaskResult / app.result.TaskResult in the copy).
package com.kochava.tracker.task;

public interface TaskResult {
}
