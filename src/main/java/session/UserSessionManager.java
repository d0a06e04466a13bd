package session;

import com.chat.base.data.model.common.CommonParams;
import com.chat.base.data.model.user.LoginStateModel;
import com.elbevo.chat.data.model.user.HsUserInfoModel;
import com.elbevo.chat.data.model.user.LGModel;

import app.rtc.RtcManager;
import app.util.GsonUtils;
import event.AppEventBus;
import storage.AppContext;
import storage.KeyValueStore;

/**
 * The logged-in user's session (login model with its token, and the user's info), kept in
 * storage.KeyValueStore so a later launch starts logged in.
 */
public class UserSessionManager {
    private static final UserSessionManager INSTANCE = new UserSessionManager();

    private LGModel loginModel;
    private HsUserInfoModel userInfo;
    /** The user's match status, as the web page last set it (/setMatchStatus). */
    private int status;

    private UserSessionManager() {
    }

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Restores the stored session; its token then goes with every request.
     */
    public void start() {
        loginModel = GsonUtils.fromJson(KeyValueStore.read(AppContext.loginModelKey()), LGModel.class);
        userInfo = GsonUtils.fromJson(KeyValueStore.read(AppContext.userInfoKey()), HsUserInfoModel.class);
        // CommonParams.token is never null: without a login or a token it is "".
        CommonParams.token = loginModel == null || loginModel.getToken() == null ? "" : loginModel.getToken();
    }

    public boolean isLoggedIn() {
        // A token of only spaces counts as logged out, even though start() still puts it in
        // CommonParams.token.
        return loginModel != null && loginModel.getToken() != null && !loginModel.getToken().trim().isEmpty();
    }

    public LGModel getLoginModel() {
        return loginModel;
    }

    public void saveLoginModel(LGModel model) {
        loginModel = model;
        KeyValueStore.write(AppContext.loginModelKey().withValue(GsonUtils.toJson(model)));
        // model must not be null, because its token is read after it is stored.
        CommonParams.token = model.getToken() == null ? "" : model.getToken();
    }

    public HsUserInfoModel getUserInfo() {
        return userInfo;
    }

    public void saveUserInfo(HsUserInfoModel model) {
        userInfo = model;
        // Saving null removes the stored user info, since KeyValueStore.write removes a key on
        // null.
        KeyValueStore.write(AppContext.userInfoKey().withValue(model == null ? null : GsonUtils.toJson(model)));
    }

    /** The native language the user picked: kept in the stored user info. */
    public void setNativeLanguage(String language) {
        // This setter and the ones below only change existing user info. Before any user info is
        // saved, they do nothing.
        if (userInfo == null) {
            return;
        }
        userInfo.setLanguage(language);
        saveUserInfo(userInfo);
    }

    /** VIP = the stored user info's vipStatus is 1. */
    public boolean isVip() {
        // Any other vipStatus, or no user info at all, counts as not VIP.
        return userInfo != null && userInfo.getVipStatus() == 1;
    }

    /** Keeps the VIP status (1 VIP, 0 not) in the stored user info. */
    public void setVipStatus(int vipStatus) {
        if (userInfo == null) {
            return;
        }
        userInfo.setVipStatus(vipStatus);
        saveUserInfo(userInfo);
    }

    /** Keeps the first-charge status (1 has one, 0 none) in the stored user info. */
    public void setFirstChargeStatus(int firstChargeStatus) {
        if (userInfo == null) {
            return;
        }
        userInfo.setUserFirstChargeStatus(firstChargeStatus);
        saveUserInfo(userInfo);
    }

    /** A call is in progress while the RTC engine is in a channel. */
    public boolean isInCalling() {
        RtcManager rtcManager = RtcManager.Companion.getOrCreate();
        return rtcManager != null && rtcManager.isInChannel();
    }

    /** Ends the session: forgets the login and the user info, here and in storage. */
    public void clear() {
        loginModel = null;
        userInfo = null;
        // The keys are removed rather than overwritten, so a later start finds nothing stored.
        KeyValueStore.write(AppContext.loginModelKey().withValue(null));
        KeyValueStore.write(AppContext.userInfoKey().withValue(null));
        CommonParams.token = "";
    }

    public int getUserType() {
        // Without a login the user type is 0.
        return loginModel == null ? 0 : loginModel.getUserType();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The RTM connection state RtmManager reports. ABORTED (5) means this account logged in on
     * another device: the session ends as on a token error (LoginStateModel 70010).
     */
    public void handleConnectionState(int state) {
        // Other states are ignored. The posted LoginStateModel reaches the bus subscribers that
        // end the session.
        if (state == 5) {
            AppEventBus.getInstance().post(new LoginStateModel(70010));
        }
    }

    /** Keeps the face, nickname and language the user's centre page reports in the stored user info. */
    public void saveUserInfo(String face, String nickName, String language) {
        if (userInfo == null) {
            return;
        }
        userInfo.setFace(face);
        userInfo.setNickName(nickName);
        userInfo.setLanguage(language);
        saveUserInfo(userInfo);
    }
}
