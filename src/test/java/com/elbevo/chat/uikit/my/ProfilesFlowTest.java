/*
 * Exercises profile, following and settings screens, and the web page bridge, against the shared
 * BackendServer. Before each test the init config is fetched again through LaunchViewModel and a
 * new account is registered with a reset status and saved as the login. The tests open screens
 * with Robolectric, click views, and wait with await until the backend's answer reaches the UI.
 * openSettings and row reach settings rows by position, and page calls the WebView's _jsbridge
 * object through reflection and reads the script the bridge evaluates in reply.
 */
package com.elbevo.chat.uikit.my;

import static app.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.nim.InitDataStore;
import app.repository.RepositoryFactory;
import backend.BackendServer;
import com.chat.base.ui.ContainerActivity;
import com.chat.base.web.WebActivity;
import com.elbevo.chat.R;
import com.elbevo.chat.data.model.INSetFuncInfoModel;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.net.AppViewModelFactory;
import com.elbevo.chat.uikit.contact.IMActivity;
import com.elbevo.chat.uikit.home.MainActivity;
import com.elbevo.chat.uikit.my.adapter.SettingAdapter;
import com.elbevo.chat.uikit.my.fragment.FollowingFragment;
import com.elbevo.chat.uikit.my.fragment.SettingCenterFragment;
import com.elbevo.chat.uikit.my.fragment.SettingLoginFragment;
import com.elbevo.chat.uikit.welcome.LaunchActivity;
import com.elbevo.chat.uikit.welcome.LaunchViewModel;
import java.lang.reflect.Method;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import session.UserSessionManager;

