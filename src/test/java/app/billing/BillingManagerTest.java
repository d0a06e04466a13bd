package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.BaseTestApp;
import app.billing.listener.BillingListener;
import app.config.GoogleConfig;
import app.nim.InitDataStore;
import backend.BackendServer;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.elbevo.chat.data.model.login.InitConfigModel;
import com.elbevo.chat.data.model.login.InitModel;
import com.elbevo.chat.data.model.order.OrderModel;
import com.elbevo.chat.data.model.user.HsUserInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import session.UserSessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseTestApp.class)
public class BillingManagerTest {

    /**
     * Appends one line per callback in arrival order; a stray onPaySuccess would add "paid" and
     * break the exact-list assertions.
     */
    static class Recorder implements BillingListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onPaySuccess() {
            events.add("paid");
        }

        @Override
        public void onError(int code, String msg, int action) {
            events.add("error " + code + " action " + action);
        }

        @Override
        public void onSkuDetails(List<OrderModel> skuList) {
            events.add("skus " + skuList.size());
        }
    }

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
        GoogleConfig.debug = true;
    }

    @After
    public void tearDown() {
        // Clears the seeded purchase and destroys the manager so one test's purchase and listener
        // do not reach the next test.
        BillingClient.setOwnedPurchasesForTest(Collections.emptyList());
        BillingManager.getInstance().destroy();
    }

    @Test
    public void aPurchaseFlowThatIsNotPaidEndsInAnErrorAndNeverInPaySuccess() {
        HsUserInfoModel user = new HsUserInfoModel();
        user.setUserId("u1");
        UserSessionManager.getInstance().saveUserInfo(user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Recorder recorder = new Recorder();
        BillingManager manager = BillingManager.getInstance();
        manager.addListener(recorder);
        manager.pay(activity, "gold_100", "order-1");
        // Runs everything posted to the main looper, so listener calls queued there arrive before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one error and no "paid": an unpaid flow must end in onError only.
        assertEquals(Collections.singletonList("error 1 action 2"), recorder.events);
    }

    @Test
    public void anUnacknowledgedPurchaseTheServerDoesNotVerifyIsNotConsumedNorCredited() throws Exception {
        Purchase purchase = new Purchase(
                "{\"purchaseToken\":\"t1\",\"acknowledged\":false,\"obfuscatedAccountId\":\"u1\"}", "sig");
        // Seeded before getInstance, so the purchase is already owned when the manager queries it.
        BillingClient.setOwnedPurchasesForTest(Collections.singletonList(purchase));
        InitModel init = new InitModel();
        init.setInitConfig(new InitConfigModel());
        InitDataStore.getInstance().saveInitModel(init);

        Recorder recorder = new Recorder();
        BillingManager manager = BillingManager.getInstance();
        manager.addListener(recorder);
        // The check runs off the test thread, so this polls up to 100 times, 50 ms apart (about 5
        // s), idling the looper until the first event is recorded.
        for (int i = 0; i < 100 && recorder.events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(Collections.singletonList("error 1003 action 0"), recorder.events);
        // The unverified purchase is left for a later retry rather than consumed.
        assertTrue(manager.getRetryPending());
    }
}
