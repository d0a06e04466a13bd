/*
 * Drives RtmManager through the test RTM client. setUp stores an init config with an Agora app id
 * and initialises the shared manager, then each test delivers server messages or a remote
 * invitation as if they came over the network. A match notice must reach listeners with its
 * payload typed as SignallingMatchModel. Of two channel-close events, only the one with reason
 * noBalance is posted to AppEventBus, as code 70008. An incoming invitation is posted as 70005,
 * and CallInvitationManager can then refuse it by its order id. The manager and bus are shared
 * singletons, so every listener and subscription is removed in a finally block.
 */
package app.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.BaseTestApp;
import app.nim.InitDataStore;
import app.network.ResultCallback2;
import com.chat.base.data.model.common.ErrorModel;
import com.elbevo.chat.data.model.call.InvitationEventModel;
import com.elbevo.chat.data.model.call.MessageEventModel;
import com.elbevo.chat.data.model.call.SignallingMatchModel;
import com.elbevo.chat.data.model.call.SignallingNotifyModel;
import com.elbevo.chat.data.model.login.InitConfigModel;
import com.elbevo.chat.data.model.login.InitModel;
import backend.BackendServer;
import event.AppEventBus;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmMessage;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseTestApp.class)
public class RtmManagerTest {

    /**
     * The shared instance from getOrCreate, initialised again before every test.
     */
    private RtmManager manager;

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void setUp() {
        // The config is stored before init so the manager can find the Agora app id when it
        // starts.
        InitConfigModel config = new InitConfigModel();
        config.setAgoraAppId("app-id");
        InitModel init = new InitModel();
        init.setInitConfig(config);
        InitDataStore.getInstance().saveInitModel(init);
        manager = RtmManager.Companion.getOrCreate();
        manager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Wraps the text in an RtmMessage and delivers it to the manager as coming from peer "server".
     */
    private void receive(String text) {
        RtmMessage message = new RtmMessage();
        message.setText(text);
        manager.getRtmClient().deliver(message, "server");
    }

    @Test
    public void aMatchNoticeReachesTheListenersWithItsTypedPayload() {
        List<SignallingNotifyModel<?>> notices = new ArrayList<>();
        // The lambda adds every notice, so the count shows how many were delivered.
        SignallingListener listener = notices::add;
        manager.addListener(listener);
        try {
            // Lower-case event type whose payload carries only channelId.
            receive("{\"eventType\":\"rtc_match_notify\",\"payload\":{\"channelId\":\"c9\"}}");
        } finally {
            manager.removeListener(listener);
        }

        // One notice, and its payload casts to SignallingMatchModel with channelId c9.
        assertEquals(1, notices.size());
        assertEquals("c9", ((SignallingMatchModel) notices.get(0).getPayload()).getChannelId());
    }

    @Test
    public void aChannelClosedForNoBalanceIsPostedAs70008AndOtherReasonsAreDropped() {
        List<MessageEventModel> events = new ArrayList<>();
        Disposable subscription = AppEventBus.getInstance().toObservable(MessageEventModel.class).subscribe(events::add);
        try {
            // Same event type twice; only the reason differs (noBalance against timeout).
            receive("{\"eventType\":\"RTC_CHANNEL_CLOSE\",\"payload\":{\"reason\":\"noBalance\",\"channelName\":\"room1\"}}");
            receive("{\"eventType\":\"RTC_CHANNEL_CLOSE\",\"payload\":{\"reason\":\"timeout\",\"channelName\":\"room2\"}}");
        } finally {
            subscription.dispose();
        }

        // Only the noBalance close is posted, with code 70008 and its channel name room1.
        assertEquals(1, events.size());
        assertEquals(70008, events.get(0).getEventCode());
        assertEquals("room1", events.get(0).getChannelName());
    }

    @Test
    public void aReceivedInvitationOpensTheIncomingCallAndCanBeRefusedByItsOrder() {
        CallInvitationManager invitations = CallInvitationManager.getInstance();
        List<InvitationEventModel> events = new ArrayList<>();
        Disposable subscription = AppEventBus.getInstance().toObservable(InvitationEventModel.class).subscribe(events::add);
        try {
            // The invitation comes from caller1 with JSON content holding the order id and caller
            // id.
            manager.getRtmClient().getRtmCallManager()
                    .deliver(new RemoteInvitation("caller1", "{\"orderId\":\"o7\",\"fromUserId\":\"caller1\"}"));
        } finally {
            subscription.dispose();
        }
        assertEquals(1, events.size());
        // Posted once as 70005, with the order id read from the invitation content.
        assertEquals(70005, events.get(0).getEventCode());
        assertEquals("o7", events.get(0).getChannelInfo().getOrderId());
        // The invitation stays active until it is answered.
        assertTrue(invitations.hasActiveInvitation());

        List<String> outcome = new ArrayList<>();
        // Refuses by the order id from the invitation content; the callback records success or the
        // error code.
        invitations.refuseInvitationByOrderId("o7", new ResultCallback2<Void>() {
            @Override
            public void onSuccess(Void data) {
                outcome.add("refused");
            }

            @Override
            public void onError(ErrorModel error) {
                outcome.add("error " + error.getErrorCode());
            }
        });
        // Refused with no error before the call returns, and no invitation is active afterwards.
        assertEquals(List.of("refused"), outcome);
        assertTrue(!invitations.hasActiveInvitation());
    }
}
