// Stand-in for the attribution SDK's (Kochava Tracker) internal app-identity factory (app.identity.IdentityFactory in the copy): keeps the values given.
package com.kochava.tracker.identity;

import java.util.List;

public final class IdentityFactory {
    private IdentityFactory() {
    }

    public static Identity empty() {
        return new Values("", "", "", java.util.Collections.emptyList(), java.util.Collections.emptyList());
    }

    public static Identity create(String appId, String version, String build, List<?> first, List<?> second) {
        return new Values(appId, version, build, first, second);
    }

    private static final class Values implements Identity {
        final String appId;
        final String version;
        final String build;
        final List<?> first;
        final List<?> second;

        Values(String appId, String version, String build, List<?> first, List<?> second) {
            this.appId = appId;
            this.version = version;
            this.build = build;
            this.first = first;
            this.second = second;
        }
    }
}
