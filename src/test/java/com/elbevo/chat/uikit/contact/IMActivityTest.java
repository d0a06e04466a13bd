/*
 * Each test starts by fetching fresh init data, registering a device user, marking it VIP on the
 * backend, saving the login and user info, and logging in to IM. The tests then drive the chat
 * screen through its own views: sending text, receiving messages, sending gifts with too little or
 * enough balance, and sending a picture. The await helper polls a supplier, and null means "not
 * yet", which is why the checks return true or null. The open helper records every chat it opens,
 * and teardown closes them and detaches the account from the device.
 */
package com.elbevo.chat.uikit.contact;

import static app.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.nim.InitDataStore;
import app.nim.NimSessionManager;
import app.repository.ChatRepository;
import app.repository.RepositoryFactory;
import backend.BackendServer;
import backend.Store;

import com.elbevo.chat.R;
import com.elbevo.chat.data.model.login.RegisterModel;
import com.elbevo.chat.data.model.user.LGModel;
import com.elbevo.chat.data.net.AppViewModelFactory;
import com.elbevo.chat.uikit.chat.ConversationsViewModel;
import com.elbevo.chat.uikit.welcome.LaunchViewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.chat.base.web.WebActivity;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.session.LocalImServer;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import session.UserSessionManager;

/**
 * The chat screen and the conversation list against the backend stand-in and the IM stand-in: a
 * VIP user (the chat's input is only theirs) on this device, logged in to IM.
 */
@RunWith(RobolectricTestRunner.class)
public class IMActivityTest {

    /** The chats a test opened: closed after it, so that no late frame of theirs runs into the next test. */
    private static final List<ActivityController<IMActivity>> opened = new ArrayList<>();
    private LGModel login;

    @BeforeClass
    public static void backend() {
        // Touched only so that the shared backend is up before the first test.
        BackendServer.shared();
    }

    @Before
    public void vipUserLoggedIn() {
        // Init data comes through the launch screen's view model, as it does when the app starts.
        LaunchViewModel launch = AppViewModelFactory.getInstance(RuntimeEnvironment.getApplication()).create(LaunchViewModel.class);
        // Clearing the store first means the await below sees this run's fetch and not init data
        // left by an earlier test.
        InitDataStore.getInstance().saveInitModel(null);
        launch.fetchInitConfig();
        await(() -> InitDataStore.getInstance().getInitModel());
        ChatRepository repository = RepositoryFactory.INSTANCE.createRepository();
        login = repository.register(new RegisterModel(5, null)).blockingFirst().getData();
        // The VIP flag is set before user info is fetched, so the saved info already carries it.
        BackendServer.shared().store().user(login.getUserId()).vipStatus = 1;
        UserSessionManager.getInstance().saveLoginModel(login);
        UserSessionManager.getInstance().saveUserInfo(repository.getUserInfo().blockingFirst().getData());
        // IM login uses the session saved just above, so it has to come after saveLoginModel.
        NimSessionManager.SessionManagerHolder.getLoader().login2();
    }

    /** The next test's device login starts a new account (as RegisterFlowTest leaves the phone). */
    @After
    public void phoneWithoutThatAccount() {
        // Runs the lifecycle in order, pause then stop then destroy, so every chat is fully
        // closed.
        for (ActivityController<IMActivity> chat : opened) {
            chat.pause().stop().destroy();
        }
        opened.clear();
        Store.User user = BackendServer.shared().store().user(login.getUserId());
        // The user can be missing, so it is checked before its device id is cleared.
        if (user != null) {
            user.deviceId = null;
        }
    }

    @Test
    public void sentTextShowsInTheChatAndTheConversationList() {
        IMActivity chat = open("h1004");
        chat.binding.chatActivityTextLayout.editTextMessage.setText("See you at eight");
        chat.binding.chatActivityTextLayout.layoutSend.performClick();

        // Lays out the message list and searches it for a TextView whose text is exactly the sent
        // string.
        await(() -> shown(chat.binding.messageListContainer, v -> v instanceof TextView && "See you at eight".equals(((TextView) v).getText().toString())));
        // the input clears once the backend has taken the message
        await(() -> chat.binding.chatActivityTextLayout.editTextMessage.getText().length() == 0 ? true : null);
        // A fresh list view model is fetched after the send, so it sees the conversation the
        // message created.
        ConversationsViewModel list = AppViewModelFactory.getInstance(RuntimeEnvironment.getApplication()).create(ConversationsViewModel.class);
        list.fetchRecentContacts();
        RecentContact row = await(() -> conversation(list, "h1004"));
        // The row's content is the last message in the conversation.
        assertEquals("See you at eight", row.getContent());
    }

    @Test
    public void incomingMessageRaisesTheUnreadCount() {
        ConversationsViewModel list = AppViewModelFactory.getInstance(RuntimeEnvironment.getApplication()).create(ConversationsViewModel.class);
        // true starts live updates, so delivered messages reach this list without another fetch;
        // the call with false at the end stops them.
        list.observeRecentContacts(true);
        LocalImServer.get().deliverText("h1005", "Hi there");
        LocalImServer.get().deliverText("h1005", "Are you free?");
        RecentContact row = await(() -> conversation(list, "h1005"));
        // Two deliveries to one account give one row with 2 unread, showing the later text.
        assertEquals(2, row.getUnreadCount());
        assertEquals("Are you free?", row.getContent());

        // reading the chat clears it
        open("h1005");
        // Checked without waiting: once open returns, with the profile loaded, the count must
        // already be 0.
        assertEquals(0, conversation(list, "h1005").getUnreadCount());
        list.observeRecentContacts(false);
    }

