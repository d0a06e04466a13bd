// Stand-in for the Kochava attribution tracker (com.kochava.tracker.Tracker): keeps the app GUID and a device id made here; nothing is reported.
package com.kochava.tracker;

import android.content.Context;

import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;
import com.kochava.tracker.log.LogLevel;

import java.util.UUID;

public class Tracker {
    private static final Tracker INSTANCE = new Tracker();
    private String appGuid;
    private String deviceId = "";
    private LogLevel logLevel = LogLevel.INFO;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized void startWithAppGuid(Context context, String appGuid) {
        this.appGuid = appGuid;
        if (deviceId.isEmpty()) {
            // This id lasts only for the process; the SDK keeps it across launches.
            deviceId = "KA" + UUID.randomUUID().toString().replace("-", "");
        }
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    /** No attribution service here: the listener gets an empty, unattributed result. */
    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
        listener.onRetrievedInstallAttribution(new InstallAttributionApi(false));
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
