// Stand-in for the attribution SDK's (Kochava Tracker) internal app identity (app.identity.Identity / app.applink.Identity in the copy).
package com.kochava.tracker.identity;

public interface Identity {
}
