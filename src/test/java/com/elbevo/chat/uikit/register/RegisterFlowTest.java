/*
 * Runs the sign-up screens RegisterActivity and LanguageActivity under Robolectric against the
 * shared BackendServer, clicking their real buttons and dialogs. Before each test the init config
 * is fetched fresh through LaunchViewModel, because the login buttons depend on it. After each
 * test the logged-in account's device id is cleared on the server, so the next device login
 * creates a new account. Results are polled with app.Await.await, whose suppliers here return null
 * until ready. Each test then checks the next started screen, KeyValueStore entries, the session
 * and CommonParams.
 */
package com.elbevo.chat.uikit.register;

import static app.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoginDialog;
import app.nim.InitDataStore;
import app.dialog.MessageDialog;
import app.dialog.SingleButtonDialog;
import backend.BackendServer;
import backend.Store;

import com.chat.base.data.model.common.CommonParams;
import com.elbevo.chat.R;
import com.elbevo.chat.data.model.user.LGModel;
import com.elbevo.chat.data.net.AppViewModelFactory;
import com.elbevo.chat.uikit.welcome.LaunchViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import session.UserSessionManager;
import storage.AppContext;
import storage.KeyValueStore;

/**
 * Sign-up by device and the language choice after it, through the app's own screens against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** What the splash screen does first: the init config (login buttons, agreement links). */
    @Before
    public void initConfigLoaded() {
        // The view model comes from the app's own factory, as it does on the splash screen.
        LaunchViewModel launch = AppViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(LaunchViewModel.class);
        // other tests leave their own init model in the store (a singleton): wait for the server's
        InitDataStore.getInstance().saveInitModel(null);
        launch.fetchInitConfig();
        // The store was just emptied, so a non-null model can only be the one the server has just
        // answered with.
        await(() -> InitDataStore.getInstance().getInitModel());
    }

    /**
     * The app sends one device id per process, so the tests share a phone; the account a test
     * logged in with is taken off it, so the next test's device login starts a new account.
     */
    @After
    public void phoneWithoutThatAccount() {
        LGModel login = UserSessionManager.getInstance().getLoginModel();
        // No login means no test logged in, and a user the server does not know needs no cleanup.
        Store.User user = login == null ? null : BackendServer.shared().store().user(login.getUserId());
        if (user != null) {
            // Clearing deviceId detaches this account from the shared device id.
            user.deviceId = null;
        }
    }

    @Test
    public void deviceLoginStoresTheSessionAndOpensTheLanguageScreen() {
        RegisterActivity register = openRegister();
        // the init config shows the device ("Visitor") login
        assertEquals(View.VISIBLE, register.binding.loginVisitor.getVisibility());

        // Ticking the agreement first skips the consent dialog that the next test shows.
        register.binding.loginAgree.performClick();
        register.binding.loginVisitor.performClick();

        Intent next = await(() -> shadowOf(register).getNextStartedActivity());
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The register screen finishes itself after it starts the language screen.
        assertTrue(register.isFinishing());
        // a new account has no language yet (6007); its token now goes with every request
        UserSessionManager session = UserSessionManager.getInstance();
        assertEquals(6007, session.getLoginModel().getStatusCode());
        String token = session.getLoginModel().getToken();
        assertEquals(token, CommonParams.token);
        // The device login records 5 as the last login way.
        assertEquals(5, (int) KeyValueStore.read(AppContext.lastLoginWay()));
        // the next start restores the session from the store, so registration is skipped
        CommonParams.token = "";
        // start() restores the session from the store and sets CommonParams.token again; clearing
        // the token first shows the value comes from the stored session.
        session.start();
        assertTrue(session.isLoggedIn());
        assertEquals(token, CommonParams.token);
    }

    @Test
    public void declinedAgreementAsksFirstAndLogsInOnlyAfterConsent() {
        RegisterActivity register = openRegister();
        // No agreement tick here, so the tap is held back by a consent dialog.
        register.binding.loginVisitor.performClick();
        // Runs the queued work so the dialog is showing before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SingleButtonDialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(register).getNextStartedActivity());
        // Nothing has been started and no consent has been stored yet.
        assertFalse(KeyValueStore.read(AppContext.isAccept()));

        // consenting in the dialog stores it and goes on with the login the user asked for
        dialog.findViewById(R.id.confirm_tv).performClick();
        // Consent is stored as soon as confirm is clicked, before the login finishes.
        assertTrue(KeyValueStore.read(AppContext.isAccept()));
        Intent next = await(() -> shadowOf(register).getNextStartedActivity());
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickingALanguageSavesItAndOpensTheMainScreen() {
        RegisterActivity register = openRegister();
        register.binding.loginAgree.performClick();
        register.binding.loginVisitor.performClick();
        Intent toLanguage = await(() -> shadowOf(register).getNextStartedActivity());

        ActivityController<LanguageActivity> screen = Robolectric.buildActivity(LanguageActivity.class, toLanguage).setup();
        // An empty list is mapped to null so await keeps polling until the languages arrive.
        await(() -> screen.get().viewModel.getLanguages().isEmpty() ? null : true);
        // The count is taken before the activity is recreated, for the doubling check.
        int count = screen.get().viewModel.getLanguages().size();
        // turning the screen loads the list again: it is not doubled
        LanguageActivity language = screen.recreate().get();
        RecyclerView list = language.binding.recyclerView;
        // Waits for adapter items and for laid-out children, since
        // findViewHolderForAdapterPosition only finds rows that have been laid out.
        await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0 ? true : null);
        assertEquals(count, language.viewModel.getLanguages().size());
        String picked = language.viewModel.getLanguages().get(0).getDictKey();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm view turns selected once a language is picked, and is then clicked to
        // confirm.
        assertTrue(language.binding.emptyText.isSelected());
        language.binding.emptyText.performClick();

        Intent next = await(() -> shadowOf(language).getNextStartedActivity());
        assertEquals("com.elbevo.chat.uikit.home.MainActivity", next.getComponent().getClassName());
        // The picked key must be in the stored settings, the common request params and the
        // session's user info alike.
        assertEquals(picked, KeyValueStore.read(AppContext.getLanguageSettings()));
        assertEquals(picked, CommonParams.appLanguage);
        assertEquals(picked, UserSessionManager.getInstance().getUserInfo().getLanguage());
        // the backend has it too: a new login of this device no longer asks for a language
        RegisterActivity again = openRegister();
        // No agreement tick is needed because consent was stored earlier in this test. The @After
        // hook has not run yet, so this login reaches the same account, which now has a language.
        again.binding.loginVisitor.performClick();
        Intent afterRelogin = await(() -> shadowOf(again).getNextStartedActivity());
        assertEquals("com.elbevo.chat.uikit.home.MainActivity", afterRelogin.getComponent().getClassName());
    }

    @Test
    public void facebookAndGoogleAccountsAreBoundThroughTheBackend() {
        RegisterActivity viaFacebook = openRegister();
        viaFacebook.binding.loginAgree.performClick();
        viaFacebook.binding.loginFacebook.performClick();
        Intent next = await(() -> shadowOf(viaFacebook).getNextStartedActivity());
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // A Facebook login records 2 as the last login way.
        assertEquals(2, (int) KeyValueStore.read(AppContext.lastLoginWay()));
        String facebookUser = UserSessionManager.getInstance().getLoginModel().getUserId();

        // Consent was stored by the Facebook login, so the Google button is tapped directly.
        RegisterActivity viaGoogle = openRegister();
        viaGoogle.binding.loginGoogle.performClick();
        // The screen starts Google sign-in for a result, and the test sends that same intent back
        // as the result data.
        Intent signIn = shadowOf(viaGoogle).getNextStartedActivityForResult().intent;
        // the sign-in screen answers with the account the user picked
        shadowOf(viaGoogle).receiveResult(signIn, Activity.RESULT_OK, signIn);
        next = await(() -> {
            Intent started = shadowOf(viaGoogle).getNextStartedActivity();
            // Started intents that lack a component are skipped, so only the screen-opening intent
            // is returned.
            return started != null && started.getComponent() != null ? started : null;
        });
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, (int) KeyValueStore.read(AppContext.lastLoginWay()));
        // A different user id shows the Google login made a separate account, not a second binding
        // of the Facebook one.
        assertFalse(facebookUser.equals(UserSessionManager.getInstance().getLoginModel().getUserId()));
    }

    @Test
    public void aRefusedLoginShowsTheServersMessage() {
        // nanoTime makes the account name unique within the JVM, since the backend and its
        // accounts are shared across tests.
        String account = "amy" + System.nanoTime();
        RegisterActivity first = openRegister();
        first.binding.loginAgree.performClick();
        logInWithAccount(first, account, "secret1");
        // The first login with the new name gets through to the next screen, and the account keeps
        // "secret1" as its password.
        await(() -> shadowOf(first).getNextStartedActivity());

        RegisterActivity second = openRegister();
        // A second screen with the wrong password; consent is already stored.
        logInWithAccount(second, account, "wrong");
        MessageDialog refused = await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (MessageDialog) ShadowDialog.getLatestDialog() : null);
        // The dialog shows the server's refusal text exactly as sent.
        assertEquals("wrong account or password", ((TextView) refused.findViewById(R.id.message_tv)).getText().toString());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    private static void logInWithAccount(RegisterActivity register, String account, String password) {
        // The account button opens the LoginDialog that the fields below belong to.
        register.binding.loginAccount.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        ((EditText) dialog.findViewById(R.id.account_input)).setText(account);
        ((EditText) dialog.findViewById(R.id.password_input)).setText(password);
        dialog.findViewById(R.id.login_view).performClick();
    }

    private static RegisterActivity openRegister() {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }
}
