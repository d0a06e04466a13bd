// Stands in for the Facebook Android SDK's FeatureManager (outside service, not rebuilt): with no
// server gatekeepers behind it, every feature reads as disabled.
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {}

    public enum Feature {
        Core, AppEvents, CodelessEvents, RestrictiveDataFiltering, Instrument, CrashReport, CrashShield,
        ThreadCheck, ErrorReport, AnrReport, AAM, PrivacyProtection, SuggestedEvents, IntelligentIntegrity,
        ModelRequest, EventDeactivation, OnDeviceEventProcessing, OnDevicePostInstallEventProcessing,
        IapLogging, IapLoggingLib2, Monitoring, Login, ChromeCustomTabsPrefetching,
        IgnoreAppSwitchToLoggedOut, BypassAppSwitch, Share, Places
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }

    public static void checkFeature(Feature feature, Callback callback) {
        // Calls back at once, without first loading gatekeepers as the SDK does.
        callback.onCompleted(isEnabled(feature));
    }

    public static boolean isEnabled(Feature feature) {
        return false;
    }
}
