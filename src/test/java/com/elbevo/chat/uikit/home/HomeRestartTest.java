/*
 * Checks that a main screen opened on a session the backend has already ended starts the launch
 * screen, finishes itself and leaves no saved login. The test builds the logged-in state directly
 * through the repository: it saves the init data, registers a new user and saves that login, then
 * ends that user's sessions in the shared BackendServer's store. It then advances the main looper
 * in 50 ms steps until the main screen has asked to start another activity, and checks the screen
 * it asked for.
 */
package com.elbevo.chat.uikit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import app.activity.ActivityManager;
import app.nim.InitDataStore;
import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import backend.BackendServer;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.user.LGModel;
import com.elbevo.chat.uikit.welcome.LaunchActivity;
import com.elbevo.chat.uikit.welcome.LaunchActivityTest;
import java.time.Duration;
import java.util.HashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import session.UserSessionManager;

/** The main screen's log-in ends (the backend answers 6001, event 70010): the app restarts to its launch screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LaunchActivityTest.DeviceApp.class)
public class HomeRestartTest {

    /**
     * Runs once before any test of the class, so the server exists before the first repository is
     * created.
     */
    @BeforeClass
    public static void startBackend() {
        // one stand-in per JVM; it sets app.base.url before the app's RetrofitClient is built
        BackendServer.shared();
    }

    @Test
    public void anEndedLogInRestartsToTheLaunchScreenWithoutTheSession() {
        // Empties the app's activity stack, so screens opened by earlier tests in the same JVM do
        // not stay in it alongside this test's screens.
        ActivityManager.Companion.getStack().clear();
        ChatRepository repository = RepositoryFactory.INSTANCE.createRepository();
        InitDataStore.getInstance().saveInitModel(repository.getInit(new HashMap<>()).blockingFirst().getData());
        LGModel login = repository.register(new RegisterModel(5, null)).blockingFirst().getData();
        UserSessionManager.getInstance().saveLoginModel(login);
        // The sessions end before the main screen is built, so its first backend calls already
        // meet an ended login.
        BackendServer.shared().store().endSessions(login.getUserId());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Intent next = null;
        // Advances only the looper's clock, with no real sleep: 200 rounds of 50 ms give the main
        // screen up to 10 s of looper time, and the loop stops at the first started intent.
        for (int i = 0; i < 200 && next == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        // the launch screen starts over while the closing main screen is still in the stack
        assertFalse(Robolectric.buildActivity(LaunchActivity.class, next).create().get().isFinishing());
        // The main screen is taken through pause, stop and destroy only after the launch screen
        // has been created from the intent.
        controller.pause().stop().destroy();

        // Finishing was requested by the main screen itself before the test destroyed it.
        assertTrue(main.isFinishing());
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
    }
}
