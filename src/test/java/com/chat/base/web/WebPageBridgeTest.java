/*
 * Plays a web page's side of the WebActivity bridge. pageCall looks up the "_jsbridge" object on
 * the WebView and invokes its call method reflectively, as page script would. It then polls the
 * WebView's last evaluated JavaScript for a call to the callback name it chose. The tests cover
 * title setting, unknown routes, payment, picture choose-crop-upload, calls with unusual params,
 * and the view's visibility after a load error.
 */
package com.chat.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import backend.BackendServer;

import com.elbevo.chat.data.model.login.RegisterModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.UserSessionManager;

/** A web page's bridge calls (as its script makes them) on the web screen, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void setTitleReachesItsHandlerAndTheTitleBar() throws Exception {
        WebActivity web = openPage();
        // A one-second wait; null here means no callback was evaluated in that time.
        String answer = pageCall(web, "{\"action\":\"/setTitle\",\"params\":{\"title\":\"Terms\"}}", 1_000);
        // the view model took the title: SetTitleHandler answers only when none does
        assertNull(answer);
        assertEquals("Terms", web.binding.toolBar.commonHeaderTitle.getText().toString());
        // a route that no handler has gets the bridge's answer
        assertEquals("NOT_IMPLEMENT", code(pageCall(web, "{\"action\":\"/nope\"}", 10_000)));
    }

    @Test
    public void payEndsUnpaidThroughBilling() throws Exception {
        // Payment needs a logged-in session, so logIn runs before the screen opens.
        logIn();
        WebActivity web = openPage();
        String answer = pageCall(web, "{\"action\":\"/pay\",\"params\":{\"payType\":\"google\","
                + "\"params\":{\"sku\":\"coins_100\",\"orderID\":\"o-1\"}}}", 10_000);
        assertEquals("1", code(answer));
    }

    @Test
    public void chosenPictureIsCroppedUploadedAndItsUrlAnswered() throws Exception {
        logIn();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300x200 JPEG, so a 1:1 crop gives a measurable size change.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picture's path is handed to PictureSelector.choose before the page's request.
        PictureSelector.choose(picture.getPath());
        // Permissions are granted up front so the upload path does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = openPage();

        // Twenty seconds, since the answer comes only after crop and upload.
        String answer = pageCall(web, "{\"action\":\"/chooseAndUpload\",\"params\":{\"withChoose\":true,"
                + "\"enableCrop\":true,\"cropRatioWidth\":1,\"cropRatioHeight\":1}}", 20_000);
        JsonObject result = JsonParser.parseString(answer).getAsJsonObject();
        // one file sent, one URL (the form field beside it is no file)
        assertEquals(1, result.getAsJsonArray("data").size());
        String url = result.getAsJsonArray("data").get(0).getAsJsonObject().get("fileUrl").getAsString();
        // The URL is the assertion message, so a failure shows what came back.
        assertTrue(url, url.startsWith(BackendServer.shared().baseUrl()));
        // the backend keeps what was sent: the picture cropped to 1:1
        Bitmap stored;
        try (InputStream in = new URL(url).openStream()) {
            stored = BitmapFactory.decodeStream(in);
        }
        // A 1:1 crop of 300x200 keeps the shorter side: 200x200.
        assertEquals(200, stored.getWidth());
        assertEquals(200, stored.getHeight());
    }

    @Test
    public void pageCallsWithoutTheUsualDataAreTakenQuietly() throws Exception {
        WebActivity web = openPage();
        // an event whose data is a JSON array is reported as text
        assertNull(pageCall(web, "{\"action\":\"/trackEvent\",\"params\":{\"event\":\"E1\",\"type\":\"click\","
                + "\"params\":\"[1,2]\"}}", 200));
        // a video chat route without its params opens nothing
        assertNull(pageCall(web, "{\"action\":\"/goNative\",\"params\":{\"pageCode\":\"videoChat\"}}", 200));
        // Confirms no activity was started by the videoChat route.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void aPageThatLoadsAfterAFailedOneIsShown() {
        WebActivity web = openPage();
        WebView view = web.binding.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        // An error followed by page finished leaves the view GONE.
        client.onReceivedError(view, WebViewClient.ERROR_CONNECT, "unreachable", "https://example.org/page");
        client.onPageFinished(view, "https://example.org/page");
        assertEquals(View.GONE, view.getVisibility());
        // A fresh start of the same URL clears the error, so the next finish shows the view again.
        client.onPageStarted(view, "https://example.org/page", null);
        client.onPageFinished(view, "https://example.org/page");
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    private static void logIn() {
        ChatRepository repository = RepositoryFactory.INSTANCE.createRepository();
        UserSessionManager.getInstance().saveLoginModel(repository.register(new RegisterModel(5, null)).blockingFirst().getData());
        // User info is stored after the login model, from a call made with the new session.
        UserSessionManager.getInstance().saveUserInfo(repository.getUserInfo().blockingFirst().getData());
    }

    private static WebActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://example.org/page");
        // setup resumes the activity, so the binding and the WebView's bridge are in place.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** _jsbridge.call("call", json, name) as the page's script calls it; the answer, or null when none comes. */
    private static String pageCall(WebActivity web, String json, long waitMs) throws Exception {
        Object bridge = shadowOf(web.binding.webView).getJavascriptInterface("_jsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        // Lets invoke succeed even if the bridge's class is not public.
        call.setAccessible(true);
        // A name unique per call, so an earlier call's callback is never taken as this one's
        // answer.
        String name = "answer" + System.nanoTime();
        call.invoke(bridge, "call", json, name);
        String head = "window[\"" + name + "\"](";
        String js = await(waitMs, () -> {
            String last = shadowOf(web.binding.webView).getLastEvaluatedJavascript();
            return last != null && last.startsWith(head) ? last : null;
        });
        // The text between "(" and the final ")" is a JavaScript literal; wrapping it in brackets
        // lets JSONArray unquote it. For example, window["answerN"]("{\"code\":\"1\"}") yields the
        // string {"code":"1"}.
        return js == null ? null : new JSONArray("[" + js.substring(head.length(), js.length() - 1) + "]").getString(0);
    }

    private static String code(String answer) {
        // Reads code as a string, so a numeric 1 and a quoted "1" both compare as "1".
        return JsonParser.parseString(answer).getAsJsonObject().get("code").getAsString();
    }

    /** Runs the main looper until there is an answer; null after waitMs. */
    private static <T> T await(long waitMs, Supplier<T> answer) throws InterruptedException {
        // Unlike waitFor in the picture test, a timeout returns null instead of failing, so
        // callers can assert that no answer came.
        long end = System.currentTimeMillis() + waitMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        return null;
    }
}
