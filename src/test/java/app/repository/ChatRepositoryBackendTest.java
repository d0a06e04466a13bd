/*
 * Each test builds a fresh repository and makes real round trips to the shared backend. A visitor
 * registers and its token fetches the user's own info. Following and unfollowing a host shows up
 * in the follow list. An unknown token yields failure 6001 and one login-state event 70010. An
 * unserved path becomes the app's FAIL result carrying the interface-not-found text. setUp resets
 * the language, token and session key values before the repository is made. Results come through
 * blockingFirst or callbacks asserted right after subscribe, so the tests rely on those callbacks
 * running before subscribe returns.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import api.ApiService;
import app.network.GlobalSession;
import app.network.MessageListCallback;
import app.network.ResponseObserver;
import app.network.RetrofitClient;
import backend.BackendServer;
import com.chat.base.R;
import com.chat.base.basic.BasicApplication;
import com.chat.base.data.model.common.BaseResponse;
import com.chat.base.data.model.common.CommonParams;
import com.chat.base.data.model.user.LoginStateModel;
import com.chat.base.web.jsondata.ResultModel;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.user.HsUserInfoModel;
import com.elbevo.chat.data.model.user.LGModel;
import com.elbevo.chat.data.model.user.MyFollowModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import event.AppEventBus;
import io.reactivex.disposables.Disposable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import remote.repository.ApiRepository;
import session.UserSessionManager;

/**
 * The app's own RetrofitClient, Retrofit service, adapter and ChatRepository (from RepositoryFactory) against the backend
 * stand-in, with the encrypted, signed requests HeaderInterceptor builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatRepositoryBackendTest.DeviceApp.class)
public class ChatRepositoryBackendTest {
    /**
     * Static because the backend is started once per class and its baseUrl is read by a later
     * test.
     */
    private static BackendServer server;

    private ChatRepository repository;

    @BeforeClass
    public static void startBackend() {
        // one stand-in per JVM; it sets app.base.url before RetrofitClient is first built
        server = BackendServer.shared();
    }

    @Before
    public void setUp() throws IOException {
        // BasicApplication has set the device values; the chosen language and the RSA keys the
        // app ships with (MyApp.initAppResources) are the rest of what a started app has.
        BasicApplication.Companion.setAppLanguage("en");
        // Empty token, so a test only has a session after it saves a login model.
        CommonParams.token = "";
        Context context = RuntimeEnvironment.getApplication();
        // read trims both values, so a trailing newline in the asset or raw resource does not end
        // up in the session.
        GlobalSession.INSTANCE.setCurrentUserId(read(context.getAssets().open("a_12_pull.png")));
        GlobalSession.INSTANCE.setCurrentToken(read(context.getResources().openRawResource(0x7f110004)));

        // Created after the session values are set, once per test.
        repository = RepositoryFactory.INSTANCE.createRepository();
    }

    @Test
    public void visitorLoginThenItsTokenFetchesTheUserInfo() {
        // blockingFirst waits for the first response, so the assertions see the finished login.
        BaseResponse<LGModel> login = repository.register(new RegisterModel(5, null)).blockingFirst();
        assertEquals(200, login.getCode());
        LGModel session = login.getData();
        assertNotNull(session.getToken());

        // Saving the login model makes its token the one the next request carries; the user-id
        // check proves the info belongs to that session.
        UserSessionManager.getInstance().saveLoginModel(session);
        BaseResponse<HsUserInfoModel> info = repository.getUserInfo().blockingFirst();
        assertEquals(200, info.getCode());
        assertEquals(session.getUserId(), info.getData().getUserId());
    }

    @Test
    public void followThenUnfollowChangesTheFollowList() {
        // A fresh visitor starts with no follows, which the size-1 check below relies on.
        UserSessionManager.getInstance().saveLoginModel(
                repository.register(new RegisterModel(5, null)).blockingFirst().getData());
        Map<String, String> page = new HashMap<>();
        page.put("pageNum", "1");
        page.put("pageSize", "5");
        // The first user on page 1 (page size 5) serves as the host to follow.
        String hostId = repository.getPerList(page).blockingFirst().getData().getList().get(0).getUserId();

        // status 0 follows, 1 unfollows (ApiService.submitStatus)
        assertEquals(200, repository.submitStatus(hostId, 0).blockingFirst().getCode());
        // Exactly one follow, and it is the host just followed.
        List<MyFollowModel> follows = repository.getMyFollows(1, 20).blockingFirst().getData().getList();
        assertEquals(1, follows.size());
        assertEquals(hostId, follows.get(0).getToUserId());

        assertEquals(200, repository.submitStatus(hostId, 1).blockingFirst().getCode());
        // After unfollowing, the list is empty again.
        assertTrue(repository.getMyFollows(1, 20).blockingFirst().getData().getList().isEmpty());
    }

    @Test
    public void unknownTokenFailsAndAsksForANewLogin() {
        // A token the backend does not know.
        CommonParams.token = "no-such-token";
        List<Integer> codes = new ArrayList<>();
        // Records the code of every login-state event; disposed in finally so later tests do not
        // add to this list.
        Disposable events = AppEventBus.getInstance().toObservable(LoginStateModel.class).subscribe(e -> codes.add(e.getCode()));
        // A mutable holder, since the anonymous callback can only capture effectively final
        // locals.
        Failure failure = new Failure();
        try {
            repository.getUserInfo().subscribe(new MessageListCallback<HsUserInfoModel>() {
                @Override
                public void onSuccess(HsUserInfoModel info) {
                    // A success stores 200, so the 6001 assertion fails visibly instead of passing
                    // on a default.
                    failure.code = 200;
                }

                @Override
                public void onFailure(int code, String message) {
                    failure.code = code;
                    failure.message = message;
                }
            });
        } finally {
            events.dispose();
        }
        // The rejected token gives failure 6001 with a non-empty message and exactly one 70010
        // event.
        assertEquals(6001, failure.code);
        assertTrue(failure.message, failure.message != null && !failure.message.isEmpty());
        assertEquals(List.of(70010), codes);
    }

    @Test
    public void unservedPathBecomesTheAppsFailResult() {
        // Goes through ApiRepository on the Retrofit service directly, not through ChatRepository.
        ApiRepository web = ApiRepository.getInstance(RetrofitClient.getInstance().create(ApiService.class));
        List<String> results = new ArrayList<>();
        // A full url on the backend that no route serves.
        web.sendRequest(server.baseUrl() + "api/v1/no/such/path", new JsonObject()).subscribe(new ResponseObserver() {
            @Override
            public void onResult(String result) {
                results.add(result);
            }
        });
        // Exactly one result is delivered for the failed request.
        assertEquals(1, results.size());
        JsonObject fail = JsonParser.parseString(results.get(0)).getAsJsonObject();
        // The result is JSON whose code is ResultModel.FAIL and whose msg is the app's localized
        // interface-not-found string.
        assertEquals(ResultModel.FAIL, fail.get("code").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.base_interface_not_found),
                fail.get("msg").getAsString());
    }

    /** The base application on a device that has an Android id, as every phone does. */
    public static final class DeviceApp extends BasicApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate so the id is already in place while BasicApplication
            // starts.
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a9e81d04b7c");
            super.onCreate();
        }
    }

    /**
     * Closes the stream after reading it; trim drops surrounding whitespace such as a final
     * newline.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    /**
     * code stays 0 and message null until a callback fills them.
     */
    static final class Failure {
        int code;
        String message;
    }
}