/** A host's profile, the own profile, settings and the web routes to them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesFlowTest {

    /**
     * The test application, used to create the intents and the view model factory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** The launch screen's init data, and a new visitor account (a reset), so no follow of another test is seen. */
    @Before
    public void loggedIn() {
        LaunchViewModel launch = AppViewModelFactory.getInstance(app).create(LaunchViewModel.class);
        // The stored init model is cleared first, so the await below can only finish on the config
        // that this fetch saves.
        InitDataStore.getInstance().saveInitModel(null);
        launch.fetchInitConfig();
        // await is handed null until the condition holds, and it takes the first non-null value as
        // its result; the ternaries elsewhere in this class rely on that.
        await(() -> InitDataStore.getInstance().getInitModel());
        RegisterModel fresh = new RegisterModel(5, null);
        fresh.setResetStatus(1);
        UserSessionManager.getInstance().saveLoginModel(
                RepositoryFactory.INSTANCE.createRepository().register(fresh).blockingFirst().getData());
    }

    @Test
    public void hostProfileShowsTheHostAndFollowingPutsItInTheFollowingList() {
        // The profile screen reads the host's id from the userId extra.
        UserHomePageIndexActivity profile = Robolectric.buildActivity(UserHomePageIndexActivity.class,
                new Intent(app, UserHomePageIndexActivity.class).putExtra("userId", "h1001")).setup().get();
        TextView name = profile.findViewById(R.id.tv_anchor_nickname);
        await(() -> name.getText().length() > 0 ? true : null);
        assertEquals("Luna", name.getText().toString());

        profile.findViewById(R.id.clt_anchor_follow).performClick();
        TextView follow = profile.findViewById(R.id.tv_anchor_follow);
        String followed = profile.getString(R.string.user_follow_success);
        // The follow label changes to the success string only after the backend has accepted the
        // follow.
        await(() -> followed.contentEquals(follow.getText()) ? true : null);

        // ContainerActivity hosts the fragment named by the class name in its fragment extra.
        Activity following = Robolectric.buildActivity(ContainerActivity.class, new Intent(app, ContainerActivity.class)
                .putExtra("fragment", FollowingFragment.class.getCanonicalName())).setup().get();
        // The account is new, so the only entry the following list can have is the host followed
        // just above.
        TextView row = await(() -> (TextView) following.findViewById(R.id.tv_name));
        assertEquals("Luna", row.getText().toString());
    }

    @Test
    public void editingTheOwnProfileSavesThroughTheBackend() throws Exception {
        String me = UserSessionManager.getInstance().getLoginModel().getUserId();
        ActivityController<SelfInfoActivity> self = Robolectric.buildActivity(SelfInfoActivity.class,
                new Intent(app, SelfInfoActivity.class).putExtra("userId", me)).setup();
        TextView name = self.get().findViewById(R.id.user_info_tv_nickname);
        await(() -> name.getText().length() > 0 ? true : null);

        // the edit button opens the init data's edit page; the page saves through its bridge's request
        self.get().findViewById(R.id.user_iv_edit).performClick();
        // getNextStartedActivity consumes the intent, so every later call sees only intents
        // started after this one.
        Intent toEdit = shadowOf(self.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), toEdit.getComponent().getClassName());
        assertEquals(InitDataStore.getInstance().getInitModel().getInitConfig().getUserInfoEdit(), toEdit.getStringExtra("url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, toEdit).setup().get();
        // The profile is paused while the page is on top and resumed once the page finishes, which
        // is the moment the test expects it to load again.
        self.pause();
        // An empty nickname is rejected, and the bridge's answer carries the backend's error text.
        assertTrue(page("request", page, "{\"url\":\"/api/v1/ums/info/updateUserInfo\",\"params\":{\"nickName\":\"\"}}")
                .contains("nickname cannot be empty"));
        assertTrue(page("request", page, "{\"url\":\"/api/v1/ums/info/updateUserInfo\",\"params\":"
                + "{\"nickName\":\"Mia Rose\",\"selfIntroduction\":\"Hiking and jazz\"}}").contains("\"code\":200"));

        // back from the page, the profile loads again and shows what the backend saved
        page.finish();
        // Resuming is the step that makes the profile request the saved data again.
        self.resume();
        await(() -> "Mia Rose".contentEquals(name.getText()) ? true : null);
        assertEquals("Hiking and jazz", ((TextView) self.get().findViewById(R.id.user_info_tv_desc)).getText().toString());
    }

    @Test
    public void loggingOutFromSettingsClearsTheSessionAndOpensTheLaunchScreen() {
        // the main screen below the settings ends the session (event 70010) as on any log-in end
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity settings = openSettings();
        SettingAdapter adapter = (SettingAdapter) ((RecyclerView) settings.findViewById(R.id.setting_rlv)).getAdapter();
        // Finds the position of the logout row by its item type instead of relying on a fixed
        // index.
        int logout = 0;
        while (adapter.getData().get(logout).getItemType() != INSetFuncInfoModel.LOGOUT) logout++;

        row(settings, logout).performClick();
        // The settings screen, not the main screen, records the start of the launch screen.
        Intent next = await(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void settingsRowsShowTheMatchCardsAndOpenTheirPages() {
        Activity settings = openSettings();
        // the rows of the seed's menu: language, match cards, notifications, bind account
        // a new user's archives hold 3 match cards
        await(() -> "x3".contentEquals(((TextView) row(settings, 1).findViewById(R.id.tv_desc)).getText()) ? true : null);

        row(settings, 1).performClick();
        // Each click is read right away: the row starts its screen without waiting for the
        // backend.
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(InitDataStore.getInstance().getInitModel().getInitConfig().getInsufficientMatchingCards(), page.getStringExtra("url"));

        row(settings, 2).performClick();
        Intent notices = shadowOf(settings).getNextStartedActivity();
        assertEquals(IMActivity.class.getName(), notices.getComponent().getClassName());
        // The notices row opens a chat with the init data's system notice id as the contact.
        assertEquals(InitDataStore.getInstance().getInitModel().getSystemNotifyId(), notices.getStringExtra("contactId"));

        row(settings, 3).performClick();
        Intent binding = shadowOf(settings).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals(SettingLoginFragment.class.getCanonicalName(), binding.getStringExtra("fragment"));
    }

    /** The settings page as the Me tab opens it (menu code 21418), with its rows loaded. */
    private Activity openSettings() {
        Bundle args = new Bundle();
        // The menu code travels inside a Bundle under the bundle extra, not as a top-level intent
        // extra.
        args.putString("code", "21418");
        Activity settings = Robolectric.buildActivity(ContainerActivity.class, new Intent(app, ContainerActivity.class)
                .putExtra("fragment", SettingCenterFragment.class.getCanonicalName()).putExtra("bundle", args)).setup().get();
        RecyclerView list = settings.findViewById(R.id.setting_rlv);
        // The row list is empty until the backend answers, so the helper returns only once rows
        // are present.
        await(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        return settings;
    }

    /** Row N of the settings list, laid out on a phone-sized screen. */
    private static View row(Activity settings, int n) {
        RecyclerView list = settings.findViewById(R.id.setting_rlv);
        // A RecyclerView has no view holder for a position until it has been measured and laid out
        // with that position on screen, so the list is scrolled, then measured and laid out at 720
        // by 1280 by hand before the holder is looked up.
        list.scrollToPosition(n);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    @Test
    public void providerHomeRouteOpensTheHostsProfile() throws Exception {
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://example.org/page")).setup().get();
        // The route the page asks for is passed as the action of a call message.
        page("call", page, "{\"action\":\"/providerHome\",\"params\":{\"userId\":\"h1001\"}}");
        Intent next = await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(UserHomePageIndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h1001", next.getStringExtra("userId"));
    }

    /** _jsbridge.call(method, json, name) as the page's script calls it; the answer, or "" when none comes in a second. */
    private static String page(String method, WebActivity web, String json) throws Exception {
        // Gets the object the page registered under _jsbridge from Robolectric's record of the
        // WebView's interfaces.
        Object bridge = shadowOf(web.binding.webView).getJavascriptInterface("_jsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        call.setAccessible(true);
        // A new callback name each time keeps an answer left over from an earlier call from
        // matching this one.
        String name = "answer" + System.nanoTime();
        call.invoke(bridge, method, json, name);
        String head = "window[\"" + name + "\"](";
        // A call message waits 1 s because it may not answer at all; a request gets 10 s to reach
        // the backend and come back.
        long end = System.currentTimeMillis() + ("call".equals(method) ? 1_000 : 10_000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(web.binding.webView).getLastEvaluatedJavascript();
            if (js != null && js.startsWith(head)) {
                // For js = window["answer1"]("{\"code\":200}"), the text between the head and the
                // final parenthesis is a JS string literal; wrapped as ["..."] it parses as a
                // one-element JSON array, and getString(0) returns the unescaped answer
                // {"code":200}.
                return new JSONArray("[" + js.substring(head.length(), js.length() - 1) + "]").getString(0);
            }
            Thread.sleep(20);
        }
        return "";
    }
}
