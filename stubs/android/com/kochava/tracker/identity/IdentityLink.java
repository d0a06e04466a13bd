// Stand-in for the attribution SDK's (Kochava Tracker) internal identity-link data (identity.IdentityLink in the copy).
package com.kochava.tracker.identity;

public interface IdentityLink {
}
