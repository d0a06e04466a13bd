package com.elbevo.chat.uikit.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.nim.InitDataStore;
import app.nim.NimSessionManager;
import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import app.rtc.RtcManager;
import backend.BackendServer;
import backend.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevo.chat.R;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.message.MsgCallRecordsModel;
import com.elbevo.chat.data.model.user.LGModel;
import com.elbevo.chat.data.net.AppViewModelFactory;
import com.elbevo.chat.uikit.home.HomeViewModel;
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity;
import com.elbevo.chat.uikit.room.VRoomActivity;
import com.elbevo.chat.uikit.welcome.LaunchViewModel;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import io.agora.rtm.SignallingServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import session.UserSessionManager;

/**
 * The video-call jobs as a user runs them: the call screens started as the app starts them, the
 * backend stand-in keeping orders and balance, the signalling stand-in playing the host's side.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private Application app;
    private ChatRepository repository;
    private LGModel login;
    private HomeViewModel home;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void setUp() {
        // Set per test and cleared in tearDown, so the value does not leak into other tests of
        // this JVM.
        System.setProperty("agora.peer.delay.ms", "10");
        app = RuntimeEnvironment.getApplication();
        // Clearing the stored init data makes the await below wait for a fresh fetch.
        InitDataStore.getInstance().saveInitModel(null);
        AppViewModelFactory.getInstance(app).create(LaunchViewModel.class).fetchInitConfig();
        await(() -> InitDataStore.getInstance().getInitModel());
        repository = RepositoryFactory.INSTANCE.createRepository();
        login = repository.register(new RegisterModel(5, null)).blockingFirst().getData();
        UserSessionManager.getInstance().saveLoginModel(login);
        // a user who has recharged (VIP) may place paid calls; tests of this JVM share the device's account
        Store.User me = BackendServer.shared().store().user(login.getUserId());
        me.vipStatus = 1;
        // The charge assertions count from 500: one 60 minute leaves 440, and a refused call keeps
        // 500.
        me.balance = 500;
        // Re-read after the backend change, so the saved user info carries the VIP status.
        UserSessionManager.getInstance().saveUserInfo(repository.getUserInfo().blockingFirst().getData());
        // Granted up front so the call screens' permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the main screen's part: it listens for invitations and logs in to RTM
        home = AppViewModelFactory.getInstance(app).create(HomeViewModel.class);
        home.setContext(app);
        home.onCreate();
        // Logs in to RTM with this session's token and user id, so invitations reach the app.
        home.loginRtm(login.getToken(), login.getUserId());
    }

    @After
    public void tearDown() {
        // Activities are closed before the room is left and the answer reset.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        home.onDestroy();
        // a call left open would make the next launch screen of this JVM go back to it
        RtcManager.Companion.getOrCreate().leaveRoom();
        SignallingServer.setAnswer(null);
        System.clearProperty("agora.peer.delay.ms");
        // Clears the minute length one test sets; harmless when it was never set.
        System.clearProperty("backend.minute.ms");
    }

    @Test
    public void anAcceptedCallReachesTheRoomAndHangingUpRecordsIt() {
        SignallingServer.setAnswer("accept");
        Activity room = callAndReachTheRoom("h1001");
        // the call holds past the room's join and first-frame timeouts (15 s each in the init config)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        room.findViewById(R.id.right_icon).performClick();
        // Hanging up must leave a FINISHED record as the newest call.
        MsgCallRecordsModel record = await(() -> lastCall("FINISHED"));
        assertEquals("h1001", record.getProviderId());
        assertFalse(RtcManager.Companion.getOrCreate().isInChannel());
        // h1001 asks 60 a minute, paid as the minute starts
        assertEquals(440, BackendServer.shared().store().user(login.getUserId()).balance);
    }

    @Test
    public void aRefusedCallShowsTheRefusalAndIsNotCharged() {
        SignallingServer.setAnswer("refuse");
        ICallActivity.launch(app, "h1004", "popular");
        Activity call = open(ICallActivity.class);

        await(() -> lastCall("REJECTED"));
        Dialog refusal = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(refusal);
        // started() drains the started intents up to a match, so this also passes over any other
        // activity started so far.
        assertEquals(null, started(VRoomActivity.class));
        // The call screen stays open behind the refusal dialog.
        assertFalse(call.isFinishing());
        assertEquals(500, BackendServer.shared().store().user(login.getUserId()).balance);
    }

    @Test
    public void aUserWhoHasNotRechargedIsSentToRechargeAlsoWithoutASourcePage() {
        BackendServer.shared().store().user(login.getUserId()).vipStatus = 0;
        // Re-read so the app sees the non-recharged status just set.
        UserSessionManager.getInstance().saveUserInfo(repository.getUserInfo().blockingFirst().getData());
        // as a page's call invite without its pageSource opens it
        ICallActivity.launch(app, "h1004", null);
        open(ICallActivity.class);

        Intent recharge = await(() -> started(com.chat.base.web.WebActivity.class));
        assertTrue(String.valueOf(recharge.getExtras().get("url")), String.valueOf(recharge.getExtras().get("url")).contains("recharge"));
    }

    @Test
    public void theCallEndsWhenTheBalanceRunsOut() {
        // a minute long enough for the room to open before the second one is due
        System.setProperty("backend.minute.ms", "4000");
        // 100 pays the first 60 minute and leaves 40, which cannot pay a second one.
        BackendServer.shared().store().user(login.getUserId()).balance = 100;
        SignallingServer.setAnswer("accept");
        callAndReachTheRoom("h1001");

        // one minute paid on answering; the next cannot be, so the server closes the call ("noBalance")
        Intent recharge = await(() -> started(com.chat.base.web.WebActivity.class));
        assertTrue(String.valueOf(recharge.getExtras().get("url")), String.valueOf(recharge.getExtras().get("url")).contains("recharge"));
        assertFalse(RtcManager.Companion.getOrCreate().isInChannel());
        assertEquals(40, BackendServer.shared().store().user(login.getUserId()).balance);
        assertNotNull(lastCall("FINISHED"));
    }

    @Test
    public void anIncomingInvitationOpensBeCallAndAnsweringReachesTheRoom() {
        // The invitation must be placed before BeCallActivity is opened from its started intent.
        assertTrue(BackendServer.shared().store().hostCalls("h1002", login.getUserId()));
        open(BeCallActivity.class).findViewById(R.id.flt_accept).performClick();

        Activity room = open(VRoomActivity.class);
        // The host's seat becoming visible marks the room showing the host's video.
        await(() -> room.findViewById(R.id.seat_layout_d).getVisibility() == View.VISIBLE ? true : null);
        assertTrue(RtcManager.Companion.getOrCreate().isInChannel());
    }

    @Test
    public void aTextSentInTheRoomShowsInItsList() {
        // the main screen logs the session's IM account in
        NimSessionManager.SessionManagerHolder.getLoader().login2();
        SignallingServer.setAnswer("accept");
        Activity room = callAndReachTheRoom("h1001");

        ((TextView) room.findViewById(R.id.message_input)).setText("Nice view behind you");
        room.findViewById(R.id.send_button).performClick();
        // the backend sends it through the IM server, which syncs it back to this device
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) room.findViewById(R.id.message_list)).getAdapter()).getData();
        await(() -> shown.stream().anyMatch(m -> "Nice view behind you".equals(((IMMessage) m).getContent())) ? true : null);
    }

    @Test
    public void afterACallTheRecommendationsScreenShowsTheHostTheBackendPicks() {
        // as the calling screen opens it when Luna does not take the call
        ActivityController<RecommendUserActivity> controller = Robolectric.buildActivity(RecommendUserActivity.class,
                new Intent(app, RecommendUserActivity.class).putExtra("userId", "h1001")).setup();
        opened.add(controller);
        Activity screen = controller.get();
        // the stand-in picks the first online host other than the one called
        TextView name = screen.findViewById(R.id.tv_recommend_title);
        // contentEquals because getText returns a CharSequence, not a String.
        await(() -> "Maya".contentEquals(name.getText()) ? true : null);

        screen.findViewById(R.id.tv_recommend_btn).performClick();
        // h1002 is the id of the host the backend picked.
        assertEquals("h1002", await(() -> started(UserHomePageIndexActivity.class)).getStringExtra("userId"));
    }

    /** Calls a host from a list row as the lists do; the host answers and the room shows the host's video. */
    private Activity callAndReachTheRoom(String hostId) {
        ICallActivity.launch(app, hostId, "popular");
        open(ICallActivity.class);
        Activity room = open(VRoomActivity.class);
        await(() -> room.findViewById(R.id.seat_layout_d).getVisibility() == View.VISIBLE ? true : null);
        assertTrue(RtcManager.Companion.getOrCreate().isInChannel());
        return room;
    }

    private MsgCallRecordsModel lastCall(String status) {
        // Assumes the newest record comes first in the first page of "all".
        MsgCallRecordsModel last = repository.getCallRecords("all", 1, 10).blockingFirst().getData().getList().get(0);
        // Null while the newest record has another status, so await keeps polling.
        return status.equals(last.getStatus()) ? last : null;
    }

    /** Waits for the app to start an activity of this class and opens it from the started intent. */
    private <T extends Activity> T open(Class<T> cls) {
        Intent intent = await(() -> started(cls));
        // Built from the started intent itself, so its extras reach the activity.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next started activity of this class (others started before it are passed over), or null. */
    private Intent started(Class<?> cls) {
        Intent next;
        // Intents of other classes are taken off the queue and lost, so a later call cannot find
        // them.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        return null;
    }

    private static <T> T await(Supplier<T> answer) {
        // A 15 s wall-clock deadline; each round idles the main looper 50 ms, then sleeps 20 ms
        // for background threads.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = answer.get();
            // Null means "not yet", which is why boolean checks in these tests return true or
            // null.
            if (value != null) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of another polling round.
                throw new AssertionError(e);
            }
        }
    }
}
