// Stand-in for the attribution SDK's (Kochava Tracker) internal privacy policy (app.policy.PrivacyPolicy in the copy).
package com.kochava.tracker.policy;

public interface PrivacyPolicy {
}
