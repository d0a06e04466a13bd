// Stand-in for the app's backend: the in-memory store and the work of each endpoint, seeded from seed.json.
package backend;

import static backend.BackendServer.GSON;

import cn.hutool.crypto.SecureUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.session.LocalImServer;
import com.sun.net.httpserver.Headers;
import io.agora.rtm.SignallingServer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Users, tokens, follows, blocks, orders, channels and messages live here; hosts, menus, gifts,
 * dictionaries and the app version come from the seed. Body code 200 is success; 6001 is an
 * unknown or expired token (the app turns it into its log-in-again event 70010); 6007 on a login
 * means the user still has to pick a language; 6100/6102/6104 are the login refusals the
 * register page handles; 6201 is too little balance for a call (4002 for a gift); 4000 a missing parameter, 4004 an unknown id.
 */
public final class Store {
  /** One app user (hosts stay seed records). */
  public static final class User {
    public final String userId;
    public final String imId;
    public String nickName;
    public String face;
    public String deviceId;
    public String thirdKey;
    public String account;
    public String pwdHash;
    public String language;
    public String secondLanguage;
    public String rtmState;
    public int loginWay;
    public int userType;
    public int vipStatus;
    public int matchCards;
    public int balance;
    public String selfIntroduction;
    final Map<String, String> settings = new HashMap<>();
    final Map<String, String> translate = new HashMap<>();

    User(String userId, String imId) {
      this.userId = userId;
      this.imId = imId;
    }
  }

  private record Session(String userId, long expireAt) {}

  private interface Endpoint {
    Object run(User me, JsonObject p, Headers h);
  }

  private static final class Fail extends RuntimeException {
    final int code;

