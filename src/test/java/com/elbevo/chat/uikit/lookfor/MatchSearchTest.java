/*
 * Drives the match flow through real screens against the shared BackendServer and reads the
 * server's store to check the queue. Before each test a new user is registered, logged in and
 * given 3 match cards in the store. joinQueue opens the main screen, switches to its Match tab,
 * grants camera and microphone, clicks the match button and returns the intent for the result
 * screen, which each test then opens. waitFor and waitForStart poll the UI while the main looper
 * runs and real time passes, and every screen opened through open is destroyed after the test,
 * newest first.
 */
package com.elbevo.chat.uikit.lookfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import app.activity.ActivityManager;
import app.nim.InitDataStore;
import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import backend.BackendServer;
import com.elbevo.chat.R;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.user.LGModel;
import com.elbevo.chat.uikit.home.MainActivity;
import com.elbevo.chat.uikit.room.VRoomActivity;
import com.elbevo.chat.uikit.welcome.LaunchActivityTest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import session.UserSessionManager;

/**
 * Match from the main screen: its Match tab joins the backend's queue, the result screen waits
 * there until the stand-in pairs the user with a free host (the match comes over RTM, which the
 * main screen logged in to), or leaves the queue on cancel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LaunchActivityTest.DeviceApp.class)
public class MatchSearchTest {
    /** The seed's online hosts. */
    private static final List<String> ONLINE = Arrays.asList("h1001", "h1002", "h1004", "h1005");
    /**
     * Held statically so both tests read and change the same store: the queue contents and the
     * hosts' online flags.
     */
    private static BackendServer server;
    private LGModel login;
    /**
     * Controllers of the screens this test opened; open inserts at the front, so closeScreens
     * destroys the newest one first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Before
    public void loggedIn() {
        ActivityManager.Companion.getStack().clear();
        ChatRepository repository = RepositoryFactory.INSTANCE.createRepository();
        InitDataStore.getInstance().saveInitModel(repository.getInit(new HashMap<>()).blockingFirst().getData());
        login = repository.register(new RegisterModel(5, null)).blockingFirst().getData();
        UserSessionManager.getInstance().saveLoginModel(login);
        // Sets the new user's match card count in the server's store to 3 before any screen reads
        // it.
        server.store().user(login.getUserId()).matchCards = 3;
    }

    @After
    public void closeScreens() {
        // Pauses, stops and destroys each opened screen, so later tests in the same JVM do not
        // start with screens that are still live.
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    @Test
    public void aSearchEndsOnTheResultScreenWithAHostAndOffersTheCall() {
        Activity result = open(LookforResultActivity.class, joinQueue());
        TextView host = result.findViewById(R.id.host_name_tv);
        // The host name view counts only once it is shown and has text, which happens after the
        // server has paired the user.
        waitFor(() -> host.isShown() && host.getText().length() > 0);
        // The first argument is the shown name, so a failing check prints what was actually
        // displayed.
        assertTrue(host.getText().toString(), Arrays.asList("Luna", "Maya", "Priya", "Sari").contains(host.getText().toString()));
        // A user who has been paired is no longer in the server's queue.
        assertFalse(server.store().queuedUsers().contains(login.getUserId()));
        // The result screen starts the call screen by itself; no click comes between the pairing
        // and this intent.
        Intent call = waitForStart(result);
        assertEquals(VRoomActivity.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void cancellingLeavesTheQueue() {
        Intent search = joinQueue();
        // With the four online hosts offline the user stays queued, so the result screen shows the
        // queue position instead of a host; the finally block turns the hosts back on so later
        // tests in the shared server still find them.
        ONLINE.forEach(id -> server.store().setOnline(id, false));
        try {
            Activity result = open(LookforResultActivity.class, search);
            TextView index = result.findViewById(R.id.search_index_tv);
            waitFor(index::isShown);
            // The new user is the only one queued, so the position text starts with 1.
            assertTrue(index.getText().toString().startsWith("1"));
            result.findViewById(R.id.iv_close).performClick();
            waitFor(result::isFinishing);
        } finally {
            ONLINE.forEach(id -> server.store().setOnline(id, true));
        }
        // Checked after closing: the close button made the user leave the server's queue.
        assertFalse(server.store().queuedUsers().contains(login.getUserId()));
    }

    /** The main screen's Match tab, its match button (camera and microphone allowed): the screen it opens. */
    private Intent joinQueue() {
        Activity main = open(MainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.bottom_nar_bar);
        // The tab bar fills its children later, so the loop below waits until there is at least
        // one tab.
        waitFor(() -> tabs.getChildCount() > 0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tabs are matched by their label text; contentEquals compares the label's
            // CharSequence without converting it to a String first.
            if ("Match".contentEquals(((TextView) tabs.getChildAt(i)).getText())) tabs.getChildAt(i).performClick();
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The match button exists only once the Match tab's content is in the view tree, so a null
        // check comes before isShown.
        waitFor(() -> main.findViewById(R.id.match_tv) != null && main.findViewById(R.id.match_tv).isShown());
        main.findViewById(R.id.match_tv).performClick();
        Intent next = waitForStart(main);
        assertEquals(LookforResultActivity.class.getName(), next.getComponent().getClassName());
        // The click itself put the user in the server's queue before the result screen was even
        // built.
        assertTrue(server.store().queuedUsers().contains(login.getUserId()));
        return next;
    }

    private Activity open(Class<? extends Activity> screen, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(0, controller);
        return controller.get();
    }

    private static Intent waitForStart(Activity activity) {
        // A one-element array lets the lambda store the found intent, because a lambda can capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main thread and gives the backend's answers time to come, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) {
        // Each round advances the main looper by 50 ms and also sleeps 50 ms of real time, so
        // answers that come back on other threads have time to reach the main thread; 200 rounds
        // give at most about 10 s.
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) return;
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling instead of stopping the wait.
                Thread.currentThread().interrupt();
            }
        }
        // The condition never held in 200 rounds.
        throw new AssertionError("timed out");
    }
}
