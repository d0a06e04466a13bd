// Stand-in for the Kochava attribution tracker: the install attribution result.
package com.kochava.tracker.attribution;

public class InstallAttributionApi {
    private final boolean attributed;

    public InstallAttributionApi(boolean attributed) {
        this.attributed = attributed;
    }

    public boolean isAttributed() {
        return attributed;
    }
}
