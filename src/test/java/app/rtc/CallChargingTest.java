package app.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.BaseTestApp;
import app.network.GlobalSession;
import app.nim.InitDataStore;
import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import backend.BackendServer;
import com.chat.base.data.model.common.ErrorModel;
import com.elbevo.chat.data.model.call.ChannelModel;
import com.elbevo.chat.data.model.call.MessageEventModel;
import com.elbevo.chat.data.model.login.InitConfigModel;
import com.elbevo.chat.data.model.login.InitModel;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.message.MsgCallRecordsModel;
import com.elbevo.chat.data.model.user.LGModel;
import event.AppEventBus;
import io.agora.rtm.SignallingServer;
import io.reactivex.disposables.Disposable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import session.UserSessionManager;

/** An outgoing call placed by CallController, answered by the other side, paid per minute on the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseTestApp.class)
public class CallChargingTest {
    private ChatRepository repository;
    private LGModel login;
    private final List<String> steps = new CopyOnWriteArrayList<>();
    private final InvitationListener listener = new InvitationListener() {
        public void onAccepted() { steps.add("accepted"); }
        public void onCancelled() { steps.add("cancelled"); }
        public void onInvitationReceived(ChannelModel channel) { steps.add("ringing " + channel.getId()); }
        public void onChannelInfo(ChannelModel channel) { steps.add("channel"); }
        public void onMessage(String message) { steps.add("message " + message); }
        public void onError(int errorCode, ErrorModel errorMsg) { steps.add("error " + errorCode + " " + errorMsg.getErrorMessage()); }
    };

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void setUp() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        GlobalSession.INSTANCE.setCurrentUserId(read(context.getAssets().open("a_12_pull.png")));
        GlobalSession.INSTANCE.setCurrentToken(read(context.getResources().openRawResource(0x7f110004)));
        repository = RepositoryFactory.INSTANCE.createRepository();
        login = repository.register(new RegisterModel(5, null)).blockingFirst().getData();
        UserSessionManager.getInstance().saveLoginModel(login);
        // tests of this JVM share the device, so its account: each test starts it with 100
        BackendServer.shared().store().user(login.getUserId()).balance = 100;

        InitConfigModel config = new InitConfigModel();
        config.setAgoraAppId("app-id");
        InitModel init = new InitModel();
        init.setInitConfig(config);
        InitDataStore.getInstance().saveInitModel(init);
        RtmManager rtm = RtmManager.Companion.getOrCreate();
        rtm.init(context);
        rtm.login(login.getToken(), login.getUserId(), null);
        System.setProperty("agora.peer.delay.ms", "10");
        System.setProperty("backend.minute.ms", "400");
    }

    @After
    public void tearDown() {
        SignallingServer.setAnswer(null);
        System.clearProperty("backend.minute.ms");
        System.clearProperty("agora.peer.delay.ms");
    }

    @Test
    public void anAcceptedCallIsPaidPerMinuteAndClosedForNoBalanceOverRtm() {
        List<MessageEventModel> closes = new CopyOnWriteArrayList<>();
        Disposable subscription = AppEventBus.getInstance().toObservable(MessageEventModel.class).subscribe(closes::add);
        SignallingServer.setAnswer("accept");
        CallController controller = new CallController();
        controller.setListener(listener);
        try {
            // h1001 asks 60 a minute: one minute paid on answering, then the balance cannot pay the next
            controller.sendCallRequest(repository, "1", "h1001", "user", null);
            waitFor(() -> steps.contains("accepted"));
            waitFor(() -> !closes.isEmpty());
        } finally {
            controller.removeListener(listener);
            subscription.dispose();
        }
        assertEquals(70008, closes.get(0).getEventCode());
        assertEquals(40.0, repository.getBalance().blockingFirst().getData().getUserBalance(), 0.0);
        MsgCallRecordsModel record = repository.getCallRecords("all", 1, 10).blockingFirst().getData().getList().get(0);
        assertEquals("h1001", record.getProviderId());
        assertEquals("FINISHED", record.getStatus());
    }

    @Test
    public void aRefusedCallReportsTheRefusalAndIsNotCharged() {
        SignallingServer.setAnswer("refuse");
        CallController controller = new CallController();
        controller.setListener(listener);
        try {
            controller.sendCallRequest(repository, "1", "h1004", "user", null);
            waitFor(() -> steps.stream().anyMatch(s -> s.startsWith("error 1003")));
        } finally {
            controller.removeListener(listener);
        }
        assertTrue(steps.stream().anyMatch(s -> s.startsWith("error 1003") && s.contains("\"reason\":\"1\"")));
        assertEquals(100.0, repository.getBalance().blockingFirst().getData().getUserBalance(), 0.0);
        assertEquals("REJECTED", repository.getCallRecords("all", 1, 10).blockingFirst().getData().getList().get(0).getStatus());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
