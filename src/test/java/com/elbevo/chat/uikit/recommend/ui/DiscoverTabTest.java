/*
 * Drives the main screen's Discover tab end to end under Robolectric against the shared
 * BackendServer. Each test registers a visitor account through the app's repository, gives it a
 * language on the server, then goes through LaunchActivity, dismissing the upgrade dialog, and
 * builds MainActivity from the intent the launch screen started. A test picks a Discover page with
 * page(), polls with await() until the UI shows the backend's answer, and compares it with direct
 * repository calls made through finders(). settle() both drains the main looper and sleeps, so
 * replies from background threads can land between polls.
 */
package com.elbevo.chat.uikit.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.activity.ActivityManager;
import app.filter.FilterDialog;
import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import app.upgrade.UpgradeDialog;
import backend.BackendServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.base.data.model.common.PageListModel;
import com.elbevo.chat.R;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.pervalent.PerFilterProModel;
import com.elbevo.chat.data.model.pervalent.PerFinderModel;
import com.elbevo.chat.data.model.user.LGModel;
import com.elbevo.chat.data.model.videos.VideosVideoModel;
import com.elbevo.chat.uikit.home.MainActivity;
import com.elbevo.chat.uikit.vlog.VLogRecommendFragment;
import com.elbevo.chat.uikit.welcome.LaunchActivity;
import com.elbevo.chat.uikit.welcome.LaunchActivityTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import session.UserSessionManager;

