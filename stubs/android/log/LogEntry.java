// Stand-in for the attribution SDK's (Kochava Tracker) internal log line, renamed log.LogEntry; its text is toString().
package log;

public interface LogEntry {
}
