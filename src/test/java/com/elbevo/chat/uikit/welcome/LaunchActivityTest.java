package com.elbevo.chat.uikit.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.activity.ActivityManager;
import app.nim.InitDataStore;
import app.upgrade.UpgradeDialog;
import backend.BackendServer;
import com.chat.base.basic.BasicApplication;
import com.chat.base.web.WebActivity;
import com.elbevo.chat.MyApp;
import com.elbevo.chat.R;
import com.elbevo.chat.data.model.login.CollectionModel;
import com.elbevo.chat.data.model.login.InitModel;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.user.LGModel;
import com.elbevo.chat.uikit.register.LanguageActivity;
import com.elbevo.chat.uikit.register.RegisterActivity;
import app.repository.RepositoryFactory;
import java.time.Duration;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import session.UserSessionManager;

/**
 * The app's start: MyApp boots, LaunchActivity asks the backend stand-in for the init data, the
 * upgrade offer (the stand-in's version is newer than the app's) is put off with "later", and the
 * app routes by the stored session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LaunchActivityTest.DeviceApp.class)
public class LaunchActivityTest {
    private static BackendServer server;

    private ActivityController<LaunchActivity> controller;

    @BeforeClass
    public static void startBackend() {
        // one stand-in per JVM; it sets app.base.url before the app's RetrofitClient is built
        server = BackendServer.shared();
    }

    @Before
    public void freshTask() {
        // activities of an earlier test's app are gone with it
        ActivityManager.Companion.getStack().clear();
    }

    @After
    public void closeLaunch() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void newUserIsRoutedToRegistration() {
        Intent next = launchAndPutOffUpgrade();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedSessionIsRoutedToMainScreen() {
        LGModel session = visitorSession();
        server.store().user(session.getUserId()).language = "en";
        storeSession(session);

        Intent next = launchAndPutOffUpgrade();
        assertEquals(com.elbevo.chat.uikit.home.MainActivity.class.getName(), next.getComponent().getClassName());
        // the user info fetched on the way is kept in the session
        assertEquals(session.getUserId(), UserSessionManager.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void storedSessionWithoutLanguageIsRoutedToLanguageChoice() {
        LGModel session = visitorSession();
        // the device's visitor account is shared with the other tests: it has no language yet here
        server.store().user(session.getUserId()).language = null;
        storeSession(session);

        Intent next = launchAndPutOffUpgrade();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedSessionTheBackendNoLongerKnowsGoesToRegistration() {
        LGModel session = new LGModel();
        session.setUserId("u-gone");
        session.setToken("no-such-token");
        storeSession(session);

        Intent next = launchAndPutOffUpgrade();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOutsideLinkOpensOnlyPagesOfTheSecureDomains() {
        storeSession(visitorSession());
        // the app was left in the background
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        InitModel saved = InitDataStore.getInstance().getInitModel();
        InitModel init = new InitModel();
        init.setConfigCollection(new CollectionModel());
        init.getConfigCollection().setSecureDomain(Collections.singletonList("example.org"));
        InitDataStore.getInstance().saveInitModel(init);
        try {
            assertEquals(null, openLink("https://evil.example.net/page"));
            Intent page = openLink("https://h5.example.org/wallet");
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://h5.example.org/wallet", page.getStringExtra("url"));
        } finally {
            InitDataStore.getInstance().saveInitModel(saved);
        }
    }

    /** Fires the app's web link at the launcher screen; returns the screen it starts, if any. */
    private Intent openLink(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elbevo://main/web?url=" + Uri.encode(url)));
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, link).setup();
        settle();
        assertTrue(launch.get().isFinishing());
        Intent next = Shadows.shadowOf(launch.get()).getNextStartedActivity();
        launch.pause().stop().destroy();
        return next;
    }

    /** A visitor account made on the stand-in through the app's own repository. */
    private static LGModel visitorSession() {
        LGModel session = RepositoryFactory.INSTANCE.createRepository()
                .register(new RegisterModel(5, null)).blockingFirst().getData();
        assertNotNull(session.getToken());
        return session;
    }

    /** Leaves the session in the app's store, then restores it as MyApp does at start. */
    private static void storeSession(LGModel session) {
        UserSessionManager.getInstance().saveLoginModel(session);
        UserSessionManager.getInstance().start();
    }

    /** Starts the launcher screen, says "later" to the upgrade offer, returns the screen it starts. */
    private Intent launchAndPutOffUpgrade() {
        controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        Dialog upgrade = awaitUpgradeDialog(activity);
        View later = upgrade.findViewById(R.id.cancel);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        Intent next = awaitStartedActivity(activity);
        assertTrue(activity.isFinishing());
        return next;
    }

    private static Dialog awaitUpgradeDialog(LaunchActivity activity) {
        for (int i = 0; i < 200; i++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof UpgradeDialog && dialog.isShowing()) return dialog;
            assertEquals("no screen before the upgrade offer", null, Shadows.shadowOf(activity).peekNextStartedActivity());
        }
        throw new AssertionError("no upgrade offer shown");
    }

    private static Intent awaitStartedActivity(LaunchActivity activity) {
        for (int i = 0; i < 200; i++) {
            settle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("no screen started");
    }

    /** Runs what the main thread has queued, and gives the backend calls time to answer. */
    private static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A phone always has an ANDROID_ID; Robolectric's settings start without one. */
    public static final class DeviceApp extends MyApp {
        @Override
        public void onCreate() {
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a9e81d04b7c");
            super.onCreate();
        }
    }
}
