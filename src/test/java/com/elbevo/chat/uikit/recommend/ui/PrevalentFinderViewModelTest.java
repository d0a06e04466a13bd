/*
 * Tests PrevalentFinderViewModel's paging and filter rules against the shared BackendServer.
 * RxJava's io scheduler is swapped for trampoline, so every request completes on the calling
 * thread. setUp registers a visitor account, builds the view model with the real repository and
 * touches its UI events. Each test then calls the view model or posts a filter event on
 * AppEventBus, drains the main looper with idle(), and compares list sizes with totals read
 * directly through hostsSpeaking(). tearDown resets the RxJava plugins so later tests get real
 * schedulers.
 */
package com.elbevo.chat.uikit.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import app.BaseTestApp;
import app.network.GlobalSession;
import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import backend.BackendServer;
import com.chat.base.data.model.common.CommonParams;
import com.elbevo.chat.data.model.FilterEventModel;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.pervalent.PerFilterProModel;
import event.AppEventBus;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import session.UserSessionManager;

/**
 * The discover list's paging and filter rules against the backend stand-in (its seeded hosts speak
 * several languages).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseTestApp.class)
public class PrevalentFinderViewModelTest {
    /** The view model's page size. */
    private static final int PAGE = 20;

    private PrevalentFinderViewModel viewModel;
    private ChatRepository repository;

    @BeforeClass
    public static void startBackend() {
        // one stand-in per JVM; it sets app.base.url before RetrofitClient is first built
        BackendServer.shared();
    }

    @Before
    public void setUp() throws IOException {
        // requests run on the calling thread, so each call has its answer when it returns
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Clears the static token so the registration below does not start out carrying a token
        // left by an earlier test.
        CommonParams.token = "";
        Context context = RuntimeEnvironment.getApplication();
        GlobalSession.INSTANCE.setCurrentUserId(read(context.getAssets().open("a_12_pull.png")));
        GlobalSession.INSTANCE.setCurrentToken(read(context.getResources().openRawResource(0x7f110004)));
        repository = RepositoryFactory.INSTANCE.createRepository();
        // The blocking call returns the new login, which is saved as the current session before
        // the view model is built.
        UserSessionManager.getInstance().saveLoginModel(
                repository.register(new RegisterModel(5, null)).blockingFirst().getData());

        viewModel = new PrevalentFinderViewModel((Application) context, repository);
        // as the screen does before any request: it observes the UI events
        viewModel.getUiChangeLiveData().getErrorMessageEvent();
        viewModel.getUiChangeLiveData().getHideLoadingEvent();
    }

    @After
    public void tearDown() {
        viewModel.onWindowTypeChanged();
        RxJavaPlugins.reset();
    }

    @Test
    public void emptyNextPageKeepsTheListAndStepsThePageBack() {
        // The paging check needs more hosts than one page holds.
        int all = hostsSpeaking("");
        assertTrue(all > PAGE);
        viewModel.refresh(1);
        idle();
        assertEquals(PAGE, viewModel.getFinderList().size());
        // After a full first page, the loading flag is true, which means more pages may follow.
        assertTrue(viewModel.getLoadingLiveData().getValue());
        int pages = 1;
        // The page count is capped at 10 in case the list never grows. For example, 35 hosts take
        // page 1 (20 rows) plus one loadNextPage, ending with pages = 2.
        while (viewModel.getFinderList().size() < all && pages < 10) {
            viewModel.loadNextPage(2);
            idle();
            pages++;
        }
        assertEquals(all, viewModel.getFinderList().size());

        // Asks for one page past the end. The empty answer turns the loading flag false, leaves
        // the page number at the last full page (2 in the example, not 3) and keeps the list as it
        // was.
        viewModel.loadNextPage(2);
        idle();
        assertFalse(viewModel.getLoadingLiveData().getValue());
        assertEquals(pages, viewModel.getPageNum());
        assertEquals(all, viewModel.getFinderList().size());
    }

    @Test
    public void languageFilterEventReloadsOnlyThatLanguage() {
        viewModel.onInitData();
        int all = hostsSpeaking("");
        // a seeded language some, but not all, of the hosts this user sees speak
        String language = null;
        // Tries the candidates in order and keeps the first one that some but not all hosts speak,
        // so filtering visibly narrows the list.
        for (String candidate : new String[] {"es", "pt", "ar", "hi", "id", "en"}) {
            int count = hostsSpeaking(candidate);
            if (count > 0 && count < all) {
                language = candidate;
                break;
            }
        }
        assertTrue(language != null);
        PerFilterProModel choice = new PerFilterProModel(PerFilterProModel.FILTER_LANGUAGE);
        choice.setDictKey(language);

        // A filter event of type 0 with one language choice; the view model reloads, and its list
        // size must equal the backend's count for that language.
        AppEventBus.getInstance().post(new FilterEventModel(0, Collections.singletonList(choice)));
        idle();
        assertEquals(hostsSpeaking(language), viewModel.getFinderList().size());

        // an empty selection clears the filter again
        AppEventBus.getInstance().post(new FilterEventModel(0, Collections.emptyList()));
        idle();
        // Once the filter is cleared, the first page of all hosts comes back: 35 hosts would give
        // 20 rows, and 12 hosts would give 12.
        assertEquals(Math.min(all, PAGE), viewModel.getFinderList().size());
    }

    /** How many discover hosts the backend has for this language ("" = any). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private int hostsSpeaking(String language) {
        Map<String, Object> filter = new HashMap<>();
        if (!language.isEmpty()) {
            filter.put("language", language);
        }
        Map<String, Object> params = new HashMap<>();
        // Same shape as the app's request: the filter map nested under "parmas", page numbers as
        // ints, and a raw cast to the declared Map<String, String>.
        params.put("parmas", filter);
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        // the app sends the filter as a nested map and the page as numbers (PrevalentFinderViewModel.buildParams)
        Map<String, String> body = (Map) params;
        // Only the total is used, so the page size of 100 does not limit the count.
        return repository.getFinders(body).blockingFirst().getData().getTotal();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            // Decoded as UTF-8 and trimmed so a trailing newline does not end up in the value;
            // try-with-resources closes the stream.
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
