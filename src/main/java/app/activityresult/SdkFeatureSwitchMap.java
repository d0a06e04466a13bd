/*
 * Maps 27 FeatureManager.Feature constants to case numbers 1 to 27 by ordinal, so a switch can
 * branch on a plain int. The static block fills the table once, when the class is first
 * initialized. Any constant not listed keeps the array default 0, which matches no numbered case.
 */
package app.activityresult;

/**
 * Ordinal lookup table for switches over {@link com.facebook.internal.FeatureManager.Feature}.
 */
public final class SdkFeatureSwitchMap {
    /**
     * One slot per enum constant, sized from values().length, so any ordinal is in range even for
     * constants not named below; entries are written only here, and changing one alters the case
     * every reader takes.
     */
    public static final int[] $SwitchMap$com$facebook$internal$FeatureManager$Feature = new int[com.facebook.internal.FeatureManager.Feature.values().length];

    static {
        // Core, AppEvents and CodelessEvents hold 1 to 3 and have no entry in the subset table,
        // which puts RestrictiveDataFiltering through IapLoggingLib2 three higher here; for
        // example, Instrument is 5 here and 2 there.
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.Core.ordinal()] = 1;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.AppEvents.ordinal()] = 2;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.CodelessEvents.ordinal()] = 3;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.RestrictiveDataFiltering.ordinal()] = 4;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.Instrument.ordinal()] = 5;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.CrashReport.ordinal()] = 6;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.CrashShield.ordinal()] = 7;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.ThreadCheck.ordinal()] = 8;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.ErrorReport.ordinal()] = 9;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.AnrReport.ordinal()] = 10;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.AAM.ordinal()] = 11;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.PrivacyProtection.ordinal()] = 12;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.SuggestedEvents.ordinal()] = 13;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.IntelligentIntegrity.ordinal()] = 14;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.ModelRequest.ordinal()] = 15;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.EventDeactivation.ordinal()] = 16;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.OnDeviceEventProcessing.ordinal()] = 17;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.OnDevicePostInstallEventProcessing.ordinal()] = 18;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.IapLogging.ordinal()] = 19;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.IapLoggingLib2.ordinal()] = 20;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.Monitoring.ordinal()] = 21;
        // Login, and ChromeCustomTabsPrefetching coming after Monitoring, make the later numbers
        // differ unevenly from the subset table: Monitoring is 21 against 19, and
        // IgnoreAppSwitchToLoggedOut is 24 against 20.
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.Login.ordinal()] = 22;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.ChromeCustomTabsPrefetching.ordinal()] = 23;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.IgnoreAppSwitchToLoggedOut.ordinal()] = 24;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.BypassAppSwitch.ordinal()] = 25;
        // Share and Places, the last two cases, have no counterpart in the subset table.
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.Share.ordinal()] = 26;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.Places.ordinal()] = 27;
    }
}