    Fail(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  private final JsonObject seed;
  private final Map<String, JsonObject> hosts = new LinkedHashMap<>();
  private final Map<String, User> users = new LinkedHashMap<>();
  private final Map<String, Session> tokens = new HashMap<>();
  private final Set<String> follows = new HashSet<>();
  private final Set<String> blocks = new HashSet<>();
  private final List<JsonObject> orders = new ArrayList<>();
  private final Map<String, JsonObject> channels = new HashMap<>();
  private final Map<String, String[]> queue = new LinkedHashMap<>();
  private final Map<String, byte[]> uploads = new HashMap<>();
  private final String baseUrl;
  private final List<JsonObject> records = new ArrayList<>();
  private final Map<String, Endpoint> endpoints = new HashMap<>();
  private final Set<String> open = new HashSet<>();
  private final Random random = new Random();
  private int seq = 2000;
  private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "backend-call-meter");
    t.setDaemon(true);
    return t;
  });
  private final Map<String, ScheduledFuture<?>> meters = new HashMap<>();
  /** Hears the hosts' devices (played by the signalling stand-in) answer invitations. */
  final SignallingServer.ServerListener hostDevices = this::peerAnswered;

  Store(JsonObject seed, String baseUrl) {
    this.seed = seed;
    this.baseUrl = baseUrl;
    for (JsonElement h : seed.getAsJsonArray("hosts")) {
      JsonObject x = h.getAsJsonObject();
      hosts.put(x.get("userId").getAsString(), x);
      imProfile(x.get("userId").getAsString(), x.get("imId").getAsString(), str(x, "nickName"), str(x, "face"), str(x, "regSource"));
    }
    addPlainHosts(seed.has("plainHosts") ? seed.get("plainHosts").getAsInt() : 0);
    // no token needed
    open("/api/v2/ums/account/userLogin", (me, p, h) -> login(p, h));
    open("/api/v1/app/frame/appInit", (me, p, h) -> init(h));
    open("/api/v1/app/upInfo/getAppUpInfo", (me, p, h) -> seed.get("appVersion"));
    open("/api/v2/sys/dictData/queryDictListByType", (me, p, h) -> dict(str(p, "dictType")));
    open("/api/v1/sys/dictData/queryDictDataListByRandom", (me, p, h) -> randomDict(p));
    open("/api/v1/sys/dictData/queryDictCollectionByType", (me, p, h) ->
        seed.getAsJsonObject("collections").has(str(p, "dictType")) ? seed.getAsJsonObject("collections").get(str(p, "dictType")) : new JsonObject());
    open("/api/v1/ums/tag/queryTagFilter", (me, p, h) -> tagFilter(p));
    open("/api/v1/ums/device/submitThirdInfo", keep("thirdInfo"));
    // account
    on("/api/v2/ums/account/renewToken", (me, p, h) -> {
      tokens.remove(h.getFirst("token"));
      return lg(me, issueToken(me));
    });
    on("/api/v2/ums/account/bind/accountBind", this::bind);
    on("/api/v1/ums/account/logout", (me, p, h) -> {
      tokens.remove(h.getFirst("token"));
      return null;
    });
    on("/api/v3/ums/account/keepalive", (me, p, h) -> {
      me.rtmState = str(p, "rtmState");
      return null;
    });
    on("/api/v2/rtm/token", (me, p, h) -> obj("userId", me.userId, "token", UUID.randomUUID().toString().replace("-", "")));
    on("/api/v2/ums/info/completeUserInfo", (me, p, h) -> {
      me.language = need(p, "language");
      me.secondLanguage = str(p, "secondLanguage");
      return null;
    });
    // the profile edit page (init config userInfoEdit) saves through its bridge's request: the page's own call, no app code names it
    on("/api/v1/ums/info/updateUserInfo", (me, p, h) -> {
      String nick = str(p, "nickName");
      if (nick != null && nick.isBlank()) throw new Fail(4000, "nickname cannot be empty");
      if (nick != null) me.nickName = nick;
      if (p.has("selfIntroduction")) me.selfIntroduction = str(p, "selfIntroduction");
      imProfile(me.userId, me.imId, me.nickName, me.face, "user");
      return null;
    });
    on("/api/v1/ums/setting/saveSet", (me, p, h) -> {
      me.settings.put(need(p, "key"), str(p, "value"));
      return null;
    });
    on("/api/v3/ums/setting/translate/saveSet", (me, p, h) -> {
      me.translate.put(need(p, "targetUserId"), str(p, "status"));
      return null;
    });
    on("/api/v3/ums/setting/getImSet", (me, p, h) ->
        obj("translateStatus", integer(me.translate.get(str(p, "targetUserId")), 0), "translateLanguage", me.language));
    // the user and the people around
    on("/api/v1/ums/info/getUserInfo", (me, p, h) -> obj("userId", me.userId, "imId", me.imId, "nickName", me.nickName,
        "face", me.face, "sex", 1, "vipStatus", me.vipStatus, "language", me.language, "translateStatus", 0,
        "userFirstChargeStatus", firstCharge(me) ? 1 : 0, "infoCompleteStatus", me.language == null ? 0 : 1));
    on("/api/v2/ums/info/getUmsCenter", (me, p, h) -> obj("userId", me.userId, "imId", me.imId, "face", me.face,
        "nickName", me.nickName, "language", me.language, "tagList", new JsonArray(),
        "following", count(follows, me.userId + ">", true), "followers", count(follows, ">" + me.userId, false),
        "vipInfo", obj("vipStatus", me.vipStatus), "userBalance", me.balance, "matchCard", me.matchCards));
    on("/api/v1/wallet/info/getUserBalance", (me, p, h) -> obj("userBalance", me.balance));
    on("/api/v2/ums/info/getUserSelfIndex", (me, p, h) -> {
      JsonObject c = card(me, str(p, "toUserId") == null ? me.userId : str(p, "toUserId"));
      c.add("poster", c.get("videoFaceCover"));
      return c;
    });
    on("/api/v4/provider/info/selectProviderIndex", (me, p, h) -> hostInfo(me, first(p, "toUserId", "providerId", "userId")));
    on("/api/v1/provider/info/getInfoOnIm", (me, p, h) -> hostChat(me, first(p, "providerId", "toUserId", "toUserImId")));
    on("/api/v1/provider/info/getInfoOnVideo", (me, p, h) -> videoHost(me, need(p, "providerId")));
    on("/api/v1/ums/info/queryUserInfoOnIm", (me, p, h) -> {
      JsonObject c = card(me, need(p, "toUserId"));
      c.add("tags", c.get("tagList"));
      return c;
    });
    on("/api/v1/provider/info/infoByRecommend", (me, p, h) -> card(me, need(p, "providerId")));
    on("/api/v1/provider/info/infoByCalling", (me, p, h) -> callUser(me, need(p, "providerId")));
    on("/api/v1/provider/info/infoByInvite", (me, p, h) -> callUser(me, need(p, "providerId")));
    on("/api/v1/rtc/recommend/info", (me, p, h) -> {
      String not = str(p, "providerId");
      JsonObject other = visibleHosts(me, new JsonObject()).stream()
          .filter(x -> x.get("online").getAsInt() == 1 && !x.get("userId").getAsString().equals(not))
          .findFirst().orElseThrow(() -> new Fail(4004, "nobody is free right now"));
      return obj("providerId", other.get("userId").getAsString());
    });
    on("/api/v1/ums/relation/states", (me, p, h) -> strings(p, "toUserIdList").stream()
        .map(id -> obj("toUserId", id, "follow", follows.contains(me.userId + ">" + userIdOf(id)) ? 1 : 0,
            "blacklist", blocks.contains(me.userId + ">" + userIdOf(id)) ? 1 : 0)).collect(Collectors.toList()));
    on("/api/v1/provider/state/list", (me, p, h) -> strings(p, "providerIdList").stream().map(id -> {
      JsonObject x = hosts.get(userIdOf(id));
      boolean online = x != null && x.get("online").getAsInt() == 1;
      return obj("providerId", id, "onlineState", online ? "online" : "offline", "rtmState", online ? "1" : "0");
    }).collect(Collectors.toList()));
    // follow and block
    on("/api/v1/ums/relation/userFollowUser", (me, p, h) -> relate(follows, me, p, true));
    on("/api/v1/ums/relation/userUnFollowUser", (me, p, h) -> relate(follows, me, p, false));
    on("/api/v1/ums/relation/userBlacklistUser", (me, p, h) -> {
      relate(follows, me, p, false);
      return relate(blocks, me, p, true);
    });
    on("/api/v1/ums/relation/userUnBlacklistUser", (me, p, h) -> relate(blocks, me, p, false));
    on("/api/v1/ums/relation/getBlockFollow", (me, p, h) -> {
      String to = person(need(p, "toUserId")).get("userId").getAsString();
      return obj("followFlag", follows.contains(me.userId + ">" + to) ? 1 : 0, "blackFlag", blocks.contains(me.userId + ">" + to) ? 1 : 0);
    });
    on("/api/v1/ums/relation/selectFollowList", (me, p, h) -> page(relations(follows, me.userId, true), p));
    on("/api/v1/ums/relation/selectFansList", (me, p, h) -> page(relations(follows, me.userId, false), p));
    // pages of hosts
    on("/api/v3/provider/info/selectUmsIndexPopularPage", (me, p, h) -> page(cards(me, p, "popularity"), p));
    on("/api/v3/provider/info/selectUmsIndexNewPage", (me, p, h) -> page(cards(me, p, "joined"), p));
    on("/api/v3/provider/info/selectUmsIndexDiscoverPage", (me, p, h) -> page(cards(me, p, "online"), p));
    on("/api/v1/provider/info/selectUmsIndexLikePage", (me, p, h) -> page(cards(me, p, "popularity").stream()
        .filter(c -> hosts.get(c.get("userId").getAsString()).get("likesVisitors").getAsBoolean()).collect(Collectors.toList()), p));
    on("/api/v1/provider/video/queryByPageParam", (me, p, h) -> page(videos(me, p), p));
    // menus and home
    on("/api/v1/app/menu/queryHomePage", (me, p, h) -> obj("homePagePops", seed.get("pops"), "navigation", menus("home", null)));
    on("/api/v2/app/menu/treeMenu", (me, p, h) -> menus(need(p, "code"), null));
    on("/api/v1/app/menu/queryMenu", (me, p, h) -> {
      String code = need(p, "code");
      return obj("funcList", menus(code, "func"), "banners", menus(code, "banner"), "tabs", menus(code, "tab"), "ads", menus(code, "ad"));
    });
    // gifts, wallet, calls, matching
    on("/api/v1/up/item/queryByPage", (me, p, h) -> page(gifts(), p));
    on("/api/v1/up/item/giveItem", this::giveItem);
    on("/api/v1/rtc/order/historyByPage", this::callRecords);
    on("/api/v1/pay/order/report", keep("orderReport")); // a report only: nothing is credited without a verified purchase
    on("/api/v1/rtc/channel/invite", this::invite);
    on("/api/v1/rtc/channel/acceptInvite", (me, p, h) -> {
      JsonObject c = channel(me, p, "ACCEPTED");
      answered(c);
      return obj("signalUid", c.get("rtcUid").getAsLong(), "rtcUid", c.get("rtcUid").getAsInt(), "rtcToken", c.get("rtcToken").getAsString(),
          "rtcChannelName", c.get("rtcChannelName").getAsString(), "callStatus", 1, "rtcChannelType", c.get("type").getAsString());
    });
    on("/api/v1/rtc/channel/rejectInvite", (me, p, h) -> {
      channel(me, p, "REJECTED");
      return null;
    });
    on("/api/v1/rtc/channel/cancelInvite", (me, p, h) -> {
      channel(me, p, "CANCELLED");
      return null;
    });
    on("/api/v1/rtc/channel/close", this::close);
    on("/api/v1/rtc/channelEvent/push", keep("channelEvent"));
    on("/api/v1/rtc/card/getMatchCardPage", (me, p, h) ->
        obj("matchNumber", hosts.values().stream().filter(x -> x.get("online").getAsInt() == 1).count(), "cards", me.matchCards));
    on("/api/v1/rtc/queue/match", (me, p, h) -> {
      if (hosts.values().stream().noneMatch(x -> x.get("online").getAsInt() == 1 && !blocks.contains(me.userId + ">" + x.get("userId").getAsString()))) {
        throw new Fail(4004, "No host is online right now. Say hello to someone in Discover!");
      }
      if (me.matchCards <= 0 && me.vipStatus == 0) throw new Fail(4001, "no match cards left");
      if (me.vipStatus == 0) me.matchCards--;
      String id = "q" + (++seq);
      queue.put(id, new String[] {me.userId, str(p, "type")});
      return obj("id", id, "type", str(p, "type"));
    });
    on("/api/v1/rtc/queue/getIndex", (me, p, h) -> queueState(me));
    on("/api/v1/rtc/queue/getInfo", (me, p, h) -> queueState(me));
    on("/api/v1/rtc/queue/cancel", this::cancelQueue);
    on("/api/v1/rtc/matchOrder/getAggInfo", (me, p, h) -> obj("userType", me.userType, "usableBalance", String.valueOf(me.balance),
        "vipStatus", me.vipStatus, "menuTrees", new JsonArray()));
    on("/api/v3/rtc/salesCall/create", keep("salesCall"));
    on("/api/v3/rtc/salesCall/refuse", keep("salesCallRefuse"));
    on("/api/v3/rtc/salesCall/accept", (me, p, h) -> {
      record("salesCallAccept", me, p);
      return obj("userFirstChargeStatus", firstCharge(me) ? "1" : "0");
    });
    on("/api/v3/rtm/strategyMessage/create", keep("strategyMessage"));
    on("/api/v3/rtm/strategyMessage/reply", keep("strategyReply"));
    // messages
    on("/api/v1/im/message/send", (me, p, h) -> {
      JsonObject to = person(first(p, "toUserId", "toUserImId"));
      if (blocks.contains(me.userId + ">" + to.get("userId").getAsString())) throw new Fail(6202, "you blocked this user");
      JsonObject m = record("message", me, p);
      m.addProperty("toUserId", to.get("userId").getAsString());
      // a text (messageType 0) goes out through the IM server; for a picture (1) the app sends its own IM message after this call
      if ("0".equals(str(p, "messageType"))) {
        LocalImServer.get().serverSendText(me.imId, to.get("imId").getAsString(), bodyText(p.get("body")));
      }
      return obj("msgId", m.get("id").getAsString(), "time", m.get("time").getAsString());
    });
    on("/api/v1/sys/file/upload", (me, p, h) -> {
      List<JsonObject> files = new ArrayList<>();
      for (JsonElement f : p.getAsJsonArray("files")) {
        String name = "upload/" + (++seq) + "-" + str(f.getAsJsonObject(), "filename");
        uploads.put(name, Base64.getDecoder().decode(str(f.getAsJsonObject(), "data")));
        files.add(obj("fileUrl", baseUrl + "media/" + name));
      }
      return files;
    });
    on("/api/v1/im/message/translate", (me, p, h) -> obj("text", translate(str(p, "text"), str(p, "targetLanguage"))));
  }

  /** The endpoint paths this store answers. */
  boolean serves(String path) {
    return endpoints.containsKey(path);
  }

  /** An uploaded file by its media name (upload/...), or null. */
  synchronized byte[] upload(String name) {
    return uploads.get(name);
  }

  /** A user by id, or null. */
  public synchronized User user(String userId) {
    return users.get(userId);
  }

  /** Runs one endpoint and wraps its result or refusal in the {code,msg,data} envelope. */
  synchronized JsonObject call(String path, JsonObject p, Headers h) {
    try {
      String token = h.getFirst("token");
      Session s = token == null ? null : tokens.get(token);
      if (s != null && s.expireAt() < System.currentTimeMillis()) {
        tokens.remove(token);
        s = null;
      }
      User me = s == null ? null : users.get(s.userId());
      if (me == null && !open.contains(path)) throw new Fail(6001, "token invalid or expired, please log in again");
      return envelope(200, "success", GSON.toJsonTree(endpoints.get(path).run(me, p, h)));
    } catch (Fail f) {
      return envelope(f.code, f.getMessage(), null);
    }
  }

  static JsonObject envelope(int code, String msg, JsonElement data) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    o.addProperty("msg", msg);
    if (data != null && !data.isJsonNull()) o.add("data", data);
    return o;
  }

  private void on(String path, Endpoint e) {
    endpoints.put(path, e);
  }

  private void open(String path, Endpoint e) {
    endpoints.put(path, e);
    open.add(path);
  }

  /** An endpoint that only records what the app reports. */
  private Endpoint keep(String kind) {
    return (me, p, h) -> {
      record(kind, me, p);
      return null;
    };
  }

  // ---- logging in

  private Object login(JsonObject p, Headers h) {
    int way = integer(str(p, "loginWay"), 0);
    boolean reset = integer(str(p, "resetStatus"), 0) == 1;
    String device = h.getFirst("did") == null ? "unknown-device" : h.getFirst("did");
    User visitor = find(u -> u.loginWay == 5 && device.equals(u.deviceId));
    User u;
    if (way == 5) { // visitor: one account per device; a reset starts a new one
      if (visitor != null && reset) visitor.deviceId = null;
      u = visitor != null && !reset ? visitor : newUser(5, device, "Guest " + (seq + 1), null);
    } else if (way == 1 || way == 2) { // google, facebook: the third-party token names the account
      String third = str(p, "thirdToken");
      if (third == null || third.isBlank()) throw new Fail(6100, "sign-in was not completed, please try again");
      String key = way + ":" + third;
      u = find(x -> key.equals(x.thirdKey));
      if (u == null) {
        if (visitor != null && !reset) throw new Fail(6104, "this device already has a visitor account");
        String name = any(p, "nickName", "name");
        u = newUser(way, device, name == null ? (way == 1 ? "Google user" : "Facebook user") : name, str(p, "face"));
        u.thirdKey = key;
      }
    } else if (way == 4) { // account and password; an unknown account is registered
      String account = str(p, "userName");
      String pwd = str(p, "passWord");
      if (account == null || account.isBlank() || pwd == null || pwd.isBlank()) throw new Fail(6100, "enter account and password");
      u = find(x -> account.equals(x.account));
      if (u == null) {
        u = newUser(4, device, account, null);
        u.account = account;
        u.pwdHash = SecureUtil.sha256(pwd);
      } else if (!u.pwdHash.equals(SecureUtil.sha256(pwd))) {
        throw new Fail(6100, "wrong account or password");
      }
    } else {
      throw new Fail(4000, "unknown loginWay " + way);
    }
    return lg(u, issueToken(u));
  }

  private Object bind(User me, JsonObject p, Headers h) {
    int way = integer(str(p, "bindWay"), 0);
    String third = need(p, "thirdToken");
    String key = way + ":" + third;
    User other = find(x -> key.equals(x.thirdKey));
    if (other != null && other != me) throw new Fail(6102, "this account is already linked to another user");
    me.thirdKey = key;
    me.loginWay = way;
    if (any(p, "nickName", "name") != null) me.nickName = any(p, "nickName", "name");
    if (str(p, "face") != null) me.face = str(p, "face");
    return lg(me, h.getFirst("token"));
  }

  private User newUser(int way, String device, String nickName, String face) {
    JsonObject defaults = seed.getAsJsonObject("newUser");
    int n = ++seq;
    User u = new User("u" + n, "u" + n);
    u.loginWay = way;
    u.deviceId = device;
    u.nickName = nickName;
    u.face = face != null ? face : defaults.get("face").getAsString();
    // a run may start new users otherwise: -Dbackend.newUser.balance=500, -Dbackend.newUser.vipStatus=1
    u.balance = Integer.getInteger("backend.newUser.balance", defaults.get("balance").getAsInt());
    u.matchCards = defaults.get("matchCards").getAsInt();
    u.vipStatus = Integer.getInteger("backend.newUser.vipStatus", defaults.get("vipStatus").getAsInt());
    u.userType = defaults.get("userType").getAsInt();
    users.put(u.userId, u);
    imProfile(u.userId, u.imId, u.nickName, u.face, "user");
    return u;
  }

  /** The backend keeps the IM server's profiles (name, avatar, the app's extension JSON) in step with its users. */
  private static void imProfile(String userId, String imId, String name, String face, String regSource) {
    LocalImServer.get().putUser(imId, name, face, GSON.toJson(obj("userId", userId, "regSource", regSource)));
  }

  private String issueToken(User u) {
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, new Session(u.userId, System.currentTimeMillis() + seed.get("tokenHours").getAsLong() * 3_600_000L));
    return token;
  }

  private Object lg(User u, String token) {
    Session s = tokens.get(token);
    boolean third = u.loginWay == 1 || u.loginWay == 2;
    return obj("token", token, "expireTime", s == null ? 0 : s.expireAt(), "userId", u.userId, "imId", u.imId,
        "imToken", SecureUtil.md5(u.imId + token), "rtmToken", SecureUtil.md5(u.userId + token),
        "statusCode", u.language == null ? 6007 : 200, "userType", u.userType, "loginWay", u.loginWay,
        "third_name", third ? u.nickName : null, "third_avatar_url", third ? u.face : null);
  }

  private Object init(Headers h) {
    JsonObject init = seed.getAsJsonObject("init").deepCopy();
    JsonObject version = seed.getAsJsonObject("appVersion");
    boolean newer = version.get("versionNo").getAsInt() > integer(h.getFirst("vcode"), 0);
    init.addProperty("updateStatus", newer ? 1 : 0);
    init.addProperty("updateForce", newer ? version.get("updateForce").getAsInt() : 0);
    return init;
  }

  // ---- people

  private User find(Predicate<User> p) {
    return users.values().stream().filter(p).findFirst().orElse(null);
  }

  /** The user id of an id the app gives as a user id or as an IM account (the message lists name IM accounts). */
  private String userIdOf(String id) {
    for (JsonObject x : hosts.values()) {
      if (id.equals(x.get("imId").getAsString())) return x.get("userId").getAsString();
    }
    User u = find(x -> id.equals(x.imId));
    return u == null ? id : u.userId;
  }

  /** A host or user as one record, found by user id or IM id. */
  private JsonObject person(String id) {
    if (id == null) throw new Fail(4000, "missing user id");
    String uid = userIdOf(id);
    if (hosts.containsKey(uid)) return hosts.get(uid);
    User u = users.get(uid);
    if (u == null) throw new Fail(4004, "no such user " + id);
    return obj("userId", u.userId, "imId", u.imId, "nickName", u.nickName, "face", u.face, "gender", 1, "language", u.language,
        "online", 1, "regSource", "user", "talkPrice", "", "videoPrice", 0, "tags", new JsonArray(), "selfIntroduction", u.selfIntroduction,
        "photos", new JsonArray(), "videos", new JsonArray());
  }

  /** The fields shared by the app's host/user models, as seen by {@code me}. */
  private JsonObject card(User me, String id) {
    JsonObject x = person(id);
    String uid = x.get("userId").getAsString();
    JsonArray photos = x.getAsJsonArray("photos");
    JsonArray videos = x.getAsJsonArray("videos");
    JsonArray faces = new JsonArray();
    photos.forEach(ph -> faces.add(obj("type", 1, "url", ph.getAsString())));
    boolean online = x.get("online").getAsInt() == 1;
    int follow = follows.contains(me.userId + ">" + uid) ? 1 : 0;
    int black = blocks.contains(me.userId + ">" + uid) ? 1 : 0;
    JsonObject c = obj("userId", uid, "providerId", uid, "imId", x.get("imId").getAsString(), "nickName", x.get("nickName").getAsString(),
        "face", x.get("face").getAsString(), "online", online ? 1 : 0, "onlineState", online ? "online" : "offline",
        "talkStatus", online ? "free" : "offline", "followStatus", follow, "follow", follow, "blackStatus", black, "blacklist", black,
        "album", photos, "faceList", faces, "tagList", x.get("tags"), "source", x.get("regSource").getAsString());
    for (String k : new String[] {"gender", "age", "birthday", "language", "secondLanguage", "region", "regionCode", "regionFlag",
        "city", "country", "regSource", "talkPrice", "videoPrice", "selfIntroduction", "userCode"}) {
      if (x.has(k)) c.add(k, x.get(k));
    }
    if (x.has("videoPrice")) c.addProperty("videoPriceFormat", x.get("videoPrice").getAsInt() + " coins/min");
    if (videos.size() > 0) {
      c.addProperty("videoFace", videos.get(0).getAsJsonObject().get("url").getAsString());
      c.addProperty("videoFaceCover", videos.get(0).getAsJsonObject().get("cover").getAsString());
    }
    return c;
  }

  private Object hostInfo(User me, String id) {
    JsonObject c = card(me, id);
    JsonObject x = person(id);
    JsonArray media = new JsonArray();
    // the app's album types: 1 a video (played), 2-4 pictures (the picture browser)
    x.getAsJsonArray("photos").forEach(ph -> media.add(obj("type", 3, "url", ph.getAsString())));
    x.getAsJsonArray("videos").forEach(v -> media.add(obj("type", 1, "url", v.getAsJsonObject().get("url").getAsString(),
        "videoFaceCover", v.getAsJsonObject().get("cover").getAsString())));
    c.add("providerAlbumList", media);
    c.add("operationTagList", new JsonArray());
    JsonArray info = new JsonArray();
    for (String[] row : new String[][] {{"Age", "age"}, {"Language", "language"}, {"City", "city"}}) {
      if (x.has(row[1]) && !x.get(row[1]).isJsonNull()) info.add(obj("title", row[0], "content", x.get(row[1]).getAsString()));
    }
    c.add("basicInformationList", info);
    return c;
  }

  private Object hostChat(User me, String id) {
    JsonObject c = card(me, id);
    JsonArray album = new JsonArray();
    int i = 0;
    for (JsonElement ph : person(id).getAsJsonArray("photos")) {
      album.add(obj("id", c.get("userId").getAsString() + "-" + (++i), "bizId", c.get("userId").getAsString(), "type", 1,
          "url", ph.getAsString(), "sortCode", i));
    }
    c.add("album", album);
    return c;
  }

  private JsonObject videoHost(User me, String id) {
    JsonObject c = card(me, id);
    c.add("tags", c.get("tagList"));
    c.add("followState", c.get("followStatus"));
    return c;
  }

  private Object callUser(User me, String id) {
    JsonObject c = card(me, id);
    if (c.has("videoPrice")) c.addProperty("videoPriceTip", c.get("videoPrice").getAsInt() > me.balance ? "balance too low for one minute" : "");
    return c;
  }

  /** Hosts not blocked by {@code me}, filtered by parmas.region / parmas.language when given. */
  private List<JsonObject> visibleHosts(User me, JsonObject p) {
    JsonObject f = filters(p);
    String region = str(f, "region");
    String language = str(f, "language");
    return hosts.values().stream()
        .filter(x -> !blocks.contains(me.userId + ">" + x.get("userId").getAsString()))
        .filter(x -> region == null || region.isBlank() || region.equalsIgnoreCase(x.get("regionCode").getAsString())
            || region.equalsIgnoreCase(x.get("region").getAsString()))
        .filter(x -> language == null || language.isBlank() || language.equalsIgnoreCase(x.get("language").getAsString()))
        .collect(Collectors.toList());
  }

  private List<JsonObject> cards(User me, JsonObject p, String order) {
    List<JsonObject> list = visibleHosts(me, p);
    Comparator<JsonObject> by = "joined".equals(order)
        ? Comparator.comparing((JsonObject x) -> x.get("joined").getAsString()).reversed()
        : Comparator.comparing((JsonObject x) -> -x.get(order).getAsInt());
    list.sort(by);
    return list.stream().map(x -> card(me, x.get("userId").getAsString())).collect(Collectors.toList());
  }

  private List<JsonObject> videos(User me, JsonObject p) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject x : visibleHosts(me, p)) {
      String uid = x.get("userId").getAsString();
      for (JsonElement v : x.getAsJsonArray("videos")) {
        JsonObject vo = v.getAsJsonObject();
        out.add(obj("id", vo.get("id").getAsString(), "userId", uid, "videoUrl", vo.get("url").getAsString(),
            "videoCoverUrl", vo.get("cover").getAsString(), "followState", follows.contains(me.userId + ">" + uid) ? 1 : 0, "playState", 0,
            "providerInfo", videoHost(me, uid)));
      }
    }
    return out;
  }

  private Object relate(Set<String> set, User me, JsonObject p, boolean add) {
    String to = person(need(p, "toUserId")).get("userId").getAsString();
    if (to.equals(me.userId)) throw new Fail(4000, "that is you");
    if (add) set.add(me.userId + ">" + to);
    else set.remove(me.userId + ">" + to);
    return null;
  }

  /** Follows from {@code uid} (outgoing) or to {@code uid} (fans), as MyFollowModel/MyFansModel rows. */
  private List<JsonObject> relations(Set<String> set, String uid, boolean outgoing) {
    List<JsonObject> rows = new ArrayList<>();
    for (String rel : set.stream().sorted().collect(Collectors.toList())) {
      String[] ft = rel.split(">");
      if (!(outgoing ? ft[0] : ft[1]).equals(uid)) continue;
      JsonObject other = person(outgoing ? ft[1] : ft[0]);
      rows.add(obj("fromUserId", ft[0], "toUserId", ft[1], "nickName", other.get("nickName").getAsString(),
          "face", other.get("face").getAsString(), "region", other.has("region") ? other.get("region").getAsString() : null,
          "regionFlag", other.has("regionFlag") ? other.get("regionFlag").getAsString() : null));
    }
    return rows;
  }

  private static long count(Set<String> set, String part, boolean prefix) {
    return set.stream().filter(r -> prefix ? r.startsWith(part) : r.endsWith(part)).count();
  }

  // ---- menus, dictionaries, gifts

  /** Menu entries under {@code parent} (optionally one group only), in sort order. */
  private List<JsonObject> menus(String parent, String group) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : seed.getAsJsonArray("menus")) {
      JsonObject m = e.getAsJsonObject();
      if (!parent.equals(m.get("parentCode").getAsString()) || (group != null && !group.equals(m.get("group").getAsString()))) continue;
      JsonObject c = m.deepCopy();
      c.add("name", m.get("title"));
      c.add("id", m.get("code"));
      c.add("parentId", m.get("parentCode"));
      out.add(c);
    }
    out.sort(Comparator.comparingInt(m -> m.get("sortCode").getAsInt()));
    return out;
  }

  private JsonArray dict(String type) {
    JsonObject dicts = seed.getAsJsonObject("dicts");
    return type != null && dicts.has(type) ? dicts.getAsJsonArray(type) : new JsonArray();
  }

  private Object randomDict(JsonObject p) {
    List<JsonElement> all = new ArrayList<>();
    dict(str(p, "dictType")).forEach(all::add);
    Collections.shuffle(all, random);
    return all.subList(0, Math.min(all.size(), integer(str(p, "count"), all.size())));
  }

  private Object tagFilter(JsonObject p) {
    JsonObject out = new JsonObject();
    for (String type : strings(p, "dictTypes")) out.add(type, dict(type));
    return out;
  }

  private List<JsonObject> gifts() {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement g : seed.getAsJsonArray("gifts")) {
      JsonObject c = g.getAsJsonObject().deepCopy();
      c.addProperty("price", String.valueOf(c.get("realPrice").getAsInt()));
      out.add(c);
    }
    return out;
  }

  private JsonObject gift(String id) {
    for (JsonElement g : seed.getAsJsonArray("gifts")) {
      if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
    }
    throw new Fail(4004, "no such gift " + id);
  }

  private Object giveItem(User me, JsonObject p, Headers h) {
    JsonObject to = person(need(p, "toUserId"));
    JsonObject g = gift(need(p, "itemId"));
    int number = Math.max(1, integer(str(p, "number"), 1));
    int cost = g.get("realPrice").getAsInt() * number;
    if (g.get("stock").getAsInt() < number) throw new Fail(6203, "this gift is sold out");
    // the app's screens take 4002 for too little balance on a gift (IMActivity opens the recharge page)
    if (me.balance < cost) throw new Fail(4002, "insufficient balance");
    me.balance -= cost;
    g.addProperty("stock", g.get("stock").getAsInt() - number);
    orders.add(obj("id", "o" + (++seq), "kind", "gift", "userId", me.userId, "providerId", to.get("userId").getAsString(),
        "itemId", g.get("id").getAsString(), "number", number, "amount", cost, "orderTime", now()));
    // the gift message, whose attachment is the gift (its svgaUrl), goes out through the IM server
    LocalImServer.get().serverSendCustom(me.imId, to.get("imId").getAsString(), g.toString());
    return null;
  }

  // ---- calls

  private Object invite(User me, JsonObject p, Headers h) {
    JsonObject to = person(need(p, "toUserId"));
    String uid = to.get("userId").getAsString();
    if (blocks.contains(me.userId + ">" + uid)) throw new Fail(6202, "you blocked this user");
    if (me.balance < to.get("videoPrice").getAsInt()) throw new Fail(6201, "insufficient balance");
    if (to.get("online").getAsInt() == 0) throw new Fail(4013, "the host is offline");
    if (inCall(uid)) throw new Fail(4012, "the host is busy in another call");
    return newCall(me.userId, uid, me, str(p, "type") == null ? "VIDEO" : str(p, "type"), str(p, "bizSource"));
  }

  /** A call from {@code from} to {@code to}; its order belongs to the app user {@code payer}, with the host as provider. */
  private JsonObject newCall(String from, String to, User payer, String type, String pageSource) {
    String host = payer.userId.equals(from) ? to : from;
    int n = ++seq;
    JsonObject order = obj("id", "o" + n, "kind", "call", "userId", payer.userId, "providerId", host, "type", type,
        "status", "CALLING", "statusDesc", "Calling", "orderTime", now(), "duration", 0, "amount", 0, "channelId", "c" + n);
    orders.add(order);
    JsonObject c = obj("id", "c" + n, "rtcUid", 100000 + n, "rtcToken", UUID.randomUUID().toString().replace("-", ""),
        "rtcChannelName", "ch" + n, "fromUserId", from, "toUserId", to, "bizType", "CALL", "orderType", "DIRECT_VIDEO_MATCH",
        "orderId", "o" + n, "pageSource", pageSource, "type", type, "status", "CALLING");
    channels.put("c" + n, c);
    return c;
  }

  private boolean inCall(String userId) {
    return channels.values().stream().anyMatch(c -> "ACCEPTED".equals(c.get("status").getAsString())
        && (userId.equals(c.get("fromUserId").getAsString()) || userId.equals(c.get("toUserId").getAsString())));
  }

  /** The caller's or callee's channel named by p.id, moved to {@code status}. */
  private JsonObject channel(User me, JsonObject p, String status) {
    JsonObject c = channels.get(need(p, "id"));
    if (c == null || !(me.userId.equals(c.get("fromUserId").getAsString()) || me.userId.equals(c.get("toUserId").getAsString()))) {
      throw new Fail(4004, "no such call");
    }
    c.addProperty("status", status);
    if (str(p, "reason") != null) c.addProperty("reason", str(p, "reason"));
    JsonObject order = order(c);
    order.addProperty("status", status);
    order.addProperty("statusDesc", status.charAt(0) + status.substring(1).toLowerCase());
    return c;
  }

  private JsonObject order(JsonObject channel) {
    String id = channel.get("orderId").getAsString();
    return orders.stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().orElseThrow();
  }

  /** Ends a call: an answered one is finished (its minutes are paid as they start), a ringing one cancelled; an ended one stays as it ended. */
  private Object close(User me, JsonObject p, Headers h) {
    JsonObject c = channels.get(need(p, "id"));
    String status = c == null ? null : c.get("status").getAsString();
    if ("ACCEPTED".equals(status)) {
      channel(me, p, "FINISHED");
      finish(c);
    } else if (c == null || "CALLING".equals(status)) {
      channel(me, p, "CANCELLED");
    }
    return null;
  }

  // ---- call charging: the app user of a call pays the host's videoPrice for each started minute
  // (backend.minute.ms long, default 60000), the first on answering. When the balance cannot pay
  // the next minute the server closes the call and tells the payer over RTM (RTC_CHANNEL_CLOSE,
  // reason "noBalance"), as Agora's signalling would.

  /** The call was answered: it starts, and its first minute is paid. */
  private void answered(JsonObject c) {
    c.addProperty("acceptedAt", System.currentTimeMillis());
    long minute = Long.getLong("backend.minute.ms", 60_000L);
    String id = c.get("id").getAsString();
    if (!payMinute(c)) {
      closeForBalance(id);
      return;
    }
    meters.put(id, clock.scheduleAtFixedRate(() -> {
      synchronized (this) {
        if ("ACCEPTED".equals(c.get("status").getAsString()) && !payMinute(c)) closeForBalance(id);
      }
    }, minute, minute, TimeUnit.MILLISECONDS));
  }

  private boolean payMinute(JsonObject c) {
    JsonObject order = order(c);
    User payer = users.get(order.get("userId").getAsString());
    int price = person(order.get("providerId").getAsString()).get("videoPrice").getAsInt();
    if (payer == null || payer.balance < price) return false;
    payer.balance -= price;
    order.addProperty("amount", order.get("amount").getAsInt() + price);
    return true;
  }

  /** The call is over: its meter stops and its order gets the duration. */
  private void finish(JsonObject c) {
    ScheduledFuture<?> meter = meters.remove(c.get("id").getAsString());
    if (meter != null) meter.cancel(false);
    order(c).addProperty("duration", (System.currentTimeMillis() - c.get("acceptedAt").getAsLong()) / 1000);
  }

  private void closeForBalance(String id) {
    JsonObject c = channels.get(id);
    c.addProperty("status", "FINISHED");
    c.addProperty("reason", "noBalance");
    JsonObject order = order(c);
    order.addProperty("status", "FINISHED");
    order.addProperty("statusDesc", "Finished");
    finish(c);
    JsonObject message = obj("eventType", "RTC_CHANNEL_CLOSE", "noticeId", "n" + (++seq), "notifyMs", System.currentTimeMillis(),
        "payload", obj("reason", "noBalance", "channelName", c.get("rtcChannelName").getAsString()));
    SignallingServer.sendMessageToPeer(order.get("userId").getAsString(), GSON.toJson(message));
  }

  /** The host's device answered an invitation (the app's RTM invitation carries the channel as JSON). */
  synchronized void peerAnswered(String callerId, String calleeId, String content, boolean accepted) {
    String id = JsonParser.parseString(content).getAsJsonObject().get("id").getAsString();
    JsonObject c = channels.get(id);
    if (c == null || !"CALLING".equals(c.get("status").getAsString())) return;
    String status = accepted ? "ACCEPTED" : "REJECTED";
    c.addProperty("status", status);
    order(c).addProperty("status", status);
    order(c).addProperty("statusDesc", status.charAt(0) + status.substring(1).toLowerCase());
    if (accepted) answered(c);
  }

  /**
   * Host {@code hostId} calls app user {@code userId}: the call is made here and its invitation
   * sent to that user's RTM client (false when the user is not logged in to RTM).
   */
  public boolean hostCalls(String hostId, String userId) {
    String content;
    synchronized (this) {
      User user = users.get(userId);
      if (user == null || !hosts.containsKey(hostId)) throw new Fail(4004, "no such host or user");
      content = GSON.toJson(newCall(hostId, userId, user, "VIDEO", "called"));
    }
    return SignallingServer.invite(hostId, userId, content);
  }

  private Object callRecords(User me, JsonObject p, Headers h) {
    String type = callRecordsFilter(str(filters(p), "type"));
    List<JsonObject> rows = new ArrayList<>();
    for (int i = orders.size() - 1; i >= 0; i--) {
      JsonObject o = orders.get(i);
      if (!"call".equals(o.get("kind").getAsString()) || !me.userId.equals(o.get("userId").getAsString())) continue;
      String status = o.get("status").getAsString();
      boolean missed = status.equals("CANCELLED") || status.equals("REJECTED");
      if (type != null && !type.isBlank() && !type.equalsIgnoreCase("all")
          && !(type.equalsIgnoreCase("missed") ? missed : type.equalsIgnoreCase(o.get("type").getAsString()))) {
        continue;
      }
      JsonObject x = person(o.get("providerId").getAsString());
      rows.add(obj("id", o.get("id").getAsString(), "productId", h.getFirst("productId"), "appId", h.getFirst("appId"),
          "providerId", x.get("userId").getAsString(), "providerImId", x.get("imId").getAsString(),
          "providerNickName", x.get("nickName").getAsString(), "providerFace", x.get("face").getAsString(), "type", o.get("type").getAsString(),
          "status", status, "statusDesc", o.get("statusDesc").getAsString(), "orderTime", o.get("orderTime").getAsString(),
          "duration", o.get("duration").getAsLong(), "providerSource", x.get("regSource").getAsString(),
          "onlineStatus", x.get("online").getAsInt() == 1 ? "online" : "offline"));
    }
    return page(rows, p);
  }

  /**
   * The call-records screen sends its tab's position ("" for the first, then "1", "2"): a position
   * stands for the key of that call-records tab (the menu tabs that carry a key, by sortCode);
   * any other value is a key or a call type itself.
   */
  private String callRecordsFilter(String type) {
    if (type == null || !type.matches("\\d+")) return type;
    List<JsonObject> tabs = new ArrayList<>();
    for (JsonElement e : seed.getAsJsonArray("menus")) {
      JsonObject m = e.getAsJsonObject();
      if ("tab".equals(str(m, "group")) && str(m, "key") != null) tabs.add(m);
    }
    tabs.sort(Comparator.comparingInt(m -> m.get("sortCode").getAsInt()));
    int position = Integer.parseInt(type);
    return position < tabs.size() ? str(tabs.get(position), "key") : type;
  }

  /** Not recharged yet: the first recharge is still to come. */
  private boolean firstCharge(User me) {
    return orders.stream().noneMatch(o -> o.get("userId").getAsString().equals(me.userId) && "recharge".equals(o.get("kind").getAsString()));
  }

  private Object queueState(User me) {
    pairQueue();
    int index = 0;
    int i = 0;
    for (String[] entry : queue.values()) {
      i++;
      if (entry[0].equals(me.userId)) index = i;
    }
    return obj("count", queue.size(), "index", index);
  }

  /**
   * Pairs each waiting user, oldest first, with a host who is online, not blocked by that user and
   * not in an open call; a pair leaves the queue as a RANDOM_MATCH channel and the user's
   * RTC_MATCH_NOTIFY signal. Users for whom no host is free keep waiting.
   */
  private void pairQueue() {
    for (Iterator<Map.Entry<String, String[]>> it = queue.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<String, String[]> entry = it.next();
      User u = users.get(entry.getValue()[0]);
      JsonObject host = hosts.values().stream()
          .filter(x -> x.get("online").getAsInt() == 1)
          .filter(x -> !blocks.contains(u.userId + ">" + x.get("userId").getAsString()))
          .filter(x -> channels.values().stream().noneMatch(c -> x.get("userId").getAsString().equals(c.get("toUserId").getAsString())
              && ("CALLING".equals(c.get("status").getAsString()) || "ACCEPTED".equals(c.get("status").getAsString()))))
          .findFirst().orElse(null);
      if (host == null) continue;
      it.remove();
      String uid = host.get("userId").getAsString();
      String type = entry.getValue()[1] == null ? "VIDEO" : entry.getValue()[1];
      int n = ++seq;
      orders.add(obj("id", "o" + n, "kind", "call", "userId", u.userId, "providerId", uid, "type", type, "status", "CALLING",
          "statusDesc", "Calling", "orderTime", now(), "duration", 0, "channelId", "c" + n));
      String token = UUID.randomUUID().toString().replace("-", "");
      channels.put("c" + n, obj("id", "c" + n, "rtcUid", 100000 + n, "rtcToken", token, "rtcChannelName", "ch" + n,
          "fromUserId", u.userId, "toUserId", uid, "bizType", "CALL", "orderType", "RANDOM_MATCH", "orderId", "o" + n,
          "pageSource", "P00005", "type", type, "status", "CALLING", "queueId", entry.getKey()));
      JsonObject user = obj("userId", u.userId, "rtcUid", 100000 + n, "rtcToken", token, "face", u.face, "gender", 1,
          "nickName", u.nickName, "imId", u.imId, "tags", new JsonArray(), "source", "self");
      JsonObject provider = obj("userId", uid, "rtcUid", 200000 + n, "face", host.get("face").getAsString(),
          "gender", host.get("gender").getAsInt(), "nickName", host.get("nickName").getAsString(),
          "imId", host.get("imId").getAsString(), "tags", host.get("tags"), "source", "other");
      JsonObject payload = obj("channelId", "c" + n, "channelType", type, "orderId", "o" + n, "orderType", "RANDOM_MATCH",
          "price", host.get("videoPrice").getAsString(), "rtcChannelName", "ch" + n, "user", user, "provider", provider);
      JsonObject signal = obj("eventType", "RTC_MATCH_NOTIFY", "payload", payload);
      // pushed over RTM to the user's app
      SignallingServer.sendMessageToPeer(u.userId, signal.toString());
    }
  }

  /** Leaves the queue; a pair already made for that queue entry is cancelled. */
  private Object cancelQueue(User me, JsonObject p, Headers h) {
    String id = need(p, "id");
    String[] entry = queue.get(id);
    if (entry != null && entry[0].equals(me.userId)) queue.remove(id);
    for (JsonObject c : channels.values()) {
      if (c.has("queueId") && id.equals(c.get("queueId").getAsString()) && me.userId.equals(c.get("fromUserId").getAsString())
          && "CALLING".equals(c.get("status").getAsString())) {
        c.addProperty("status", "CANCELLED");
        order(c).addProperty("status", "CANCELLED");
      }
    }
    return null;
  }

  /** Host {@code hostId} goes offline or comes back online, as the host's app would report. */
  public synchronized void setOnline(String hostId, boolean online) {
    hosts.get(hostId).addProperty("online", online ? 1 : 0);
  }

  /**
   * The backend's sales push: host {@code hostId} is offered to app user {@code userId} as an
   * incoming call (RTC_EVENT_SALES_CALL) or a call notice (RTC_SALES_NOTICE), over RTM; false when
   * the user is not logged in to RTM. The app answers a refusal on /salesCall/refuse.
   */
  public boolean salesCall(String hostId, String userId, boolean notice) {
    JsonObject message;
    synchronized (this) {
      JsonObject x = hosts.get(hostId);
      if (x == null || !users.containsKey(userId)) throw new Fail(4004, "no such host or user");
      JsonObject payload = obj("id", "s" + (++seq), "userId", hostId, "nickName", x.get("nickName").getAsString(),
          "face", x.get("face").getAsString(), "gender", x.get("gender").getAsInt(), "userImId", x.get("imId").getAsString(),
          "tags", x.get("tags"), "type", "VIDEO", "source", "other");
      message = obj("eventType", notice ? "RTC_SALES_NOTICE" : "RTC_EVENT_SALES_CALL", "noticeId", "n" + (++seq),
          "notifyMs", System.currentTimeMillis(), "payload", payload);
    }
    return SignallingServer.sendMessageToPeer(userId, message.toString());
  }

  /** The user's log-ins end (their tokens expire): the next request answers 6001. */
  public synchronized void endSessions(String userId) {
    tokens.values().removeIf(s -> s.userId().equals(userId));
  }

  /** The user ids with an entry in the match queue, in queue order. */
  public synchronized List<String> queuedUsers() {
    return queue.values().stream().map(e -> e[0]).collect(Collectors.toList());
  }

  // ---- misc

  /** Keeps what the app reports (device ids, channel events, sales calls, messages). */
  private JsonObject record(String kind, User me, JsonObject p) {
    JsonObject r = p.deepCopy();
    r.addProperty("id", "r" + (++seq));
    r.addProperty("kind", kind);
    r.addProperty("time", now());
    if (me != null) r.addProperty("userId", me.userId);
    records.add(r);
    return r;
  }

  /** The text of a message body: {"msg": ...} as an object or as a JSON string. */
  private static String bodyText(JsonElement body) {
    if (body == null || body.isJsonNull()) return null;
    if (body.isJsonPrimitive()) {
      String raw = body.getAsString();
      try {
        body = JsonParser.parseString(raw);
      } catch (RuntimeException e) {
        return raw;
      }
      if (!body.isJsonObject()) return raw;
    }
    return body.isJsonObject() && body.getAsJsonObject().has("msg") ? body.getAsJsonObject().get("msg").getAsString() : body.toString();
  }

  /** Word-by-word translation through the seed's phrase book; unknown words stay as they are. */
  private String translate(String text, String target) {
    if (text == null) throw new Fail(4000, "missing text");
    JsonObject book = target != null && seed.getAsJsonObject("phrases").has(target)
        ? seed.getAsJsonObject("phrases").getAsJsonObject(target) : new JsonObject();
    StringBuilder out = new StringBuilder();
    for (String word : text.split("(?<=\\s)|(?=\\s)")) {
      String bare = word.replaceAll("[^\\p{L}]", "").toLowerCase();
      out.append(book.has(bare) ? word.toLowerCase().replace(bare, book.get(bare).getAsString()) : word);
    }
    return out.toString();
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  // ---- parameters and results

  private static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) {
      if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
    }
    return o;
  }

  /** A parameter as text (numbers too), or null. */
  private static String str(JsonObject p, String key) {
    JsonElement e = p.get(key);
    return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  private static String need(JsonObject p, String key) {
    String v = str(p, key);
    if (v == null || v.isBlank()) throw new Fail(4000, "missing parameter " + key);
    return v;
  }

  /** The first of these parameters that is set; fails if none is. */
  private static String first(JsonObject p, String... keys) {
    for (String k : keys) {
      if (str(p, k) != null && !str(p, k).isBlank()) return str(p, k);
    }
    throw new Fail(4000, "missing parameter " + keys[0]);
  }

  private static String any(JsonObject p, String... keys) {
    for (String k : keys) {
      if (str(p, k) != null && !str(p, k).isBlank()) return str(p, k);
    }
    return null;
  }

  private static int integer(String v, int dflt) {
    try {
      return v == null ? dflt : (int) Double.parseDouble(v);
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  private static List<String> strings(JsonObject p, String key) {
    List<String> out = new ArrayList<>();
    JsonElement e = p.get(key);
    if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
    if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.isJsonNull() ? null : x.getAsString()));
    return out;
  }

  /** The "parmas" filter object (sent nested, or as JSON text). */
  private static JsonObject filters(JsonObject p) {
    JsonElement e = p.get("parmas");
    if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
    return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
  }

  /** PageListModel: pageNum from 1, pageSize default 20. */
  private static JsonObject page(List<?> all, JsonObject p) {
    int num = Math.max(1, integer(str(p, "pageNum"), 1));
    int size = Math.max(1, integer(str(p, "pageSize"), 20));
    int from = Math.min(all.size(), (num - 1) * size);
    return obj("pageNum", num, "pageSize", size, "total", all.size(), "totalPage", (all.size() + size - 1) / size, "seconds", 0,
        "list", all.subList(from, Math.min(all.size(), from + size)));
  }

  /**
   * Adds {@code n} plain hosts, each a copy of a seeded host under a new id and numbered name:
   * offline, less popular and older than the seeded ones, no videos, not on the likes-me list,
   * so that host lists have more than one page.
   */
  private void addPlainHosts(int n) {
    List<JsonObject> models = new ArrayList<>(hosts.values());
    int first = hosts.size();
    for (int i = 0; i < n; i++) {
      JsonObject x = models.get(i % models.size()).deepCopy();
      String id = String.valueOf(3001 + first + i);
      x.addProperty("userId", "h" + id);
      x.addProperty("imId", "h" + id);
      x.addProperty("userCode", "8" + id);
      x.addProperty("nickName", str(x, "nickName") + " " + (first + i + 1));
      x.addProperty("online", 0);
      x.addProperty("likesVisitors", false);
      x.addProperty("popularity", 50 - (first + i) % 50);
      x.addProperty("joined", "2026-01-01");
      x.add("videos", new JsonArray());
      hosts.put("h" + id, x);
      imProfile("h" + id, "h" + id, str(x, "nickName"), str(x, "face"), str(x, "regSource"));
    }
  }
}
