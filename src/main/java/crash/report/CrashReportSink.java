/*
 * Receives the SDK version and log entries for a crash report, and passes itself to a LogVisitor
 * through accept.
 */
package crash.report;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.List;

import log.LogEntry;
import worker.LogVisitor;

@AnyThread
public interface CrashReportSink {
    void setSdkVersion(@NonNull String sdkVersion);

    void setLogs(@NonNull List<LogEntry> logs);

    void accept(@NonNull LogVisitor visitor);
}
