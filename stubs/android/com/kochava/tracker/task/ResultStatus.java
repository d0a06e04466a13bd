// Stand-in for the attribution SDK's (Kochava Tracker) internal detailed result of an async operation (h6.ResultStatus in the copy).
package com.kochava.tracker.task;

public interface ResultStatus {
}
