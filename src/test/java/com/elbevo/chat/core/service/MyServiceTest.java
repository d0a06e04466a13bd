/*
 * Registers a device user, saves its login and the init data, then creates the keep-alive service
 * and polls the backend until that user has a ping state recorded. Each poll advances the main
 * looper 50 ms and sleeps 25 ms of real time, so queued service work and background replies both
 * get a chance to land. The service is destroyed in finally whether the check passes or not.
 */
package com.elbevo.chat.core.service;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import app.nim.InitDataStore;
import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import backend.BackendServer;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.user.LGModel;
import com.elbevo.chat.uikit.welcome.LaunchActivityTest;
import java.time.Duration;
import java.util.HashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import session.UserSessionManager;

/** The keep-alive service: with the init data's keep-alive on, it pings the backend for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LaunchActivityTest.DeviceApp.class)
public class MyServiceTest {
    /**
     * Shared across the class and set once before any test runs.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Test
    public void heartbeatReachesTheBackendWithTheSession() {
        ChatRepository repository = RepositoryFactory.INSTANCE.createRepository();
        // blockingFirst waits for the register call's first result, so the session exists before
        // anything below reads it.
        LGModel session = repository.register(new RegisterModel(5, null)).blockingFirst().getData();
        // Saved before the service is created, since the service pings for the logged-in user.
        UserSessionManager.getInstance().saveLoginModel(session);
        // the seed's init data has keep-alive on (umsKeepaliveEnable 1, every 10 s)
        InitDataStore.getInstance().saveInitModel(repository.getInit(new HashMap<>()).blockingFirst().getData());

        // create() only runs onCreate; the pinging starts from there.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
        try {
            String state = null;
            // 200 passes of 50 ms give 10 s of looper time, which covers one full 10 s keep-alive
            // period.
            for (int i = 0; i < 200 && state == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Real time for work off the main thread, such as the backend request, which the
                // looper clock does not drive.
                sleep();
                // Stays null until a ping for this user has arrived.
                state = server.store().user(session.getUserId()).rtmState;
            }
            // a ping the backend took for this user (an unknown token would have been refused)
            assertEquals(String.valueOf(session.getUserType()), state);
        } finally {
            // Stops the service so it does not keep pinging into later tests.
            service.destroy();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
