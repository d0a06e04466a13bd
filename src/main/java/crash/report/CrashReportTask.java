/*
 * Builds a crash report for one thread and throwable and sends it to the given Uri when run on a
 * worker thread. The setters store the SDK version and log list under the object lock.
 * buildErrorPayload takes the same lock while it nests buildMessage, which embeds the string from
 * buildErrorDetails. run sends that payload through HttpSender and passes this object as the
 * ResponseTask for the reply. Set the fields before run, because run reads them when it builds the
 * report.
 */
package crash.report;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.List;

import app.store.ArrayValue;
import app.store.JsonArrayValue;
import app.store.JsonObjectValue;
import app.store.ObjectValue;
import app.store.Value;
import app.store.WrappedValue;

import worker.LogVisitor;
import com.kochava.tracker.text.StringUtils;
import log.LogEntry;
import com.kochava.tracker.net.HttpSender;
import com.kochava.tracker.net.ResponseFactory;
import com.kochava.tracker.net.ResponseHandler;
import com.kochava.tracker.net.ResponseTask;

@AnyThread
public final class CrashReportTask implements CrashReportSink, Runnable, ResponseTask {
    @NonNull
    public final Context context;

    @NonNull
    public final Uri uri;

    @NonNull
    public final String appId;

    @NonNull
    public final Thread thread;

    @NonNull
    public final Throwable throwable;

    @Nullable
    public String sdkVersion = null;

    @Nullable
    public String packageName = null;

    @Nullable
    public String platform = null;

    @Nullable
    public List<LogEntry> logs = null;

    /**
     * Returns the task typed as the sink, so callers see only the setters and accept.
     */
    @NonNull
    public static CrashReportSink create(@NonNull Context context, @NonNull Uri uri, @NonNull String appGuid, @NonNull Thread thread, @NonNull Throwable throwable) {
        return new CrashReportTask(context, uri, appGuid, thread, throwable);
    }

    public CrashReportTask(@NonNull Context context, @NonNull Uri uri, @NonNull String appGuid, @NonNull Thread thread, @NonNull Throwable throwable) {
        this.context = context;
        this.uri = uri;
        this.appId = appGuid;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public synchronized void setSdkVersion(@NonNull String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public synchronized void setLogs(@NonNull List<LogEntry> logEntries) {
        this.logs = logEntries;
    }


    @Override
    public void accept(@NonNull LogVisitor visitor) {
        visitor.visit(this);
    }

    @NonNull
    public final ObjectValue buildMessage() {
        ObjectValue jsonData = JsonObjectValue.create();
        jsonData.putString("message", buildErrorDetails());
        return jsonData;
    }

    /**
     * Collects the app id, thread name and exception class, plus the message, stack, SDK version,
     * package, platform and logs when each is present, and returns the JSON as text prefixed with
     * "sdk.internal ". For example, a throwable with message "boom" yields a string that starts
     * with "sdk.internal {" and contains "message":"boom".
     */
    @NonNull
    public final String buildErrorDetails() {
        final ObjectValue jsonData = JsonObjectValue.create();

        jsonData.putString("kochava_app_id", appId);
        jsonData.putString("thread", thread.getName());

        String exceptionName = throwable.getClass().getName();
        jsonData.putString("exception", exceptionName);

        final String message = throwable.getMessage();
        if (message != null) jsonData.putString("message", message);

        StackTraceElement[] stack = throwable.getStackTrace();

        // An OutOfMemoryError gets no "stack" key at all; any other throwable gets one, and it is
        // an empty array when the trace has no frames.
        if (!"java.lang.OutOfMemoryError".equals(exceptionName)) {
            ArrayValue jsonStack = JsonArrayValue.create();
            // Only the top frames are kept: a 40-frame trace gives 3 entries and a 2-frame trace
            // gives 2.
            for (int i = 0; i < Math.min(3, stack.length); ++i) {
                jsonStack.addString(stack[i].toString(), true);
            }
            jsonData.putArray("stack", jsonStack);
        }

        if (sdkVersion != null) jsonData.putString("sdk_version", sdkVersion);
        if (packageName != null) jsonData.putString("pkg", packageName);
        if (platform != null) jsonData.putString("platform", platform);
        // A null list leaves out "logs", while an empty list writes an empty array.
        if (logs != null) {
            ArrayValue jsonLogs = JsonArrayValue.create();
            for (LogEntry logEntry : logs) {
                // The text of each entry goes through StringUtils.truncate with a limit of 200.
                String logString = StringUtils.truncate(logEntry.toString(), 200);
                jsonLogs.addString(logString, true);
            }
            jsonData.putArray("logs", jsonLogs);
        }

        return "sdk.internal " + jsonData.toString();
    }

    /**
     * Synchronized like the setters, so sdkVersion and logs are read under the same lock while the
     * payload is built. The result has the shape {action: "error", app id, data: {message:
     * <details string>}}, and the details arrive as a string, not as a nested object.
     */
    @NonNull
    public final synchronized ObjectValue buildErrorPayload() {
        final ObjectValue json = JsonObjectValue.create();
        json.putString("action", "error");
        json.putString("kochava_app_id", appId);
        json.putObject("data", buildMessage());
        return json;
    }

    @WorkerThread
    @Override
    public void run() {
        // Any Throwable from building or sending is caught here, so run itself never throws.
        try {
            final ObjectValue errorPayload = buildErrorPayload();
            HttpSender.create(context, uri, WrappedValue.ofObject(errorPayload)).send(1, this);
        } catch (Throwable ignored) {}
    }


    @NonNull
    @Override
    public ResponseHandler onResponse(int responseCode, boolean isData, @NonNull Value responseData) {
        return ResponseFactory.create();
    }
}
