// Stand-in for the Kochava attribution tracker: listener for the install attribution.
package com.kochava.tracker.attribution;

public interface RetrievedInstallAttributionListener {
    void onRetrievedInstallAttribution(InstallAttributionApi attribution);
}