    @Test
    public void giftWithTooLittleBalanceOpensTheRechargePage() {
        // Balance 20 is set before the chat opens, below the 120 the chosen gift costs.
        BackendServer.shared().store().user(login.getUserId()).balance = 20;
        IMActivity chat = open("h1006");
        chat.binding.chatActivityTextLayout.ivGift.performClick();
        await(() -> chat.getGiftDialog());
        // the gift list and the balance come from the backend; the third gift costs 120
        View price = await(() -> shownDialogView(R.id.price));
        // The price view reading "20.0" shows that the balance has loaded from the backend.
        await(() -> "20.0".equals(((TextView) price).getText().toString()) ? true : null);
        // Index 2 is the 120 gift, which a balance of 20 cannot cover.
        chat.getGiftDialog().selectGift(0, 2);
        // The send button is in the same dialog as the price view, so it is found from that view's
        // root.
        price.getRootView().findViewById(R.id.send).performClick();

        Intent next = await(() -> shadowOf(chat).getNextStartedActivity());
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The extras are checked as one string, so the test does not depend on which key holds the
        // link.
        String link = String.valueOf(next.getExtras());
        assertTrue(link, link.contains("example.org/recharge"));
        // Still 20: the failed gift took nothing from the balance.
        assertEquals(20, BackendServer.shared().store().user(login.getUserId()).balance);
    }

    @Test
    public void sentGiftPlaysItsAnimationInTheChat() {
        IMActivity chat = open("h1002");
        chat.binding.chatActivityTextLayout.ivGift.performClick();
        View price = await(() -> shownDialogView(R.id.price));
        // No balance is set here, so the test waits until the account's own balance reads 100.0.
        await(() -> "100.0".equals(((TextView) price).getText().toString()) ? true : null);
        chat.getGiftDialog().selectGift(0, 0);
        price.getRootView().findViewById(R.id.send).performClick();

        // the backend's gift message comes back to this device, and the chat plays the Rose's animation
        SVGAVideoEntity played = await(() -> chat.binding.giftAnimView.getVideoItem());
        // The animation source is the backend's base URL plus the gift's media path.
        assertEquals(BackendServer.shared().baseUrl() + "media/gift-rose.svga", played.getSource());
        // 100 − 90 shows that the gift at index 0 cost 10.
        assertEquals(90, BackendServer.shared().store().user(login.getUserId()).balance);
    }

    @Test
    public void pictureMessageShowsInTheChat() throws IOException {
        // Writes a real 40×30 PNG to the cache directory, so the message has a file to point at.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Sets the path the picker hands back when the image button is clicked; the call with no
        // arguments at the end resets it.
        PictureSelector.choose(picture.getPath());
        IMActivity chat = open("h1003");
        chat.binding.chatActivityTextLayout.ivImage.performClick();

        // A thumbnail view in the list shows that an image message was drawn.
        await(() -> shown(chat.binding.messageListContainer, v -> v.getId() == R.id.message_item_thumb_thumbnail));
        List<IMMessage> shown = chat.getViewModel().getMessagePanel().getAdapter().getData();
        // The adapter's last item is the newest message.
        IMMessage last = shown.get(shown.size() - 1);
        assertEquals(MsgTypeEnum.image, last.getMsgType());
        // The thumbnail path is the local file that was chosen.
        assertEquals(picture.getPath(), ((ImageAttachment) last.getAttachment()).getThumbPath());
        PictureSelector.choose();
    }

    /** The chat with an IM account, once its contact's profile has loaded. */
    private static IMActivity open(String imId) {
        // The chat's contact is passed as the "contactId" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMActivity.class).putExtra("contactId", imId);
        // setup() runs the activity through create, start and resume.
        ActivityController<IMActivity> controller = Robolectric.buildActivity(IMActivity.class, intent).setup();
        // Recorded so teardown can close it.
        opened.add(controller);
        IMActivity chat = controller.get();
        // Returns only after the contact's profile has loaded.
        await(() -> chat.getViewModel().getConversationUser());
        return chat;
    }

    private static RecentContact conversation(ConversationsViewModel list, String imId) {
        for (RecentContact one : list.getRecentContacts()) {
            // A linear scan by contact id; it gives null when there is no row, so await keeps
            // polling.
            if (imId.equals(one.getContactId())) return one;
        }
        return null;
    }

    private static View shownDialogView(int id) {
        // Only the most recent dialog is checked, and only while it is showing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
    }

    /** True once a laid-out row of the list has a view that matches. */
    private static Boolean shown(View list, Predicate<View> match) {
        // The list is measured and laid out by hand at 720 wide and at most 1280 tall, so the
        // search sees the rows that this pass lays out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Gives null, not false, so that await keeps polling.
        return find(list, match) ? true : null;
    }

    /**
     * Depth-first search that stops at the first match.
     */
    private static boolean find(View view, Predicate<View> match) {
        if (match.test(view)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), match)) return true;
            }
        }
        return false;
    }
}