/**
 * The Discover tab of the main screen, started as the app starts it with a stored session: its
 * Finder page lists the backend stand-in's hosts a page at a time, and the filter narrows it;
 * Follow on a Moments video follows its host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LaunchActivityTest.DeviceApp.class)
public class DiscoverTabTest {
    /** The Finder page's page size. */
    private static final int PAGE = 20;

    /**
     * One server per JVM, so accounts and follows made here stay visible to the other test
     * classes.
     */
    private static BackendServer server;
    private ActivityController<LaunchActivity> launch;
    private ActivityController<MainActivity> main;
    /**
     * Set by finderList(); the load-more test reads the refresh layout from it, so finderList()
     * must run before that.
     */
    private PrevalentFinderFragment finderPage;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Before
    public void openMainScreen() {
        // Clears activities left in the stack by an earlier test, so the launch screen routes from
        // a fresh state.
        ActivityManager.Companion.getStack().clear();
        LGModel session = RepositoryFactory.INSTANCE.createRepository()
                .register(new RegisterModel(5, null)).blockingFirst().getData();
        // Giving the account a language on the server is what lets the launch screen route to the
        // main screen instead of the language choice.
        server.store().user(session.getUserId()).language = "en";
        // Saving and then calling start() restores the session the same way the app does at start.
        UserSessionManager.getInstance().saveLoginModel(session);
        UserSessionManager.getInstance().start();

        // the launch screen loads the init data, the upgrade offer is put off, the main screen follows
        launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // The upgrade dialog comes before the main screen is started; only its cancel button is
        // used here.
        await("the upgrade offer", () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // A one-element array lets the polling lambda hand back the intent. getNextStartedActivity
        // consumes the intent, so it is captured in the same call that tests it.
        Intent[] next = new Intent[1];
        await("the main screen", () -> (next[0] = Shadows.shadowOf(launch.get()).getNextStartedActivity()) != null);
        // MainActivity is built from that exact intent, so any extras the launch screen added
        // reach it.
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    @After
    public void close() {
        // Either controller can be null if setup failed before building it; main is torn down
        // before launch.
        if (main != null) main.pause().stop().destroy();
        if (launch != null) launch.pause().stop().destroy();
    }

    @Test
    public void finderPageShowsTheHostsAndPullingUpLoadsTheNextPage() {
        // Fetches every host with no language filter, so the expected names and the total are
        // known before the UI is checked.
        PageListModel<PerFinderModel> backend = finders("");
        int total = backend.getTotal();
        // The scenario needs more than one page but no more than two, so a single load-more
        // reaches the end; for example, 35 hosts give 20 rows first and 35 after one load-more.
        assertTrue(total > PAGE && total <= 2 * PAGE);
        RecyclerView list = finderList();
        // the rows are laid out once the page has come (the empty row goes)
        await("the first page", () -> list.getAdapter().getItemCount() == PAGE && list.getLayoutManager().findViewByPosition(0) != null
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvName) != null);
        // Row 0 is read only after the poll confirmed it was laid out with a name view. Matching
        // the backend's first host shows the list keeps the server's order.
        TextView firstName = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvName);
        assertEquals(backend.getList().get(0).getNickName(), firstName.getText().toString());

        // Brings the last row of page one into view before load-more is triggered.
        list.scrollToPosition(PAGE - 1);
        // what a pull-up at the end of the list does
        ((SmartRefreshLayout) finderPage.requireView().findViewById(R.id.refresh_layout)).autoLoadMore();
        // Waits until the adapter holds every host, for example 20 + 15 = 35 rows when the total
        // is 35.
        await("the second page", () -> list.getAdapter().getItemCount() == total);
        // The last row matching the backend's last host shows the second page was appended after
        // the first, not put in its place.
        assertEquals(backend.getList().get(total - 1).getUserId(), rows(list).get(total - 1).getUserId());
    }

    @Test
    public void filterNarrowsTheFinderList() {
        RecyclerView list = finderList();
        await("the first page", () -> list.getAdapter().getItemCount() == PAGE);

        // the filter area opens the filter dialog once the filters have arrived
        await("the filter dialog", () -> {
            // The click is repeated inside the poll because the filter dialog only opens once the
            // filters have arrived, so earlier taps show nothing.
            main.get().findViewById(R.id.filter_icon).performClick();
            settle();
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof FilterDialog && d.isShowing();
        });
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.filter_rv_all);
        List<?> items = ((BaseQuickAdapter<?, ?>) choices.getAdapter()).getData();
        // Takes the first choice with item type 2 and uses its dict key as a language code for
        // finders(). The scan has no bound and ends in an IndexOutOfBoundsException if no such row
        // exists.
        int languageRow = 0;
        while (((PerFilterProModel) items.get(languageRow)).getItemType() != 2) languageRow++;
        String language = ((PerFilterProModel) items.get(languageRow)).getDictKey();
        int speaking = finders(language).getTotal();
        // Fewer hosts than a page means the narrowed list arrives in one page, so its row count
        // can equal the backend total.
        assertTrue(speaking > 0 && speaking < PAGE);

        // Tapping the choice's title applies it and reloads the Finder list.
        choices.getLayoutManager().findViewByPosition(languageRow).findViewById(R.id.filter_item_title).performClick();
        await("the narrowed list", () -> list.getAdapter().getItemCount() == speaking);
        TextView shown = main.get().findViewById(R.id.tv_city);
        // The header shows the chosen key upper-cased in the default locale, for example "es" is
        // shown as "ES".
        assertEquals(language.toUpperCase(Locale.getDefault()), shown.getText().toString());
    }

    @Test
    public void followOnAMomentsVideoFollowsItsHost() {
        // Page 3 of the Discover pager holds the Moments video fragment.
        RecyclerView list = page(3, VLogRecommendFragment.class).requireView().findViewById(R.id.list_view);
        await("the first video", () -> list.getLayoutManager().findViewByPosition(0) != null);
        @SuppressWarnings("unchecked")
        VideosVideoModel video = ((BaseQuickAdapter<VideosVideoModel, ?>) list.getAdapter()).getData().get(0);
        // The old state is kept so the poll can wait for any change, whichever direction the
        // follow goes.
        int before = video.getFollowState();

        // The iv_like view on a video row is the follow button tapped here.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_like).performClick();
        await("the follow", () -> video.getFollowState() != before);
        ChatRepository repository = RepositoryFactory.INSTANCE.createRepository();
        // Reads the first 100 follows of the account and checks whether the video's host is among
        // them.
        boolean followed = repository.getMyFollows(1, 100).blockingFirst().getData().getList().stream()
                .anyMatch(f -> video.getUserId().equals(f.getToUserId()));
        // A state of 1 must go with the host being in the follows, and any other state with it
        // being absent, so the screen and the server agree.
        assertEquals(video.getFollowState() == 1, followed);
        // the device's account is shared by the tests of this JVM: its follows go back as they were
        repository.submitStatus(video.getUserId(), video.getFollowState()).blockingFirst();
    }

    /** The Finder tab's list, after a tap on its title. */
    private RecyclerView finderList() {
        // Kept in the field so the load-more test can reach this fragment's refresh layout.
        finderPage = page(1, PrevalentFinderFragment.class);
        return finderPage.requireView().findViewById(R.id.recycler_view);
    }

    /** Page N of the Discover tab, once it is shown. */
    private <T extends Fragment> T page(int n, Class<T> cls) {
        // Calling setCurrentItem before the pager and its adapter exist would have no effect, so
        // this waits for both first.
        await("the Discover pages", () -> main.get().findViewById(R.id.vp_root) != null
                && ((ViewPager2) main.get().findViewById(R.id.vp_root)).getAdapter() != null);
        ((ViewPager2) main.get().findViewById(R.id.vp_root)).setCurrentItem(n);
        // Filled inside the poll; the first match is returned as soon as one is found.
        List<T> shown = new ArrayList<>();
        await("page " + n, () -> {
            // The Discover pages are child fragments of the top-level fragments, so the search
            // looks one level down. A non-null view means the page has been created.
            for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(f) && f.getView() != null) shown.add(cls.cast(f));
                }
            }
            return !shown.isEmpty();
        });
        return shown.get(0);
    }

    @SuppressWarnings("unchecked")
    private static List<PerFinderModel> rows(RecyclerView list) {
        // Returns the adapter's data list, so rows that were never laid out can still be read.
        return ((BaseQuickAdapter<PerFinderModel, ?>) list.getAdapter()).getData();
    }

    /** The Finder hosts the backend has for this user in this language ("" = any), all on one page. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static PageListModel<PerFinderModel> finders(String language) {
        Map<String, Object> filter = new HashMap<>();
        // An empty string adds no language key, which leaves the filter unrestricted.
        if (!language.isEmpty()) filter.put("language", language);
        Map<String, Object> params = new HashMap<>();
        // The nested filter goes under the "parmas" key and the page values are ints. The raw cast
        // lets this map pass where getFinders takes a Map<String, String>.
        params.put("parmas", filter);
        params.put("pageNum", 1);
        // A page size of 100 brings back the whole list in one call, as long as the backend has no
        // more than 100 matching hosts.
        params.put("pageSize", 100);
        Map<String, String> body = (Map) params;
        return RepositoryFactory.INSTANCE.createRepository().getFinders(body).blockingFirst().getData();
    }

    /**
     * Checks the condition before each settle(), so a condition that is already true returns at
     * once. After 300 rounds, each about 50 ms of looper time plus a 25 ms real sleep, it fails
     * with "no " plus the description.
     */
    private static void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return;
            settle();
        }
        throw new AssertionError("no " + what);
    }

    /** Runs what the main thread has queued, and gives the backend calls time to answer. */
    private static void settle() {
        // idleFor moves the main looper's clock forward 50 ms and runs every task that is due,
        // delayed ones included.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            // The real sleep gives network replies on other threads time to arrive.
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so the interruption is not lost.
            Thread.currentThread().interrupt();
        }
    }
}
