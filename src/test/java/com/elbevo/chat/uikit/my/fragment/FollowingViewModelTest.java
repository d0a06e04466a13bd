/*
 * Runs FollowingViewModel against the shared BackendServer with a real repository. setUp sets the
 * language, clears the token, loads the user id and token that GlobalSession sends from an app
 * asset and a raw resource, and registers and saves a new login. The test follows one host,
 * refreshes page 1, then loads page 2, and reads the view model's hasData, page and follows after
 * each load. await runs the main looper until hasData has a value, for at most 10 s.
 */
package com.elbevo.chat.uikit.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import app.network.GlobalSession;
import app.repository.ChatRepository;
import app.repository.ChatRepositoryBackendTest;
import app.repository.RepositoryFactory;
import backend.BackendServer;
import com.chat.base.basic.BasicApplication;
import com.chat.base.data.model.common.CommonParams;
import com.elbevo.chat.data.model.login.RegisterModel;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import session.UserSessionManager;

/**
 * The following list's paging rule, against the backend stand-in: a load-more page that comes back
 * empty steps the page number back, so the next load-more asks for the same page again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatRepositoryBackendTest.DeviceApp.class)
public class FollowingViewModelTest {

    /**
     * Shared by the test and the view model, so both send the same session.
     */
    private ChatRepository repository;

    @BeforeClass
    public static void startBackend() {
        // one stand-in per JVM; it sets app.base.url before RetrofitClient is first built
        BackendServer.shared();
    }

    @Before
    public void setUp() throws IOException {
        BasicApplication.Companion.setAppLanguage("en");
        CommonParams.token = "";
        Context context = RuntimeEnvironment.getApplication();
        GlobalSession.INSTANCE.setCurrentUserId(read(context.getAssets().open("a_12_pull.png")));
        // Both values are the text of those files with surrounding whitespace trimmed.
        GlobalSession.INSTANCE.setCurrentToken(read(context.getResources().openRawResource(com.elbevo.chat.R.raw.app_key)));
        repository = RepositoryFactory.INSTANCE.createRepository();
        UserSessionManager.getInstance().saveLoginModel(
                repository.register(new RegisterModel(5, null)).blockingFirst().getData());
    }

    @Test
    public void emptyLoadMorePageStepsThePageBack() throws InterruptedException {
        Map<String, String> hosts = new HashMap<>();
        hosts.put("pageNum", "1");
        hosts.put("pageSize", "5");
        // Takes the first host on the first page of five.
        String hostId = repository.getPerList(hosts).blockingFirst().getData().getList().get(0).getUserId();
        // After this call the following list holds exactly one user, as the checks after the
        // refresh show.
        assertEquals(200, repository.submitStatus(hostId, 0).blockingFirst().getCode());

        FollowingViewModel viewModel = new FollowingViewModel(RuntimeEnvironment.getApplication(), repository);
        viewModel.refresh(1);
        // hasData turns TRUE when page 1 comes back with the followed host.
        assertEquals(Boolean.TRUE, await(viewModel.getHasData()));
        assertEquals(1, viewModel.getFollows().size());
        assertEquals(1, viewModel.getPage());

        // Cleared so that await waits for the load-more's own result instead of returning the TRUE
        // left from the refresh.
        viewModel.getHasData().setValue(null);
        viewModel.loadNextPage(2);
        assertEquals(Boolean.FALSE, await(viewModel.getHasData()));
        // Page 2 comes back empty, so the page number steps back from 2 to 1 and the loaded
        // follows stay unchanged.
        assertEquals(1, viewModel.getPage());
        assertEquals(1, viewModel.getFollows().size());
    }

    private static Boolean await(MutableLiveData<Boolean> data) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Runs the looper and sleeps 20 ms each round, so the network answer can reach the main
        // thread and set the value.
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails with a message when no value arrived within the 10 s.
        assertNotNull("no page result", data.getValue());
        return data.getValue();
    }

    private static String read(InputStream in) throws IOException {
        // The try block closes the stream even if reading fails.
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
