// Stand-in for the attribution SDK's (Kochava Tracker) internal task-queue type (app.task.TaskType in the copy); no constant is named by the app.
package com.kochava.tracker.task;

public enum TaskType {
}
