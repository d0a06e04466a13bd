// Stand-in for the attribution SDK's (Kochava Tracker) internal push-token data (push.PushData in the copy).
package com.kochava.tracker.push;

public interface PushData {
}
