/*
 * Drives UrlOpener with JSON bridge calls of the form {action, params} and checks the result code
 * each route answers with. One test instead opens a plain web URL from a screen. The tests run
 * with LaunchActivityTest.DeviceApp as the application, and the shared BackendServer is touched
 * once before any of them.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.chat.base.web.WebActivity;
import com.chat.base.web.jsondata.ResultModel;
import com.elbevo.chat.uikit.welcome.LaunchActivityTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A page's bridge call reaches the handler that MyApp.registerRoutes put under its path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LaunchActivityTest.DeviceApp.class)
public class UrlOpenerTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    /**
     * Asserting one code right after dispatch returns means each route must answer synchronously
     * and exactly once; a route that replies later or twice fails here.
     */
    private String dispatch(String json) {
        Context context = RuntimeEnvironment.getApplication();
        List<String> codes = new ArrayList<>();
        UrlOpener.dispatch(context, json, result -> codes.add(result.getCode()));
        assertEquals(1, codes.size());
        return codes.get(0);
    }

    @Test
    public void blankSkuListIsAnsweredWithFailBeforeBilling() {
        assertEquals(ResultModel.FAIL, dispatch("{\"action\":\"/getGoodsList\",\"params\":{\"skuList\":\"\"}}"));
    }

    @Test
    public void payWithAnotherPayTypeIsRefused() {
        assertEquals(ResultModel.FAIL, dispatch("{\"action\":\"/pay\",\"params\":{\"payType\":\"card\"}}"));
    }

    @Test
    public void webPageOpensTheWebScreen() {
        // A real Activity built by Robolectric lets its shadow record the Intent that open starts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlOpener.open(screen, "https://example.com/agreement.html", null));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/agreement.html", next.getStringExtra("url"));
    }

    @Test
    public void unregisteredPathIsNotImplemented() {
        // An action with no handler still calls back once, with the code NOT_IMPLEMENT rather than
        // FAIL.
        assertEquals("NOT_IMPLEMENT", dispatch("{\"action\":\"/noSuchRoute\"}"));
    }
}
