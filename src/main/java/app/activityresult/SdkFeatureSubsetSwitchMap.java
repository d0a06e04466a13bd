/*
 * Maps 21 FeatureManager.Feature constants to case numbers 1 to 21 by ordinal, so a switch can
 * branch on an int. Core, AppEvents, CodelessEvents, Login, Share and Places get no entry, keep 0
 * and match no numbered case. For the same feature its numbers differ from SdkFeatureSwitchMap, so
 * a switch must read the table it was written against.
 */
package app.activityresult;

/**
 * Ordinal lookup table for switches over a subset of {@link com.facebook.internal.FeatureManager.Feature}.
 */
public final class SdkFeatureSubsetSwitchMap {
    /**
     * Length equals the enum's constant count, so indexing with any ordinal stays in bounds.
     * Entries are written only by the static block below, and changing one changes which case
     * every reader takes.
     */
    public static final int[] $SwitchMap$com$facebook$internal$FeatureManager$Feature = new int[com.facebook.internal.FeatureManager.Feature.values().length];

    static {
        // Example: a switch on RestrictiveDataFiltering reads its ordinal's slot here, gets 1 and
        // runs case 1, while SdkFeatureSwitchMap gives the same feature 4.
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.RestrictiveDataFiltering.ordinal()] = 1;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.Instrument.ordinal()] = 2;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.CrashReport.ordinal()] = 3;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.CrashShield.ordinal()] = 4;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.ThreadCheck.ordinal()] = 5;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.ErrorReport.ordinal()] = 6;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.AnrReport.ordinal()] = 7;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.AAM.ordinal()] = 8;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.PrivacyProtection.ordinal()] = 9;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.SuggestedEvents.ordinal()] = 10;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.IntelligentIntegrity.ordinal()] = 11;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.ModelRequest.ordinal()] = 12;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.EventDeactivation.ordinal()] = 13;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.OnDeviceEventProcessing.ordinal()] = 14;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.OnDevicePostInstallEventProcessing.ordinal()] = 15;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.IapLogging.ordinal()] = 16;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.IapLoggingLib2.ordinal()] = 17;
        // ChromeCustomTabsPrefetching comes before Monitoring here (18, 19), the reverse of the
        // full table, where Monitoring is 21 and ChromeCustomTabsPrefetching is 23.
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.ChromeCustomTabsPrefetching.ordinal()] = 18;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.Monitoring.ordinal()] = 19;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.IgnoreAppSwitchToLoggedOut.ordinal()] = 20;
        $SwitchMap$com$facebook$internal$FeatureManager$Feature[com.facebook.internal.FeatureManager.Feature.BypassAppSwitch.ordinal()] = 21;
    }
}
