// Stand-in for the attribution SDK's (Kochava Tracker) internal consent record (app.consent.ConsentRecord in the copy).
package com.kochava.tracker.consent;

public interface ConsentRecord {
}
