/*
 * Runs the picture browser's block action end to end against BackendServer. The test registers a
 * user, takes the first user of the first listed page as the host, and opens BrowserPicActivity
 * with that host id in its config. It then clicks through the action sheet and the confirm dialog.
 * It checks the activity's result and then asks the backend directly whether the block was stored.
 * waitFor and waitForDialog drive the main looper until asynchronous answers arrive.
 */
package com.chat.base.picture.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;


import api.ApiService;
import app.network.GlobalSession;
import app.network.RetrofitClient;
import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import backend.BackendServer;
import com.chat.base.R;
import com.chat.base.basic.BasicApplication;
import com.chat.base.data.model.common.CommonParams;
import com.chat.base.data.model.picture.BigPictureContentViewOriginModel;
import com.chat.base.data.model.picture.BrowseLargerImageModel;
import com.chat.base.picture.config.BigPictureConfig;
import com.elbevo.chat.data.model.login.RegisterModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import remote.repository.ApiRepository;
import session.UserSessionManager;

/** The picture browser's block entry against the backend stand-in: block, confirm, the user is blocked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserPicActivityTest.DeviceApp.class)
public class BrowserPicActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Started once per class, before any test body, so the repository calls below have a
        // server to reach.
        BackendServer.shared();
    }

    @Test
    public void blockFromTheBrowserBlocksTheUserAndReturnsTheStatus() throws IOException {
        BasicApplication.Companion.setAppLanguage("en");
        CommonParams.token = "";
        Context context = RuntimeEnvironment.getApplication();
        // The session's user id and token are read from files bundled with the app; read trims
        // surrounding whitespace.
        GlobalSession.INSTANCE.setCurrentUserId(read(context.getAssets().open("a_12_pull.png")));
        GlobalSession.INSTANCE.setCurrentToken(read(context.getResources().openRawResource(com.elbevo.chat.R.raw.app_key)));
        ChatRepository repository = RepositoryFactory.INSTANCE.createRepository();
        // blockingFirst waits for the first emission; the registered login model becomes the
        // current session.
        UserSessionManager.getInstance().saveLoginModel(
                repository.register(new RegisterModel(5, null)).blockingFirst().getData());
        Map<String, String> page = new HashMap<>();
        page.put("pageNum", "1");
        page.put("pageSize", "5");
        // Assumes the first page of five is non-empty; otherwise get(0) throws
        // IndexOutOfBoundsException.
        String hostId = repository.getPerList(page).blockingFirst().getData().getList().get(0).getUserId();

        BigPictureConfig config = new BigPictureConfig();
        config.setImageList(Collections.singletonList(new BrowseLargerImageModel(0, "")));
        config.setContentList(Collections.singletonList(new BigPictureContentViewOriginModel()));
        config.setOriginalPath(hostId);
        Intent intent = new Intent(context, BrowserPicActivity.class).putExtra("config", config);
        // setup takes the activity through create, start and resume, so its views exist for the
        // clicks below.
        ActivityController<BrowserPicActivity> controller = Robolectric.buildActivity(BrowserPicActivity.class, intent).setup();
        BrowserPicActivity activity = controller.get();

        activity.findViewById(R.id.tv_more_block_report).performClick();
        Dialog actions = waitForDialog(null);
        actions.findViewById(R.id.dialog_tv_black).performClick();
        // Passing the action sheet excludes it, so the wait ends only when a different dialog, the
        // confirm one, is showing.
        Dialog confirm = waitForDialog(actions);
        confirm.findViewById(R.id.confirm_tv).performClick();
        // Finishing comes after the block request answers, so the main looper has to keep running
        // until then.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // -1 is the default for a missing extra, so the assertion fails if blockStatus was never
        // put.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("blockStatus", -1));
        // A separate ApiRepository on the shared Retrofit client reads the backend's state,
        // independent of the activity.
        ApiRepository api = ApiRepository.getInstance(RetrofitClient.getInstance().create(ApiService.class));
        assertEquals(1, api.getBlockFollow(hostId).blockingFirst().getData().getBlackFlag());
    }

    private static Dialog waitForDialog(Dialog previous) {
        // All three parts must hold: some dialog exists, it is not the previous one, and it is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Lets the io thread answer and the main looper deliver, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; each round idles the main looper, then sleeps 20 ms so background
        // threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // After the interrupt flag is restored, later sleeps throw at once, so the loop
                // spins without pausing until the condition or the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Re-checked after the loop, so running out of time fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    /** The base application on a device that has an Android id, as every phone does. */
    public static final class DeviceApp extends BasicApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate, so anything BasicApplication reads at start already sees
            // an Android id.
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a9e81d04b7c");
            super.onCreate();
        }
    }
}
