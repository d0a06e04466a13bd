/*
 * Holds 1300 int identifiers, each a public static final field whose value follows the Android
 * packed resource-identifier layout: 0x7f in the top byte, 0x0a in the second byte, and an entry
 * index in the low 16 bits. The fields are listed in ascending character-code order of their
 * names. The entry indexes climb by one from 0x0000 to 0x0513, so a field's index equals its
 * position in that order. Nothing here runs or holds mutable state. Other code reads the fields
 * directly, and because they are constant ints, javac copies their values into every class that
 * reads them.
 */
package com.elbevo.chat;

/** @noinspection ALL*/
public final class R$id {
  /**
   * First entry, at index 0. Split into bytes, 0x7f0a0000 gives (v >>> 24) = 0x7f = 127, ((v >>>
   * 16) & 0xFF) = 0x0a = 10 and (v & 0xFFFF) = 0. In decimal that is 127 * 16777216 + 10 * 65536 =
   * 2131361792. The top byte is below 0x80, so the sign bit is clear and every value in the class
   * is a positive int.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * Every value here is a compile-time constant expression, so javac inlines it into each reading
   * class. A class compiled earlier keeps the old number until it is recompiled, even if this
   * field later changes.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  /**
   * Because these are constants, code can use them as case labels in a switch. That works only
   * while no two fields share a value, and here each index is one more than the previous one, so
   * all 1300 values differ.
   */
  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * Names are ordered by raw character code, not alphabetically ignoring case. Here 'a' (0x61)
   * follows 'B'? No: "Backward" sorts before "BaseQuickAdapter_..." because its second and third
   * letters "ac" beat "as" at the third character, 'c' (0x63) < 's' (0x73).
   */
  public static final int Backward = 0x7f0a0003;

  /**
   * The four names sharing this prefix are adjacent at indexes 4 through 7 and are ordered by what
   * follows the common part. For example, "databinding" < "dragging" < "swiping" < "viewholder".
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0006;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0007;

  /**
   * "CTRL" gets index 8 right after the last "BaseQuickAdapter_" name, because 'B' < 'C'. The
   * underscores inside the earlier names play no part, since the first character already decides
   * the order.
   */
  public static final int CTRL = 0x7f0a0008;

  public static final int FUNCTION = 0x7f0a0009;

  public static final int FixedBehind = 0x7f0a000a;

  public static final int FixedFront = 0x7f0a000b;

  public static final int Forward = 0x7f0a000c;

  public static final int META = 0x7f0a000d;

  public static final int MatchLayout = 0x7f0a000e;

  /**
   * Index 0x0f = 15 is the last one before the lowest hex digit wraps.
   */
  public static final int NO_DEBUG = 0x7f0a000f;

  /**
   * Index 0x10 = 16. The low hex digit goes from f back to 0 and the next digit rises, which is an
   * ordinary binary count. The entry index stays a plain integer that can be read with v & 0xFFFF.
   */
  public static final int SHIFT = 0x7f0a0010;

  public static final int SHOW_ALL = 0x7f0a0011;

  public static final int SHOW_PATH = 0x7f0a0012;

  public static final int SHOW_PROGRESS = 0x7f0a0013;

  public static final int SYM = 0x7f0a0014;

  /**
   * "Scale" follows "SYM" because ordering compares character codes and 'Y' (0x59) is smaller than
   * 'c' (0x63). A case-insensitive order would instead put "Scale" before "SHIFT", since 'c' <
   * 'h'.
   */
  public static final int Scale = 0x7f0a0015;

  public static final int TOP_END = 0x7f0a0016;

  public static final int TOP_START = 0x7f0a0017;

  /**
   * Last name that starts with an uppercase letter, at index 0x18 = 24. That means 25 fields, at
   * indexes 0 through 24, begin with a capital, and every later field begins with a lowercase
   * letter.
   */
  public static final int Translate = 0x7f0a0018;

  /**
   * First lowercase-initial name, at index 0x19 = 25. Uppercase letters occupy codes 0x41 to 0x5A
   * and lowercase letters 0x61 to 0x7A, so every capitalized name sorts ahead of every lowercase
   * one.
   */
  public static final int accelerate = 0x7f0a0019;

  /**
   * "accessibility_action_..." comes before "accessibility_custom_..." because, after the shared
   * "accessibility_", the first difference is 'a' < 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a001a;

  /**
   * Start of a 32-field run with numeric suffixes 0 through 31, at indexes 0x1b = 27 through 0x3a
   * = 58. The check is 58 - 27 + 1 = 32. The suffixes are compared as text, not as numbers, so the
   * run is not in numeric order.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a001b;

  public static final int accessibility_custom_action_1 = 0x7f0a001c;

  /**
   * Suffix "10" sorts right after "1" and before "2". The strings "1" and "10" share the first
   * character, and the shorter string ranks first. Then "10" versus "2" is decided by '1' (0x31) <
   * '2' (0x32). So "_10" gets index 0x1d = 29, while "_2" gets index 0x27 = 39.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a001d;

  public static final int accessibility_custom_action_11 = 0x7f0a001e;

  public static final int accessibility_custom_action_12 = 0x7f0a001f;

  public static final int accessibility_custom_action_13 = 0x7f0a0020;

  public static final int accessibility_custom_action_14 = 0x7f0a0021;

  public static final int accessibility_custom_action_15 = 0x7f0a0022;

  public static final int accessibility_custom_action_16 = 0x7f0a0023;

  public static final int accessibility_custom_action_17 = 0x7f0a0024;

  public static final int accessibility_custom_action_18 = 0x7f0a0025;

  public static final int accessibility_custom_action_19 = 0x7f0a0026;

  /**
   * "_2" lands at index 0x27 = 39, ten places after "_1" at 0x1c = 28. The gap is filled by "_10"
   * through "_19", which all begin with '1'.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0027;

  public static final int accessibility_custom_action_20 = 0x7f0a0028;

  public static final int accessibility_custom_action_21 = 0x7f0a0029;

  public static final int accessibility_custom_action_22 = 0x7f0a002a;

  public static final int accessibility_custom_action_23 = 0x7f0a002b;

  public static final int accessibility_custom_action_24 = 0x7f0a002c;

  public static final int accessibility_custom_action_25 = 0x7f0a002d;

  public static final int accessibility_custom_action_26 = 0x7f0a002e;

  public static final int accessibility_custom_action_27 = 0x7f0a002f;

  public static final int accessibility_custom_action_28 = 0x7f0a0030;

  public static final int accessibility_custom_action_29 = 0x7f0a0031;

  /**
   * "_3" sits at index 0x32 = 50, after "_2" and the ten "_2x" names, and directly before "_30"
   * and "_31".
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0032;

  public static final int accessibility_custom_action_30 = 0x7f0a0033;

  /**
   * Last two-digit suffix in the run. It is followed by the single-digit suffixes 4 through 9,
   * because '3' < '4'.
   */
  public static final int accessibility_custom_action_31 = 0x7f0a0034;

  public static final int accessibility_custom_action_4 = 0x7f0a0035;

  public static final int accessibility_custom_action_5 = 0x7f0a0036;

  public static final int accessibility_custom_action_6 = 0x7f0a0037;

  public static final int accessibility_custom_action_7 = 0x7f0a0038;

  public static final int accessibility_custom_action_8 = 0x7f0a0039;

  /**
   * Closes the numbered run at index 0x3a = 58. Code that wants the field for number n cannot
   * compute it as the "_0" value plus n. For example, the "_0" value plus 9 gives index 36, which
   * is "_17", not "_9".
   */
  public static final int accessibility_custom_action_9 = 0x7f0a003a;

  public static final int account_flag_tv = 0x7f0a003b;

  /**
   * "action0" comes before "actionDown" because the digit '0' (0x30) is below 'D' (0x44). Digits,
   * then uppercase letters, then underscore, then lowercase letters is the character-code order
   * that decides every tie in the class.
   */
  public static final int action0 = 0x7f0a003c;

  /**
   * "actionDown", "actionDownUp" and "actionUp" all come before "action_bar" because 'D' and 'U'
   * are below '_' (0x5F). "actionDown" ranks ahead of "actionDownUp" simply because it is the
   * shorter of two strings with the same start.
   */
  public static final int actionDown = 0x7f0a003d;

  public static final int actionDownUp = 0x7f0a003e;

  public static final int actionUp = 0x7f0a003f;

  /**
   * First of the "action_" names, at index 0x40 = 64. The three camel-case "action..." names
   * before it use indexes 61 to 63.
   */
  public static final int action_bar = 0x7f0a0040;

  public static final int action_bar_activity_content = 0x7f0a0041;

  public static final int action_bar_container = 0x7f0a0042;

  public static final int action_bar_root = 0x7f0a0043;

  public static final int action_bar_spinner = 0x7f0a0044;

  public static final int action_bar_subtitle = 0x7f0a0045;

  public static final int action_bar_title = 0x7f0a0046;

  public static final int action_container = 0x7f0a0047;

  public static final int action_context_bar = 0x7f0a0048;

  public static final int action_divider = 0x7f0a0049;

  public static final int action_image = 0x7f0a004a;

  public static final int action_menu_divider = 0x7f0a004b;

  public static final int action_menu_presenter = 0x7f0a004c;

  public static final int action_mode_bar = 0x7f0a004d;

  public static final int action_mode_bar_stub = 0x7f0a004e;

  public static final int action_mode_close_button = 0x7f0a004f;

  public static final int action_text = 0x7f0a0050;

  public static final int action_tv = 0x7f0a0051;

  public static final int actions = 0x7f0a0052;

  public static final int activity_chooser_view_content = 0x7f0a0053;

  /**
   * "add" follows "activity_chooser_view_content" because at the second character 'd' (0x64) is
   * greater than 'c' (0x63).
   */
  public static final int add = 0x7f0a0054;

  public static final int adjust_height = 0x7f0a0055;

  public static final int adjust_width = 0x7f0a0056;

  public static final int alertTitle = 0x7f0a0057;

  public static final int aligned = 0x7f0a0058;

  public static final int all = 0x7f0a0059;

  public static final int allStates = 0x7f0a005a;

  public static final int always = 0x7f0a005b;

  public static final int anchor_header_view = 0x7f0a005c;

  public static final int anima_loading_iv = 0x7f0a005d;

  public static final int animateToEnd = 0x7f0a005e;

  public static final int animateToStart = 0x7f0a005f;

  public static final int antiClockwise = 0x7f0a0060;

  public static final int anticipate = 0x7f0a0061;

  public static final int app_logo_iv = 0x7f0a0062;

  public static final int app_name_tv = 0x7f0a0063;

  public static final int arc = 0x7f0a0064;

  public static final int asConfigured = 0x7f0a0065;

  public static final int async = 0x7f0a0066;

  public static final int auto = 0x7f0a0067;

  public static final int autoComplete = 0x7f0a0068;

  public static final int autoCompleteToEnd = 0x7f0a0069;

  public static final int autoCompleteToStart = 0x7f0a006a;

  public static final int auto_translation_ll = 0x7f0a006b;

  public static final int auto_translation_tv = 0x7f0a006c;

  public static final int automatic = 0x7f0a006d;

  public static final int backgroundView = 0x7f0a006e;

  public static final int background_fl = 0x7f0a006f;

  public static final int balance_ll = 0x7f0a0070;

  public static final int balance_tv = 0x7f0a0071;

  public static final int banner = 0x7f0a0072;

  public static final int banner_data_key = 0x7f0a0073;

  public static final int banner_pos_key = 0x7f0a0074;

  public static final int barrier = 0x7f0a0075;

  public static final int baseline = 0x7f0a0076;

  public static final int became_vip_fl = 0x7f0a0077;

  public static final int became_vip_ll = 0x7f0a0078;

  public static final int beginOnFirstDraw = 0x7f0a0079;

  public static final int beginning = 0x7f0a007a;

  public static final int bestChoice = 0x7f0a007b;

  public static final int big_video_view_container = 0x7f0a007c;

  public static final int bind_iv_back = 0x7f0a007d;

  public static final int bind_iv_bg_anime = 0x7f0a007e;

  public static final int bind_iv_logo = 0x7f0a007f;

  public static final int bind_llt_facebook_login = 0x7f0a0080;

  public static final int bind_llt_google_login = 0x7f0a0081;

  public static final int bind_tv_app_name = 0x7f0a0082;

  public static final int bindingcollectiondapter_list_id = 0x7f0a0083;

  public static final int blocking = 0x7f0a0084;

  public static final int bottom = 0x7f0a0085;

  public static final int bottom_line = 0x7f0a0086;

  public static final int bottom_ll = 0x7f0a0087;

  public static final int bottom_nar_bar = 0x7f0a0088;

  public static final int bounce = 0x7f0a0089;

  public static final int bounceBoth = 0x7f0a008a;

  public static final int bounceEnd = 0x7f0a008b;

  public static final int bounceStart = 0x7f0a008c;

  public static final int box_count = 0x7f0a008d;

  public static final int browser_actions_header_text = 0x7f0a008e;

  public static final int browser_actions_menu_item_icon = 0x7f0a008f;

  public static final int browser_actions_menu_item_text = 0x7f0a0090;

  public static final int browser_actions_menu_items = 0x7f0a0091;

  public static final int browser_actions_menu_view = 0x7f0a0092;

  /**
   * "btnCheck" and "btnOk" precede "btn_cancel" because uppercase 'C' and 'O' are below '_'.
   */
  public static final int btnCheck = 0x7f0a0093;

  public static final int btnOk = 0x7f0a0094;

  public static final int btn_cancel = 0x7f0a0095;

  public static final int btn_commit = 0x7f0a0096;

  public static final int btn_go_to_meet_friend = 0x7f0a0097;

  public static final int btn_upgrade = 0x7f0a0098;

  /**
   * "button" follows all "btn..." names because at the second character 'u' > 't'. It gets index
   * 0x99 = 153.
   */
  public static final int button = 0x7f0a0099;

  public static final int buttonPanel = 0x7f0a009a;

  public static final int buttonSendMessage = 0x7f0a009b;

  public static final int cache_measures = 0x7f0a009c;

  public static final int callMeasure = 0x7f0a009d;

  public static final int call_action_warp_view = 0x7f0a009e;

  public static final int call_desc_tv = 0x7f0a009f;

  public static final int call_icon_iv = 0x7f0a00a0;

  public static final int call_record_desc_tv = 0x7f0a00a1;

  public static final int call_record_icon_iv = 0x7f0a00a2;

  public static final int call_record_times = 0x7f0a00a3;

  public static final int call_record_tip_tv = 0x7f0a00a4;

  public static final int call_user_face_bg_iv = 0x7f0a00a5;

  public static final int cancel_action = 0x7f0a00a6;

  public static final int cancel_button = 0x7f0a00a7;

  public static final int cancel_tv = 0x7f0a00a8;

  public static final int carryVelocity = 0x7f0a00a9;

  public static final int cb_original = 0x7f0a00aa;

  public static final int center = 0x7f0a00ab;

  public static final int center_horizontal = 0x7f0a00ac;

  public static final int center_vertical = 0x7f0a00ad;

  /**
   * "chain", "chain2" and "chains" are consecutive at 0xae, 0xaf and 0xb0. The bare word is
   * shortest so it is first, then the digit '2' (0x32) beats 's' (0x73).
   */
  public static final int chain = 0x7f0a00ae;

  public static final int chain2 = 0x7f0a00af;

  public static final int chains = 0x7f0a00b0;

  public static final int chat_actionbar = 0x7f0a00b1;

  public static final int chat_activity_text_layout = 0x7f0a00b2;

  public static final int chat_big_loading = 0x7f0a00b3;

  public static final int chat_big_tip = 0x7f0a00b4;

  public static final int chat_content = 0x7f0a00b5;

  public static final int chat_iv_face = 0x7f0a00b6;

  public static final int chat_list_empty_view = 0x7f0a00b7;

  public static final int chat_llt_online_status = 0x7f0a00b8;

  public static final int chat_llt_recharge_area = 0x7f0a00b9;

  public static final int chat_market_msg_root = 0x7f0a00ba;

  public static final int chat_msg_market_layout = 0x7f0a00bb;

  public static final int chat_panel_layout = 0x7f0a00bc;

  public static final int chat_rlv = 0x7f0a00bd;

  public static final int chat_svga_image = 0x7f0a00be;

  public static final int chat_tv_back = 0x7f0a00bf;

  public static final int chat_tv_more = 0x7f0a00c0;

  public static final int chat_tv_name = 0x7f0a00c1;

  public static final int chat_tv_recharge_guide = 0x7f0a00c2;

  public static final int chat_tv_risk_warning = 0x7f0a00c3;

  public static final int chat_video_call_view = 0x7f0a00c4;

  public static final int checkbox = 0x7f0a00c5;

  public static final int checked = 0x7f0a00c6;

  public static final int chip = 0x7f0a00c7;

  public static final int chip1 = 0x7f0a00c8;

  public static final int chip2 = 0x7f0a00c9;

  public static final int chip3 = 0x7f0a00ca;

  public static final int chip_group = 0x7f0a00cb;

  public static final int chronometer = 0x7f0a00cc;

  public static final int circle = 0x7f0a00cd;

  public static final int circle_center = 0x7f0a00ce;

  public static final int circular = 0x7f0a00cf;

  public static final int clear_text = 0x7f0a00d0;

  public static final int clip_horizontal = 0x7f0a00d1;

  public static final int clip_vertical = 0x7f0a00d2;

  public static final int clockwise = 0x7f0a00d3;

  public static final int close_dialog_iv = 0x7f0a00d4;

  public static final int closest = 0x7f0a00d5;

  public static final int clt_about_me = 0x7f0a00d6;

  public static final int clt_anchor_follow = 0x7f0a00d7;

  public static final int clt_anchor_top_view_frame = 0x7f0a00d8;

  public static final int clt_anchor_video_call = 0x7f0a00d9;

  public static final int clt_content_frame = 0x7f0a00da;

  public static final int clt_header_frame = 0x7f0a00db;

  public static final int clt_host_video_call = 0x7f0a00dc;

  public static final int clt_item = 0x7f0a00dd;

  public static final int clt_message_container = 0x7f0a00de;

  public static final int clt_video_frame = 0x7f0a00df;

  public static final int collapseActionView = 0x7f0a00e0;

  public static final int column = 0x7f0a00e1;

  public static final int column_reverse = 0x7f0a00e2;

  public static final int com_facebook_body_frame = 0x7f0a00e3;

  public static final int com_facebook_button_xout = 0x7f0a00e4;

  public static final int com_facebook_device_auth_instructions = 0x7f0a00e5;

  public static final int com_facebook_fragment_container = 0x7f0a00e6;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a00e7;

  public static final int com_facebook_smart_instructions_0 = 0x7f0a00e8;

  public static final int com_facebook_smart_instructions_or = 0x7f0a00e9;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a00ea;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a00eb;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a00ec;

  public static final int common_header_back = 0x7f0a00ed;

  public static final int common_header_line = 0x7f0a00ee;

  public static final int common_header_subtitle = 0x7f0a00ef;

  public static final int common_header_title = 0x7f0a00f0;

  public static final int confirm_button = 0x7f0a00f1;

  public static final int confirm_tv = 0x7f0a00f2;

  public static final int confirmation_code = 0x7f0a00f3;

  public static final int connect_status_tv = 0x7f0a00f4;

  public static final int connect_success_view = 0x7f0a00f5;

  public static final int connect_tv = 0x7f0a00f6;

  public static final int connecting_view = 0x7f0a00f7;

  public static final int constraint = 0x7f0a00f8;

  /**
   * "container" precedes "container_root" as the shorter of two strings with the same start. Both
   * precede "content" because at the fifth character 'a' < 'e'.
   */
  public static final int container = 0x7f0a00f9;

  public static final int container_root = 0x7f0a00fa;

  public static final int content = 0x7f0a00fb;

  /**
   * Index 0xfc = 252. This name and "content_layout" at 0xff differ only by case and an
   * underscore, yet they are separate fields three indexes apart. A lookup must use the exact
   * field, because the two values are not interchangeable.
   */
  public static final int contentLayout = 0x7f0a00fc;

  public static final int contentPanel = 0x7f0a00fd;

  public static final int contentViewPager = 0x7f0a00fe;

  /**
   * Index 0xff = 255, the largest index that fits in one byte. The next field's index needs the
   * third hex digit of the entry part.
   */
  public static final int content_layout = 0x7f0a00ff;

  /**
   * Index 0x100 = 256, so the value is 0x7f0a0100, or 2131361792 + 256 = 2131362048 in decimal.
   * The top two bytes stay 0x7f and 0x0a, so splitting by bytes still recovers package 127 and
   * type 10.
   */
  public static final int content_tv = 0x7f0a0100;

  public static final int contiguous = 0x7f0a0101;

  public static final int continuousVelocity = 0x7f0a0102;

  public static final int controls_shadow = 0x7f0a0103;

  public static final int controls_wrapper = 0x7f0a0104;

  public static final int coordinator = 0x7f0a0105;

  public static final int cos = 0x7f0a0106;

  public static final int countdown_time_tv = 0x7f0a0107;

  public static final int counterclockwise = 0x7f0a0108;

  public static final int currentState = 0x7f0a0109;

  public static final int custom = 0x7f0a010a;

  public static final int customPanel = 0x7f0a010b;

  public static final int cut = 0x7f0a010c;

  public static final int dark = 0x7f0a010d;

  public static final int dataBinding = 0x7f0a010e;

  public static final int date_picker_actions = 0x7f0a010f;

  public static final int decelerate = 0x7f0a0110;

  public static final int decelerateAndComplete = 0x7f0a0111;

  public static final int decor_content_parent = 0x7f0a0112;

  public static final int default_activity_button = 0x7f0a0113;

  public static final int deltaRelative = 0x7f0a0114;

  public static final int dependency_ordering = 0x7f0a0115;

  public static final int design_bottom_sheet = 0x7f0a0116;

  public static final int design_menu_item_action_area = 0x7f0a0117;

  public static final int design_menu_item_action_area_stub = 0x7f0a0118;

  public static final int design_menu_item_text = 0x7f0a0119;

  public static final int design_navigation_view = 0x7f0a011a;

  public static final int dialog_account = 0x7f0a011b;

  public static final int dialog_button = 0x7f0a011c;

  public static final int dialog_cancel = 0x7f0a011d;

  public static final int dialog_desc = 0x7f0a011e;

  public static final int dialog_msg = 0x7f0a011f;

  public static final int dialog_msg_tv = 0x7f0a0120;

  public static final int dialog_ok = 0x7f0a0121;

  public static final int dialog_ok_tv = 0x7f0a0122;

  public static final int dialog_title = 0x7f0a0123;

  public static final int dialog_tv_black = 0x7f0a0124;

  public static final int dialog_tv_cancel = 0x7f0a0125;

  public static final int dialog_tv_report = 0x7f0a0126;

  public static final int diamond_balance_tv = 0x7f0a0127;

  public static final int dimensions = 0x7f0a0128;

  public static final int direct = 0x7f0a0129;

  public static final int disableHome = 0x7f0a012a;

  public static final int disableIntraAutoTransition = 0x7f0a012b;

  public static final int disablePostScroll = 0x7f0a012c;

  public static final int disableScroll = 0x7f0a012d;

  public static final int disjoint = 0x7f0a012e;

  public static final int display_always = 0x7f0a012f;

  public static final int divider_view = 0x7f0a0130;

  public static final int dragAnticlockwise = 0x7f0a0131;

  public static final int dragClockwise = 0x7f0a0132;

  public static final int dragDown = 0x7f0a0133;

  public static final int dragEnd = 0x7f0a0134;

  public static final int dragLeft = 0x7f0a0135;

  public static final int dragRight = 0x7f0a0136;

  public static final int dragStart = 0x7f0a0137;

  public static final int dragUp = 0x7f0a0138;

  public static final int drag_pic_ditto_view = 0x7f0a0139;

  public static final int dropdown_menu = 0x7f0a013a;

  public static final int dynamic = 0x7f0a013b;

  public static final int easeIn = 0x7f0a013c;

  public static final int easeInOut = 0x7f0a013d;

  public static final int easeOut = 0x7f0a013e;

  public static final int east = 0x7f0a013f;

  public static final int easy_alert_dialog_layout = 0x7f0a0140;

  public static final int easy_dialog_btn_divide_view = 0x7f0a0141;

  public static final int easy_dialog_message_2 = 0x7f0a0142;

  public static final int easy_dialog_message_text_view = 0x7f0a0143;

  public static final int easy_dialog_negative_btn = 0x7f0a0144;

  public static final int easy_dialog_positive_btn = 0x7f0a0145;

  public static final int easy_dialog_title_button = 0x7f0a0146;

  public static final int easy_dialog_title_text_view = 0x7f0a0147;

  public static final int easy_dialog_title_view = 0x7f0a0148;

  public static final int editTextMessage = 0x7f0a0149;

  public static final int edit_query = 0x7f0a014a;

  public static final int elastic = 0x7f0a014b;

  public static final int end = 0x7f0a014c;

  public static final int endToStart = 0x7f0a014d;

  public static final int end_call_iv = 0x7f0a014e;

  public static final int end_padder = 0x7f0a014f;

  public static final int enterAlways = 0x7f0a0150;

  public static final int enterAlwaysCollapsed = 0x7f0a0151;

  public static final int et_msg = 0x7f0a0152;

  public static final int exitUntilCollapsed = 0x7f0a0153;

  public static final int exo_ad_overlay = 0x7f0a0154;

  public static final int exo_artwork = 0x7f0a0155;

  public static final int exo_audio_track = 0x7f0a0156;

  public static final int exo_basic_controls = 0x7f0a0157;

  public static final int exo_bottom_bar = 0x7f0a0158;

  public static final int exo_buffering = 0x7f0a0159;

  public static final int exo_center_controls = 0x7f0a015a;

  public static final int exo_check = 0x7f0a015b;

  public static final int exo_content_frame = 0x7f0a015c;

  public static final int exo_controller = 0x7f0a015d;

  public static final int exo_controller_placeholder = 0x7f0a015e;

  public static final int exo_controls_background = 0x7f0a015f;

  public static final int exo_duration = 0x7f0a0160;

  public static final int exo_error_message = 0x7f0a0161;

  public static final int exo_extra_controls = 0x7f0a0162;

  public static final int exo_extra_controls_scroll_view = 0x7f0a0163;

  public static final int exo_ffwd = 0x7f0a0164;

  public static final int exo_ffwd_with_amount = 0x7f0a0165;

  public static final int exo_fullscreen = 0x7f0a0166;

  public static final int exo_icon = 0x7f0a0167;

  public static final int exo_main_text = 0x7f0a0168;

  public static final int exo_minimal_controls = 0x7f0a0169;

  public static final int exo_minimal_fullscreen = 0x7f0a016a;

  public static final int exo_next = 0x7f0a016b;

  public static final int exo_overflow_hide = 0x7f0a016c;

  public static final int exo_overflow_show = 0x7f0a016d;

  public static final int exo_overlay = 0x7f0a016e;

  public static final int exo_pause = 0x7f0a016f;

  public static final int exo_play = 0x7f0a0170;

  public static final int exo_play_pause = 0x7f0a0171;

  public static final int exo_playback_speed = 0x7f0a0172;

  public static final int exo_position = 0x7f0a0173;

  public static final int exo_prev = 0x7f0a0174;

  public static final int exo_progress = 0x7f0a0175;

  public static final int exo_progress_placeholder = 0x7f0a0176;

  public static final int exo_repeat_toggle = 0x7f0a0177;

  public static final int exo_rew = 0x7f0a0178;

  public static final int exo_rew_with_amount = 0x7f0a0179;

  public static final int exo_settings = 0x7f0a017a;

  public static final int exo_settings_listview = 0x7f0a017b;

  public static final int exo_shuffle = 0x7f0a017c;

  public static final int exo_shutter = 0x7f0a017d;

  public static final int exo_sub_text = 0x7f0a017e;

  public static final int exo_subtitle = 0x7f0a017f;

  public static final int exo_subtitles = 0x7f0a0180;

  public static final int exo_text = 0x7f0a0181;

  public static final int exo_time = 0x7f0a0182;

  public static final int exo_track_selection_view = 0x7f0a0183;

  public static final int exo_vr = 0x7f0a0184;

  public static final int expand_activities_button = 0x7f0a0185;

  public static final int expanded_menu = 0x7f0a0186;

  public static final int face_bg_iv = 0x7f0a0187;

  public static final int face_dots_container = 0x7f0a0188;

  public static final int face_iv = 0x7f0a0189;

  public static final int face_video_view = 0x7f0a018a;

  public static final int fade = 0x7f0a018b;

  public static final int fill = 0x7f0a018c;

  public static final int fill_horizontal = 0x7f0a018d;

  public static final int fill_vertical = 0x7f0a018e;

  public static final int filled = 0x7f0a018f;

  public static final int filter_icon = 0x7f0a0190;

  public static final int filter_root_bottom_view = 0x7f0a0191;

  public static final int filter_root_language = 0x7f0a0192;

  public static final int filter_root_region = 0x7f0a0193;

  public static final int first_image = 0x7f0a0194;

  public static final int fit = 0x7f0a0195;

  public static final int fitToContents = 0x7f0a0196;

  public static final int fixed = 0x7f0a0197;

  public static final int fixed_height = 0x7f0a0198;

  public static final int fixed_width = 0x7f0a0199;

  public static final int flex_end = 0x7f0a019a;

  public static final int flex_start = 0x7f0a019b;

  public static final int flip = 0x7f0a019c;

  public static final int floating = 0x7f0a019d;

  public static final int flt_accept = 0x7f0a019e;

  public static final int flt_float_btn_match = 0x7f0a019f;

  public static final int flt_recommend_search = 0x7f0a01a0;

  public static final int flt_root_view = 0x7f0a01a1;

  public static final int flt_video_view = 0x7f0a01a2;

  public static final int folder_list = 0x7f0a01a3;

  public static final int follow_state_iv = 0x7f0a01a4;

  public static final int follow_state_tv = 0x7f0a01a5;

  public static final int follow_tv = 0x7f0a01a6;

  public static final int followers_refresh_layout = 0x7f0a01a7;

  public static final int followers_rlv = 0x7f0a01a8;

  public static final int followers_title_bar = 0x7f0a01a9;

  public static final int following_refresh_layout = 0x7f0a01aa;

  public static final int following_rlv = 0x7f0a01ab;

  public static final int following_title_bar = 0x7f0a01ac;

  public static final int forever = 0x7f0a01ad;

  public static final int fragment_container = 0x7f0a01ae;

  public static final int fragment_container_view_tag = 0x7f0a01af;

  public static final int frost = 0x7f0a01b0;

  public static final int function_content_tv = 0x7f0a01b1;

  public static final int function_icon_iv = 0x7f0a01b2;

  public static final int function_item_view = 0x7f0a01b3;

  public static final int function_title_tv = 0x7f0a01b4;

  public static final int function_view = 0x7f0a01b5;

  public static final int ghost_view = 0x7f0a01b6;

  public static final int ghost_view_holder = 0x7f0a01b7;

  public static final int gift_btn = 0x7f0a01b8;

  public static final int gift_iv = 0x7f0a01b9;

  public static final int gift_ll = 0x7f0a01ba;

  public static final int gift_msg_tv = 0x7f0a01bb;

  public static final int gift_tag = 0x7f0a01bc;

  public static final int gift_tv = 0x7f0a01bd;

  public static final int glide_custom_view_target_tag = 0x7f0a01be;

  public static final int gone = 0x7f0a01bf;

  public static final int graph = 0x7f0a01c0;

  public static final int graph_wrap = 0x7f0a01c1;

  public static final int group_divider = 0x7f0a01c2;

  public static final int grouping = 0x7f0a01c3;

  public static final int groups = 0x7f0a01c4;

  public static final int guideline = 0x7f0a01c5;

  public static final int hardware = 0x7f0a01c6;

  public static final int header_title = 0x7f0a01c7;

  public static final int hideable = 0x7f0a01c8;

  public static final int home = 0x7f0a01c9;

  public static final int homeAsUp = 0x7f0a01ca;

  public static final int honorRequest = 0x7f0a01cb;

  public static final int horizontal = 0x7f0a01cc;

  public static final int horizontal_only = 0x7f0a01cd;

  public static final int host_country_iv = 0x7f0a01ce;

  public static final int host_country_tv = 0x7f0a01cf;

  public static final int host_country_view = 0x7f0a01d0;

  public static final int host_name_tv = 0x7f0a01d1;

  public static final int host_tv_nickname = 0x7f0a01d2;

  public static final int host_user_view = 0x7f0a01d3;

  public static final int icon = 0x7f0a01d4;

  public static final int icon_group = 0x7f0a01d5;

  public static final int icon_iv = 0x7f0a01d6;

  public static final int icon_only = 0x7f0a01d7;

  public static final int ifRoom = 0x7f0a01d8;

  public static final int ignore = 0x7f0a01d9;

  public static final int ignoreRequest = 0x7f0a01da;

  public static final int image = 0x7f0a01db;

  public static final int image_view_crop = 0x7f0a01dc;

  public static final int image_view_logo = 0x7f0a01dd;

  public static final int image_view_state_aspect_ratio = 0x7f0a01de;

  public static final int image_view_state_rotate = 0x7f0a01df;

  public static final int image_view_state_scale = 0x7f0a01e0;

  public static final int immediateStop = 0x7f0a01e1;

  public static final int included = 0x7f0a01e2;

  public static final int incoming_root_view = 0x7f0a01e3;

  public static final int indicator_container = 0x7f0a01e4;

  public static final int indicator_layout = 0x7f0a01e5;

  public static final int info = 0x7f0a01e6;

  public static final int inline = 0x7f0a01e7;

  public static final int invisible = 0x7f0a01e8;

  public static final int inward = 0x7f0a01e9;

  public static final int italic = 0x7f0a01ea;

  public static final int item1 = 0x7f0a01eb;

  public static final int item2 = 0x7f0a01ec;

  public static final int item3 = 0x7f0a01ed;

  public static final int item4 = 0x7f0a01ee;

  public static final int item_touch_helper_previous_elevation = 0x7f0a01ef;

  /**
   * "ivEditor", "ivImage", "ivPicture" and "ivPlay" come before "iv_accept" because 'E', 'I' and
   * 'P' are below '_'. "ivEditor" takes index 0x1f0 = 496.
   */
  public static final int ivEditor = 0x7f0a01f0;

  public static final int ivImage = 0x7f0a01f1;

  public static final int ivPicture = 0x7f0a01f2;

  public static final int ivPlay = 0x7f0a01f3;

  public static final int iv_accept = 0x7f0a01f4;

  public static final int iv_album_cover = 0x7f0a01f5;

  public static final int iv_anchor_avatar = 0x7f0a01f6;

  public static final int iv_anchor_follow = 0x7f0a01f7;

  public static final int iv_anchor_online = 0x7f0a01f8;

  public static final int iv_anchor_video_call = 0x7f0a01f9;

  public static final int iv_arrow_image = 0x7f0a01fa;

  public static final int iv_avatar = 0x7f0a01fb;

  public static final int iv_back = 0x7f0a01fc;

  public static final int iv_close = 0x7f0a01fd;

  public static final int iv_connecting_heart = 0x7f0a01fe;

  public static final int iv_diamond = 0x7f0a01ff;

  /**
   * Index 0x200 = 512, the point where the third hex digit of the entry part rolls from 1 to 2.
   */
  public static final int iv_discover_album_cover = 0x7f0a0200;

  public static final int iv_discover_avatar = 0x7f0a0201;

  public static final int iv_face = 0x7f0a0202;

  public static final int iv_face_cover = 0x7f0a0203;

  public static final int iv_face_icon = 0x7f0a0204;

  public static final int iv_filter_region = 0x7f0a0205;

  public static final int iv_finish = 0x7f0a0206;

  public static final int iv_focus_on = 0x7f0a0207;

  public static final int iv_host_video_call = 0x7f0a0208;

  public static final int iv_icon = 0x7f0a0209;

  public static final int iv_like_me_avatar = 0x7f0a020a;

  public static final int iv_like_me_diamond = 0x7f0a020b;

  public static final int iv_like_me_national_flag = 0x7f0a020c;

  public static final int iv_like_me_nickname = 0x7f0a020d;

  public static final int iv_like_me_online_status = 0x7f0a020e;

  public static final int iv_line_status = 0x7f0a020f;

  public static final int iv_loading = 0x7f0a0210;

  public static final int iv_msg_avatar = 0x7f0a0211;

  public static final int iv_msg_call_record_call_icon = 0x7f0a0212;

  public static final int iv_msg_call_record_video = 0x7f0a0213;

  public static final int iv_msg_call_records_avatar = 0x7f0a0214;

  public static final int iv_msg_empty_avatar = 0x7f0a0215;

  public static final int iv_msg_following_empty_avatar = 0x7f0a0216;

  public static final int iv_msg_status = 0x7f0a0217;

  public static final int iv_msg_unread_number_explosion = 0x7f0a0218;

  public static final int iv_my_face = 0x7f0a0219;

  public static final int iv_national_flag = 0x7f0a021a;

  public static final int iv_photo = 0x7f0a021b;

  public static final int iv_play_back = 0x7f0a021c;

  public static final int iv_play_fast = 0x7f0a021d;

  public static final int iv_play_video = 0x7f0a021e;

  public static final int iv_popular_new_avatar = 0x7f0a021f;

  public static final int iv_popular_new_line_status = 0x7f0a0220;

  public static final int iv_popular_new_no_vip = 0x7f0a0221;

  public static final int iv_popular_new_region = 0x7f0a0222;

  public static final int iv_popular_new_video_call = 0x7f0a0223;

  public static final int iv_prevalent_avatar = 0x7f0a0224;

  public static final int iv_prevalent_line_status = 0x7f0a0225;

  public static final int iv_prevalent_region = 0x7f0a0226;

  public static final int iv_prevalent_video_call = 0x7f0a0227;

  public static final int iv_random_avatar = 0x7f0a0228;

  public static final int iv_recommend_avatar = 0x7f0a0229;

  public static final int iv_recommend_find_her = 0x7f0a022a;

  public static final int iv_recommend_header = 0x7f0a022b;

  public static final int iv_region = 0x7f0a022c;

  public static final int iv_region_image = 0x7f0a022d;

  public static final int iv_top_back = 0x7f0a022e;

  public static final int iv_upgrade_close = 0x7f0a022f;

  public static final int iv_user_header_bg = 0x7f0a0230;

  public static final int iv_video_call = 0x7f0a0231;

  public static final int iv_video_cover = 0x7f0a0232;

  public static final int iv_video_pause_button = 0x7f0a0233;

  public static final int iv_video_state = 0x7f0a0234;

  public static final int iv_vlog_video_avatar = 0x7f0a0235;

  public static final int iv_vlog_video_call = 0x7f0a0236;

  public static final int iv_vlog_video_chat = 0x7f0a0237;

  public static final int iv_vlog_video_cover = 0x7f0a0238;

  public static final int iv_vlog_video_flag = 0x7f0a0239;

  public static final int iv_vlog_video_loading_progress = 0x7f0a023a;

  public static final int iv_vlog_video_more_icon = 0x7f0a023b;

  public static final int jsroot_view = 0x7f0a023c;

  public static final int jumpToEnd = 0x7f0a023d;

  public static final int jumpToStart = 0x7f0a023e;

  public static final int label_list_view = 0x7f0a023f;

  public static final int label_recycler_view = 0x7f0a0240;

  public static final int label_root_view = 0x7f0a0241;

  public static final int labeled = 0x7f0a0242;

  public static final int language_rlv = 0x7f0a0243;

  public static final int language_switch = 0x7f0a0244;

  public static final int language_tv = 0x7f0a0245;

  public static final int language_tv_save = 0x7f0a0246;

  public static final int language_tv_title = 0x7f0a0247;

  public static final int large = 0x7f0a0248;

  public static final int layout = 0x7f0a0249;

  public static final int layout_aspect_ratio = 0x7f0a024a;

  public static final int layout_rotate_wheel = 0x7f0a024b;

  public static final int layout_scale_wheel = 0x7f0a024c;

  public static final int leave_room_end_iv = 0x7f0a024d;

  public static final int leave_room_warp_view = 0x7f0a024e;

  public static final int left = 0x7f0a024f;

  public static final int leftToRight = 0x7f0a0250;

  public static final int legacy = 0x7f0a0251;

  public static final int light = 0x7f0a0252;

  public static final int line1 = 0x7f0a0253;

  public static final int line3 = 0x7f0a0254;

  public static final int linear = 0x7f0a0255;

  public static final int listMode = 0x7f0a0256;

  public static final int list_item = 0x7f0a0257;

  public static final int ll_dialog_background = 0x7f0a0258;

  public static final int ll_msg_area_view = 0x7f0a0259;

  public static final int ll_msg_input_view = 0x7f0a025a;

  public static final int ll_msg_view = 0x7f0a025b;

  public static final int ll_my_country = 0x7f0a025c;

  public static final int ll_play_menu = 0x7f0a025d;

  public static final int ll_title_root = 0x7f0a025e;

  public static final int llt_anchor_message_frame = 0x7f0a025f;

  public static final int llt_anchor_price_frame = 0x7f0a0260;

  public static final int llt_host_message_frame = 0x7f0a0261;

  public static final int llt_host_price_frame = 0x7f0a0262;

  public static final int llt_invited_call = 0x7f0a0263;

  public static final int llt_msg_call_records_status_frame = 0x7f0a0264;

  public static final int llt_national_flag = 0x7f0a0265;

  public static final int llt_progress_frame = 0x7f0a0266;

  public static final int llt_root_tag = 0x7f0a0267;

  public static final int llt_small_video_wrap = 0x7f0a0268;

  public static final int llt_user_warp = 0x7f0a0269;

  public static final int load_more_load_complete_view = 0x7f0a026a;

  public static final int load_more_load_end_view = 0x7f0a026b;

  public static final int load_more_load_fail_view = 0x7f0a026c;

  public static final int load_more_loading_view = 0x7f0a026d;

  public static final int loading = 0x7f0a026e;

  public static final int loading_layout = 0x7f0a026f;

  public static final int loading_progress = 0x7f0a0270;

  public static final int loading_text = 0x7f0a0271;

  public static final int loading_tips_tv = 0x7f0a0272;

  public static final int login_fl_agreement_switch = 0x7f0a0273;

  public static final int login_llt_account = 0x7f0a0274;

  public static final int login_llt_facebook = 0x7f0a0275;

  public static final int login_llt_google = 0x7f0a0276;

  public static final int login_llt_visitor = 0x7f0a0277;

  public static final int login_mobile = 0x7f0a0278;

  public static final int login_pwd = 0x7f0a0279;

  public static final int login_tv_agreement = 0x7f0a027a;

  public static final int login_tv_agreement_switch = 0x7f0a027b;

  public static final int login_tv_last_account = 0x7f0a027c;

  public static final int login_tv_last_facebook = 0x7f0a027d;

  public static final int login_tv_last_google = 0x7f0a027e;

  public static final int login_tv_last_visitor = 0x7f0a027f;

  public static final int logo_app_iv = 0x7f0a0280;

  public static final int look_for_view = 0x7f0a0281;

  public static final int lot_search = 0x7f0a0282;

  public static final int lottie_layer_name = 0x7f0a0283;

  public static final int lottie_searching = 0x7f0a0284;

  public static final int magical = 0x7f0a0285;

  public static final int make_call_root_view = 0x7f0a0286;

  public static final int masked = 0x7f0a0287;

  public static final int match_card_view = 0x7f0a0288;

  public static final int match_constraint = 0x7f0a0289;

  public static final int match_parent = 0x7f0a028a;

  public static final int match_queue_ll = 0x7f0a028b;

  public static final int match_top_tips_tv = 0x7f0a028c;

  public static final int match_tv = 0x7f0a028d;

  public static final int match_tv_card = 0x7f0a028e;

  public static final int material_clock_display = 0x7f0a028f;

  public static final int material_clock_face = 0x7f0a0290;

  public static final int material_clock_hand = 0x7f0a0291;

  public static final int material_clock_period_am_button = 0x7f0a0292;

  public static final int material_clock_period_pm_button = 0x7f0a0293;

  public static final int material_clock_period_toggle = 0x7f0a0294;

  public static final int material_hour_text_input = 0x7f0a0295;

  public static final int material_hour_tv = 0x7f0a0296;

  public static final int material_label = 0x7f0a0297;

  public static final int material_minute_text_input = 0x7f0a0298;

  public static final int material_minute_tv = 0x7f0a0299;

  public static final int material_textinput_timepicker = 0x7f0a029a;

  public static final int material_timepicker_cancel_button = 0x7f0a029b;

  public static final int material_timepicker_container = 0x7f0a029c;

  public static final int material_timepicker_edit_text = 0x7f0a029d;

  public static final int material_timepicker_mode_button = 0x7f0a029e;

  public static final int material_timepicker_ok_button = 0x7f0a029f;

  public static final int material_timepicker_view = 0x7f0a02a0;

  public static final int material_value_index = 0x7f0a02a1;

  public static final int md_buttonDefaultNegative = 0x7f0a02a2;

  public static final int md_buttonDefaultNeutral = 0x7f0a02a3;

  public static final int md_buttonDefaultPositive = 0x7f0a02a4;

  public static final int md_colorA = 0x7f0a02a5;

  public static final int md_colorALabel = 0x7f0a02a6;

  public static final int md_colorAValue = 0x7f0a02a7;

  public static final int md_colorB = 0x7f0a02a8;

  public static final int md_colorBLabel = 0x7f0a02a9;

  public static final int md_colorBValue = 0x7f0a02aa;

  public static final int md_colorChooserCustomFrame = 0x7f0a02ab;

  public static final int md_colorG = 0x7f0a02ac;

  public static final int md_colorGLabel = 0x7f0a02ad;

  public static final int md_colorGValue = 0x7f0a02ae;

  public static final int md_colorIndicator = 0x7f0a02af;

  public static final int md_colorR = 0x7f0a02b0;

  public static final int md_colorRLabel = 0x7f0a02b1;

  public static final int md_colorRValue = 0x7f0a02b2;

  public static final int md_content = 0x7f0a02b3;

  public static final int md_contentListViewFrame = 0x7f0a02b4;

  public static final int md_contentRecyclerView = 0x7f0a02b5;

  public static final int md_contentScrollView = 0x7f0a02b6;

  public static final int md_control = 0x7f0a02b7;

  public static final int md_customViewFrame = 0x7f0a02b8;

  public static final int md_grid = 0x7f0a02b9;

  public static final int md_hexInput = 0x7f0a02ba;

  public static final int md_icon = 0x7f0a02bb;

  public static final int md_label = 0x7f0a02bc;

  public static final int md_minMax = 0x7f0a02bd;

  public static final int md_promptCheckbox = 0x7f0a02be;

  public static final int md_root = 0x7f0a02bf;

  public static final int md_title = 0x7f0a02c0;

  public static final int md_titleFrame = 0x7f0a02c1;

  public static final int media_actions = 0x7f0a02c2;

  public static final int media_controller_compat_view_tag = 0x7f0a02c3;

  public static final int menu_crop = 0x7f0a02c4;

  public static final int menu_img_iv = 0x7f0a02c5;

  public static final int menu_loader = 0x7f0a02c6;

  /**
   * The bare "message" (0x2c7 = 711) precedes every "message_item_..." name because it is the
   * shorter of strings with the same start.
   */
  public static final int message = 0x7f0a02c7;

  public static final int message_item_body = 0x7f0a02c8;

  public static final int message_item_body_layout = 0x7f0a02c9;

  public static final int message_item_container_with_reply_tip = 0x7f0a02ca;

  public static final int message_item_content = 0x7f0a02cb;

  public static final int message_item_extension = 0x7f0a02cc;

  public static final int message_item_extension_layout = 0x7f0a02cd;

  public static final int message_item_gift = 0x7f0a02ce;

  public static final int message_item_multi_check_box = 0x7f0a02cf;

  public static final int message_item_name_icon = 0x7f0a02d0;

  public static final int message_item_name_layout = 0x7f0a02d1;

  public static final int message_item_nickname = 0x7f0a02d2;

  public static final int message_item_pin = 0x7f0a02d3;

  public static final int message_item_portrait_left = 0x7f0a02d4;

  public static final int message_item_portrait_right = 0x7f0a02d5;

  public static final int message_item_progress = 0x7f0a02d6;

  public static final int message_item_reply = 0x7f0a02d7;

  public static final int message_item_thumb_progress_bar = 0x7f0a02d8;

  public static final int message_item_thumb_progress_cover = 0x7f0a02d9;

  public static final int message_item_thumb_progress_text = 0x7f0a02da;

  public static final int message_item_thumb_thumbnail = 0x7f0a02db;

  public static final int message_item_time = 0x7f0a02dc;

  public static final int message_item_top_up = 0x7f0a02dd;

  public static final int message_item_top_up_iv = 0x7f0a02de;

  public static final int message_item_top_up_tv = 0x7f0a02df;

  public static final int message_item_unsupport_container = 0x7f0a02e0;

  public static final int message_item_unsupport_desc = 0x7f0a02e1;

  public static final int message_item_unsupport_image = 0x7f0a02e2;

  public static final int message_item_unsupport_title = 0x7f0a02e3;

  public static final int message_item_video_play = 0x7f0a02e4;

  public static final int messenger_send_button = 0x7f0a02e5;

  public static final int middle = 0x7f0a02e6;

  public static final int mine_btn_bind_login = 0x7f0a02e7;

  public static final int mine_flt_face = 0x7f0a02e8;

  public static final int mine_flt_setting = 0x7f0a02e9;

  public static final int mine_header_view = 0x7f0a02ea;

  public static final int mine_iv_edit = 0x7f0a02eb;

  public static final int mine_iv_face = 0x7f0a02ec;

  public static final int mine_iv_setting = 0x7f0a02ed;

  public static final int mine_iv_vip = 0x7f0a02ee;

  public static final int mine_llt_followers = 0x7f0a02ef;

  public static final int mine_llt_following = 0x7f0a02f0;

  public static final int mine_normal_iv_arrow = 0x7f0a02f1;

  public static final int mine_normal_iv_icon = 0x7f0a02f2;

  public static final int mine_normal_tv_title = 0x7f0a02f3;

  public static final int mine_rlv_tag = 0x7f0a02f4;

  public static final int mine_tv_followers_number = 0x7f0a02f5;

  public static final int mine_tv_following_number = 0x7f0a02f6;

  public static final int mine_tv_name = 0x7f0a02f7;

  public static final int mine_vip_tv_title = 0x7f0a02f8;

  public static final int mine_vip_tv_vip_expire_time = 0x7f0a02f9;

  public static final int mini = 0x7f0a02fa;

  public static final int month_grid = 0x7f0a02fb;

  public static final int month_navigation_bar = 0x7f0a02fc;

  public static final int month_navigation_fragment_toggle = 0x7f0a02fd;

  public static final int month_navigation_next = 0x7f0a02fe;

  public static final int month_navigation_previous = 0x7f0a02ff;

  /**
   * Index 0x300 = 768.
   */
  public static final int month_title = 0x7f0a0300;

  public static final int motion_base = 0x7f0a0301;

  public static final int msg_bottom_line = 0x7f0a0302;

  public static final int msg_call_records_recommend_view = 0x7f0a0303;

  public static final int msg_call_records_refresh_layout = 0x7f0a0304;

  public static final int msg_content_tv = 0x7f0a0305;

  public static final int msg_following_empty_view = 0x7f0a0306;

  public static final int msg_list_empty_view = 0x7f0a0307;

  public static final int msg_reply_tv = 0x7f0a0308;

  public static final int msg_unread_count_tip = 0x7f0a0309;

  public static final int msg_user_face_iv = 0x7f0a030a;

  public static final int msg_user_name_tv = 0x7f0a030b;

  public static final int msg_wrap_view = 0x7f0a030c;

  public static final int mtrl_anchor_parent = 0x7f0a030d;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a030e;

  public static final int mtrl_calendar_days_of_week = 0x7f0a030f;

  public static final int mtrl_calendar_frame = 0x7f0a0310;

  public static final int mtrl_calendar_main_pane = 0x7f0a0311;

  public static final int mtrl_calendar_months = 0x7f0a0312;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0313;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0314;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0315;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0316;

  public static final int mtrl_child_content_container = 0x7f0a0317;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0318;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0319;

  public static final int mtrl_picker_fullscreen = 0x7f0a031a;

  public static final int mtrl_picker_header = 0x7f0a031b;

  public static final int mtrl_picker_header_selection_text = 0x7f0a031c;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a031d;

  public static final int mtrl_picker_header_toggle = 0x7f0a031e;

  public static final int mtrl_picker_text_input_date = 0x7f0a031f;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0320;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0321;

  public static final int mtrl_picker_title_text = 0x7f0a0322;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0323;

  public static final int multiply = 0x7f0a0324;

  public static final int music_seek_bar = 0x7f0a0325;

  public static final int my_country_iv = 0x7f0a0326;

  public static final int my_info_view = 0x7f0a0327;

  public static final int my_name_tv = 0x7f0a0328;

  public static final int navigation_bar_item_icon_view = 0x7f0a0329;

  public static final int navigation_bar_item_labels_group = 0x7f0a032a;

  public static final int navigation_bar_item_large_label_view = 0x7f0a032b;

  public static final int navigation_bar_item_small_label_view = 0x7f0a032c;

  public static final int navigation_header_container = 0x7f0a032d;

  public static final int never = 0x7f0a032e;

  public static final int neverCompleteToEnd = 0x7f0a032f;

  public static final int neverCompleteToStart = 0x7f0a0330;

  public static final int never_display = 0x7f0a0331;

  public static final int nim_message_item_text_body = 0x7f0a0332;

  public static final int nim_message_item_translation = 0x7f0a0333;

  public static final int nim_message_item_translation_body = 0x7f0a0334;

  public static final int noScroll = 0x7f0a0335;

  public static final int noState = 0x7f0a0336;

  public static final int none = 0x7f0a0337;

  public static final int normal = 0x7f0a0338;

  public static final int north = 0x7f0a0339;

  public static final int notification_background = 0x7f0a033a;

  public static final int notification_main_column = 0x7f0a033b;

  public static final int notification_main_column_container = 0x7f0a033c;

  public static final int nowrap = 0x7f0a033d;

  /**
   * "off", "on", "onAttachStateChangeListener", "onDateChanged", "onInterceptTouchReturnSwipe" and
   * "one" follow each other from 0x33e to 0x343. The three camel-case names sit between "on" and
   * "one" because 'A', 'D' and 'I' are all below 'e'.
   */
  public static final int off = 0x7f0a033e;

  public static final int on = 0x7f0a033f;

  public static final int onAttachStateChangeListener = 0x7f0a0340;

  public static final int onDateChanged = 0x7f0a0341;

  public static final int onInterceptTouchReturnSwipe = 0x7f0a0342;

  /**
   * "one" gets index 0x343 = 835, after the three "on" names with uppercase fourth letters.
   */
  public static final int one = 0x7f0a0343;

  public static final int open_graph = 0x7f0a0344;

  public static final int outline = 0x7f0a0345;

  public static final int outward = 0x7f0a0346;

  public static final int oval = 0x7f0a0347;

  public static final int overshoot = 0x7f0a0348;

  public static final int packed = 0x7f0a0349;

  public static final int page = 0x7f0a034a;

  public static final int parallax = 0x7f0a034b;

  public static final int parent = 0x7f0a034c;

  public static final int parentPanel = 0x7f0a034d;

  public static final int parentRelative = 0x7f0a034e;

  public static final int parent_matrix = 0x7f0a034f;

  public static final int password_toggle = 0x7f0a0350;

  public static final int path = 0x7f0a0351;

  public static final int pathRelative = 0x7f0a0352;

  public static final int peekHeight = 0x7f0a0353;

  public static final int percent = 0x7f0a0354;

  public static final int picture_button = 0x7f0a0355;

  public static final int pin = 0x7f0a0356;

  public static final int playerView = 0x7f0a0357;

  public static final int point = 0x7f0a0358;

  public static final int position = 0x7f0a0359;

  public static final int postLayout = 0x7f0a035a;

  public static final int pre_banner = 0x7f0a035b;

  public static final int prevalent_refresh_layout = 0x7f0a035c;

  public static final int preview_image = 0x7f0a035d;

  public static final int price_bg_view = 0x7f0a035e;

  public static final int price_tv = 0x7f0a035f;

  public static final int progress = 0x7f0a0360;

  public static final int progress_bar = 0x7f0a0361;

  public static final int progress_circular = 0x7f0a0362;

  public static final int progress_horizontal = 0x7f0a0363;

  public static final int provider_name_tv = 0x7f0a0364;

  public static final int ps_complete_select = 0x7f0a0365;

  public static final int ps_iv_arrow = 0x7f0a0366;

  public static final int ps_iv_delete = 0x7f0a0367;

  public static final int ps_iv_left_back = 0x7f0a0368;

  public static final int ps_rl_album_bg = 0x7f0a0369;

  public static final int ps_rl_album_click = 0x7f0a036a;

  public static final int ps_tv_cancel = 0x7f0a036b;

  public static final int ps_tv_complete = 0x7f0a036c;

  public static final int ps_tv_editor = 0x7f0a036d;

  public static final int ps_tv_photo = 0x7f0a036e;

  public static final int ps_tv_preview = 0x7f0a036f;

  public static final int ps_tv_select_num = 0x7f0a0370;

  public static final int ps_tv_selected = 0x7f0a0371;

  public static final int ps_tv_selected_word = 0x7f0a0372;

  public static final int ps_tv_title = 0x7f0a0373;

  public static final int ps_tv_video = 0x7f0a0374;

  public static final int radio = 0x7f0a0375;

  public static final int random_head_view = 0x7f0a0376;

  public static final int random_match_iv = 0x7f0a0377;

  public static final int random_user_header_view = 0x7f0a0378;

  public static final int ratio = 0x7f0a0379;

  public static final int rectangles = 0x7f0a037a;

  public static final int recycler = 0x7f0a037b;

  public static final int recycler_gallery = 0x7f0a037c;

  public static final int red_drop_fake = 0x7f0a037d;

  public static final int refresh_layout = 0x7f0a037e;

  public static final int restart = 0x7f0a037f;

  public static final int reverse = 0x7f0a0380;

  public static final int reverseSawtooth = 0x7f0a0381;

  public static final int right = 0x7f0a0382;

  public static final int rightToLeft = 0x7f0a0383;

  public static final int right_icon = 0x7f0a0384;

  public static final int right_side = 0x7f0a0385;

  public static final int rl_title_bar = 0x7f0a0386;

  /**
   * "rootView" (0x387), "rootViewBg" (0x388) and "root_view" (0x38c) are three distinct values.
   * "rootView" and "root_view" are five indexes apart, with "root_album_view", "root_status_view"
   * and "root_video_content" between them.
   */
  public static final int rootView = 0x7f0a0387;

  public static final int rootViewBg = 0x7f0a0388;

  public static final int root_album_view = 0x7f0a0389;

  public static final int root_status_view = 0x7f0a038a;

  public static final int root_video_content = 0x7f0a038b;

  /**
   * Index 0x38c = 908, which is 5 more than the camel-case "rootView" field. Swapping the two in a
   * lookup selects a different identifier.
   */
  public static final int root_view = 0x7f0a038c;

  public static final int rotate_scroll_wheel = 0x7f0a038d;

  public static final int rotate_warp_view = 0x7f0a038e;

  public static final int round = 0x7f0a038f;

  public static final int rounded = 0x7f0a0390;

  public static final int row = 0x7f0a0391;

  public static final int row_index_key = 0x7f0a0392;

  public static final int row_reverse = 0x7f0a0393;

  public static final int rv_anchor_album = 0x7f0a0394;

  public static final int rv_anchor_tag = 0x7f0a0395;

  public static final int rv_anchor_tag_personal = 0x7f0a0396;

  public static final int rv_filter_content = 0x7f0a0397;

  public static final int rv_gallery = 0x7f0a0398;

  public static final int rv_host_tag = 0x7f0a0399;

  public static final int rv_host_tag_personal = 0x7f0a039a;

  public static final int rv_msg = 0x7f0a039b;

  public static final int rv_msg_call_records = 0x7f0a039c;

  public static final int rv_msg_following = 0x7f0a039d;

  public static final int rv_msg_market = 0x7f0a039e;

  public static final int rv_pre_finder = 0x7f0a039f;

  public static final int rv_pre_like_me = 0x7f0a03a0;

  public static final int rv_prevalent = 0x7f0a03a1;

  public static final int rv_prevalent_new = 0x7f0a03a2;

  public static final int rv_room_msg = 0x7f0a03a3;

  public static final int rv_tag = 0x7f0a03a4;

  public static final int rv_tags = 0x7f0a03a5;

  public static final int rv_user_album = 0x7f0a03a6;

  public static final int rv_user_tag = 0x7f0a03a7;

  public static final int rv_vlog_video = 0x7f0a03a8;

  public static final int rv_vlog_video_host_tag = 0x7f0a03a9;

  public static final int save_non_transition_alpha = 0x7f0a03aa;

  public static final int save_overlay_view = 0x7f0a03ab;

  public static final int sawtooth = 0x7f0a03ac;

  public static final int scale = 0x7f0a03ad;

  public static final int scale_scroll_wheel = 0x7f0a03ae;

  public static final int screen = 0x7f0a03af;

  public static final int scroll = 0x7f0a03b0;

  public static final int scrollIndicatorDown = 0x7f0a03b1;

  public static final int scrollIndicatorUp = 0x7f0a03b2;

  /**
   * "scrollView" (0x3b3) sits directly before "scroll_view" (0x3b4), because 'V' (0x56) < '_'
   * (0x5F). Their values differ by exactly one.
   */
  public static final int scrollView = 0x7f0a03b3;

  public static final int scroll_view = 0x7f0a03b4;

  public static final int scrollable = 0x7f0a03b5;

  public static final int search_badge = 0x7f0a03b6;

  public static final int search_bar = 0x7f0a03b7;

  public static final int search_button = 0x7f0a03b8;

  public static final int search_close_btn = 0x7f0a03b9;

  public static final int search_connect_view = 0x7f0a03ba;

  public static final int search_edit_frame = 0x7f0a03bb;

  public static final int search_go_btn = 0x7f0a03bc;

  public static final int search_index_tv = 0x7f0a03bd;

  public static final int search_ing_svg = 0x7f0a03be;

  public static final int search_mag_icon = 0x7f0a03bf;

  public static final int search_plate = 0x7f0a03c0;

  public static final int search_src_text = 0x7f0a03c1;

  public static final int search_voice_btn = 0x7f0a03c2;

  public static final int select_click_area = 0x7f0a03c3;

  public static final int select_dialog_listview = 0x7f0a03c4;

  public static final int select_language_tv = 0x7f0a03c5;

  public static final int selected = 0x7f0a03c6;

  public static final int selection_type = 0x7f0a03c7;

  public static final int self_head_iv = 0x7f0a03c8;

  public static final int sendLayout = 0x7f0a03c9;

  public static final int send_gift_tv = 0x7f0a03ca;

  public static final int setting_center_title_bar = 0x7f0a03cb;

  public static final int setting_language_title_bar = 0x7f0a03cc;

  public static final int setting_rlv = 0x7f0a03cd;

  public static final int sharedValueSet = 0x7f0a03ce;

  public static final int sharedValueUnset = 0x7f0a03cf;

  public static final int shortcut = 0x7f0a03d0;

  public static final int showCustom = 0x7f0a03d1;

  public static final int showHome = 0x7f0a03d2;

  public static final int showTitle = 0x7f0a03d3;

  public static final int sin = 0x7f0a03d4;

  public static final int skipCollapsed = 0x7f0a03d5;

  public static final int skipped = 0x7f0a03d6;

  public static final int slide = 0x7f0a03d7;

  public static final int small = 0x7f0a03d8;

  public static final int small_video_view_container = 0x7f0a03d9;

  public static final int snackbar_action = 0x7f0a03da;

  public static final int snackbar_text = 0x7f0a03db;

  public static final int snap = 0x7f0a03dc;

  public static final int snapMargins = 0x7f0a03dd;

  public static final int software = 0x7f0a03de;

  public static final int south = 0x7f0a03df;

  public static final int space_around = 0x7f0a03e0;

  public static final int space_between = 0x7f0a03e1;

  public static final int space_evenly = 0x7f0a03e2;

  public static final int spacer = 0x7f0a03e3;

  public static final int special_effects_controller_view_tag = 0x7f0a03e4;

  public static final int spherical_gl_surface_view = 0x7f0a03e5;

  public static final int spline = 0x7f0a03e6;

  public static final int split_action_bar = 0x7f0a03e7;

  public static final int spread = 0x7f0a03e8;

  public static final int spread_inside = 0x7f0a03e9;

  public static final int spring = 0x7f0a03ea;

  public static final int square = 0x7f0a03eb;

  public static final int src_atop = 0x7f0a03ec;

  public static final int src_in = 0x7f0a03ed;

  public static final int src_over = 0x7f0a03ee;

  public static final int srl_classics_arrow = 0x7f0a03ef;

  public static final int srl_classics_center = 0x7f0a03f0;

  public static final int srl_classics_progress = 0x7f0a03f1;

  public static final int srl_classics_title = 0x7f0a03f2;

  public static final int srl_classics_update = 0x7f0a03f3;

  public static final int srl_tag = 0x7f0a03f4;

  public static final int standard = 0x7f0a03f5;

  public static final int start = 0x7f0a03f6;

  public static final int startHorizontal = 0x7f0a03f7;

  public static final int startToEnd = 0x7f0a03f8;

  public static final int startVertical = 0x7f0a03f9;

  public static final int state_aspect_ratio = 0x7f0a03fa;

  public static final int state_rotate = 0x7f0a03fb;

  public static final int state_scale = 0x7f0a03fc;

  public static final int staticLayout = 0x7f0a03fd;

  public static final int staticPostLayout = 0x7f0a03fe;

  public static final int status_bar_latest_event_content = 0x7f0a03ff;

  /**
   * Index 0x400 = 1024. The value is 2131361792 + 1024 = 2131362816, and v & 0xFFFF recovers 1024.
   */
  public static final int statusbarutil_fake_status_bar_view = 0x7f0a0400;

  public static final int statusbarutil_translucent_view = 0x7f0a0401;

  public static final int stop = 0x7f0a0402;

  public static final int stretch = 0x7f0a0403;

  public static final int submenuarrow = 0x7f0a0404;

  public static final int submit_area = 0x7f0a0405;

  public static final int supportScrollUp = 0x7f0a0406;

  public static final int support_container = 0x7f0a0407;

  public static final int surface_view = 0x7f0a0408;

  public static final int svg_accept = 0x7f0a0409;

  public static final int svg_invite_love = 0x7f0a040a;

  public static final int svg_leave_room = 0x7f0a040b;

  public static final int svg_vlog_video_call_icon = 0x7f0a040c;

  public static final int svga_image = 0x7f0a040d;

  /**
   * "tabMode" comes before "tab_msg" because 'M' < '_'.
   */
  public static final int tabMode = 0x7f0a040e;

  public static final int tab_msg = 0x7f0a040f;

  public static final int tab_msg_call_records = 0x7f0a0410;

  public static final int tab_root = 0x7f0a0411;

  public static final int tab_text = 0x7f0a0412;

  public static final int tab_view = 0x7f0a0413;

  public static final int tag_accessibility_actions = 0x7f0a0414;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0415;

  public static final int tag_accessibility_heading = 0x7f0a0416;

  public static final int tag_accessibility_pane_title = 0x7f0a0417;

  public static final int tag_check = 0x7f0a0418;

  public static final int tag_on_apply_window_listener = 0x7f0a0419;

  public static final int tag_on_receive_content_listener = 0x7f0a041a;

  public static final int tag_on_receive_content_mime_types = 0x7f0a041b;

  public static final int tag_screen_reader_focusable = 0x7f0a041c;

  public static final int tag_state_description = 0x7f0a041d;

  public static final int tag_transition_group = 0x7f0a041e;

  public static final int tag_unhandled_key_event_manager = 0x7f0a041f;

  public static final int tag_unhandled_key_listeners = 0x7f0a0420;

  public static final int tag_window_insets_animation_callback = 0x7f0a0421;

  public static final int team_ack_msg = 0x7f0a0422;

  public static final int test_checkbox_android_button_tint = 0x7f0a0423;

  public static final int test_checkbox_app_button_tint = 0x7f0a0424;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0425;

  public static final int test_radiobutton_app_button_tint = 0x7f0a0426;

  /**
   * "text", "text2", "textEnd" and the other "textX..." names, then "textWatcher", then
   * "text_input_..." and finally "textinput_..." follow the rule digit < uppercase < underscore <
   * lowercase. The respective indexes are 0x427, 0x428, 0x429, ..., 0x431, 0x432 and 0x438.
   */
  public static final int text = 0x7f0a0427;

  public static final int text2 = 0x7f0a0428;

  public static final int textEnd = 0x7f0a0429;

  public static final int textMessageLayout = 0x7f0a042a;

  public static final int textSpacerNoButtons = 0x7f0a042b;

  public static final int textSpacerNoTitle = 0x7f0a042c;

  public static final int textStart = 0x7f0a042d;

  public static final int textTop = 0x7f0a042e;

  public static final int textViewAlreadyRead = 0x7f0a042f;

  public static final int textViewRetry = 0x7f0a0430;

  public static final int textWatcher = 0x7f0a0431;

  public static final int text_input_end_icon = 0x7f0a0432;

  public static final int text_input_error_icon = 0x7f0a0433;

  public static final int text_input_start_icon = 0x7f0a0434;

  public static final int text_view_crop = 0x7f0a0435;

  public static final int text_view_rotate = 0x7f0a0436;

  public static final int text_view_scale = 0x7f0a0437;

  /**
   * "textinput_counter" (0x438) comes after "text_view_scale" (0x437) because, after "text", the
   * underscore (0x5F) is below 'i' (0x69).
   */
  public static final int textinput_counter = 0x7f0a0438;

  public static final int textinput_error = 0x7f0a0439;

  public static final int textinput_helper_text = 0x7f0a043a;

  public static final int textinput_placeholder = 0x7f0a043b;

  public static final int textinput_prefix_text = 0x7f0a043c;

  public static final int textinput_suffix_text = 0x7f0a043d;

  public static final int texture_view = 0x7f0a043e;

  public static final int time = 0x7f0a043f;

  public static final int tip_tv = 0x7f0a0440;

  /**
   * "title" precedes "titleDividerNoCustom", which precedes "title_bar", "title_container" and the
   * rest. The indexes are 0x441, 0x442 and from 0x443 onward.
   */
  public static final int title = 0x7f0a0441;

  public static final int titleDividerNoCustom = 0x7f0a0442;

  public static final int title_bar = 0x7f0a0443;

  public static final int title_bar_line = 0x7f0a0444;

  public static final int title_container = 0x7f0a0445;

  public static final int title_template = 0x7f0a0446;

  public static final int title_tool_bar = 0x7f0a0447;

  public static final int title_tv = 0x7f0a0448;

  public static final int toast_msg = 0x7f0a0449;

  public static final int toggle = 0x7f0a044a;

  /**
   * "tool_bar" (0x44b) and "toolbar" (0x44c) are adjacent but distinct. The underscore at the
   * fifth character sorts below 'b'.
   */
  public static final int tool_bar = 0x7f0a044b;

  public static final int toolbar = 0x7f0a044c;

  public static final int toolbar_title = 0x7f0a044d;

  public static final int toolbar_title_tv = 0x7f0a044e;

  public static final int top = 0x7f0a044f;

  public static final int topPanel = 0x7f0a0450;

  public static final int top_line = 0x7f0a0451;

  public static final int top_ll = 0x7f0a0452;

  public static final int top_status_bar = 0x7f0a0453;

  public static final int touch_outside = 0x7f0a0454;

  public static final int transitionToEnd = 0x7f0a0455;

  public static final int transitionToStart = 0x7f0a0456;

  public static final int transition_content_tv = 0x7f0a0457;

  public static final int transition_current_scene = 0x7f0a0458;

  public static final int transition_layout_save = 0x7f0a0459;

  public static final int transition_position = 0x7f0a045a;

  public static final int transition_scene_layoutid_cache = 0x7f0a045b;

  public static final int transition_transform = 0x7f0a045c;

  public static final int translate_button = 0x7f0a045d;

  public static final int translation_btn = 0x7f0a045e;

  public static final int translation_iv = 0x7f0a045f;

  public static final int triangle = 0x7f0a0460;

  /**
   * "tvCamera", "tvCheck" and "tvTitle" precede all "tv_..." names, starting at index 0x461 =
   * 1121.
   */
  public static final int tvCamera = 0x7f0a0461;

  public static final int tvCheck = 0x7f0a0462;

  public static final int tvTitle = 0x7f0a0463;

  public static final int tv_album_label = 0x7f0a0464;

  public static final int tv_anchor_desc_label = 0x7f0a0465;

  public static final int tv_anchor_follow = 0x7f0a0466;

  public static final int tv_anchor_id = 0x7f0a0467;

  public static final int tv_anchor_nickname = 0x7f0a0468;

  public static final int tv_anchor_price = 0x7f0a0469;

  public static final int tv_anchor_video_call = 0x7f0a046a;

  public static final int tv_audio_name = 0x7f0a046b;

  public static final int tv_balance_diamond = 0x7f0a046c;

  public static final int tv_btn_decline = 0x7f0a046d;

  public static final int tv_city = 0x7f0a046e;

  public static final int tv_confirm = 0x7f0a046f;

  public static final int tv_confirm_btn = 0x7f0a0470;

  public static final int tv_content = 0x7f0a0471;

  public static final int tv_country = 0x7f0a0472;

  public static final int tv_current_data_time = 0x7f0a0473;

  public static final int tv_current_time = 0x7f0a0474;

  public static final int tv_data_empty = 0x7f0a0475;

  public static final int tv_desc = 0x7f0a0476;

  public static final int tv_dialog_loading = 0x7f0a0477;

  public static final int tv_dialog_msg = 0x7f0a0478;

  public static final int tv_dialog_msg_tip = 0x7f0a0479;

  public static final int tv_discover = 0x7f0a047a;

  public static final int tv_discover_more = 0x7f0a047b;

  public static final int tv_discover_name = 0x7f0a047c;

  public static final int tv_duration = 0x7f0a047d;

  public static final int tv_filter_all = 0x7f0a047e;

  public static final int tv_filter_language = 0x7f0a047f;

  public static final int tv_filter_region = 0x7f0a0480;

  public static final int tv_folder_name = 0x7f0a0481;

  public static final int tv_from = 0x7f0a0482;

  public static final int tv_host_desc_label = 0x7f0a0483;

  public static final int tv_host_id = 0x7f0a0484;

  public static final int tv_host_price = 0x7f0a0485;

  public static final int tv_host_video_call = 0x7f0a0486;

  public static final int tv_language = 0x7f0a0487;

  public static final int tv_leave_room = 0x7f0a0488;

  public static final int tv_like_me_price = 0x7f0a0489;

  public static final int tv_like_me_time = 0x7f0a048a;

  public static final int tv_line_status = 0x7f0a048b;

  public static final int tv_market_msg = 0x7f0a048c;

  public static final int tv_match_name = 0x7f0a048d;

  public static final int tv_media_tag = 0x7f0a048e;

  public static final int tv_more = 0x7f0a048f;

  public static final int tv_more_block_report = 0x7f0a0490;

  public static final int tv_msg_call_record_status = 0x7f0a0491;

  public static final int tv_msg_call_records_nickname = 0x7f0a0492;

  public static final int tv_msg_call_records_online = 0x7f0a0493;

  public static final int tv_msg_content = 0x7f0a0494;

  public static final int tv_msg_date_time = 0x7f0a0495;

  public static final int tv_msg_empty_btn = 0x7f0a0496;

  public static final int tv_msg_empty_content = 0x7f0a0497;

  public static final int tv_msg_following_empty_btn = 0x7f0a0498;

  public static final int tv_msg_following_empty_content = 0x7f0a0499;

  public static final int tv_msg_market = 0x7f0a049a;

  public static final int tv_msg_nickname = 0x7f0a049b;

  public static final int tv_msg_online = 0x7f0a049c;

  public static final int tv_msg_send = 0x7f0a049d;

  public static final int tv_my_country = 0x7f0a049e;

  public static final int tv_name = 0x7f0a049f;

  public static final int tv_next_search = 0x7f0a04a0;

  public static final int tv_personal = 0x7f0a04a1;

  public static final int tv_personal_label = 0x7f0a04a2;

  public static final int tv_popular_new_line_status = 0x7f0a04a3;

  public static final int tv_popular_new_nickname = 0x7f0a04a4;

  public static final int tv_prevalent_line_status = 0x7f0a04a5;

  public static final int tv_prevalent_nickname = 0x7f0a04a6;

  public static final int tv_prompt = 0x7f0a04a7;

  public static final int tv_recommend_btn = 0x7f0a04a8;

  public static final int tv_recommend_content = 0x7f0a04a9;

  public static final int tv_recommend_title = 0x7f0a04aa;

  public static final int tv_reply_tip_above_msg = 0x7f0a04ab;

  public static final int tv_search_desc = 0x7f0a04ac;

  public static final int tv_select_tag = 0x7f0a04ad;

  public static final int tv_sign = 0x7f0a04ae;

  public static final int tv_time = 0x7f0a04af;

  public static final int tv_title = 0x7f0a04b0;

  public static final int tv_title_text = 0x7f0a04b1;

  public static final int tv_toolbar_back = 0x7f0a04b2;

  public static final int tv_toolbar_more = 0x7f0a04b3;

  public static final int tv_total_duration = 0x7f0a04b4;

  public static final int tv_upgrade_desc = 0x7f0a04b5;

  public static final int tv_user_name = 0x7f0a04b6;

  public static final int tv_value = 0x7f0a04b7;

  public static final int tv_vlog_video_nickname = 0x7f0a04b8;

  public static final int ucrop = 0x7f0a04b9;

  public static final int ucrop_frame = 0x7f0a04ba;

  public static final int ucrop_multiple = 0x7f0a04bb;

  public static final int ucrop_photobox = 0x7f0a04bc;

  public static final int unchecked = 0x7f0a04bd;

  public static final int uniform = 0x7f0a04be;

  public static final int unknown = 0x7f0a04bf;

  public static final int unlabeled = 0x7f0a04c0;

  public static final int unread_number_dk = 0x7f0a04c1;

  public static final int up = 0x7f0a04c2;

  public static final int useLogo = 0x7f0a04c3;

  public static final int user_album_rv = 0x7f0a04c4;

  public static final int user_anchor_tv_desc = 0x7f0a04c5;

  public static final int user_face_iv = 0x7f0a04c6;

  public static final int user_follow_view = 0x7f0a04c7;

  public static final int user_host_iv_line_status = 0x7f0a04c8;

  public static final int user_host_tv_desc = 0x7f0a04c9;

  public static final int user_host_tv_nickname = 0x7f0a04ca;

  public static final int user_host_tv_price = 0x7f0a04cb;

  public static final int user_info_cv = 0x7f0a04cc;

  public static final int user_info_iv_person_avatar = 0x7f0a04cd;

  public static final int user_info_iv_person_cover = 0x7f0a04ce;

  public static final int user_info_rlv_album = 0x7f0a04cf;

  public static final int user_info_rlv_video_list = 0x7f0a04d0;

  public static final int user_info_tv_album_label = 0x7f0a04d1;

  public static final int user_info_tv_desc = 0x7f0a04d2;

  public static final int user_info_tv_nickname = 0x7f0a04d3;

  public static final int user_info_tv_video_label = 0x7f0a04d4;

  public static final int user_info_vnd = 0x7f0a04d5;

  public static final int user_iv_back = 0x7f0a04d6;

  public static final int user_iv_edit = 0x7f0a04d7;

  public static final int user_mine_rlv = 0x7f0a04d8;

  public static final int user_name_tv = 0x7f0a04d9;

  public static final int user_nick_tv = 0x7f0a04da;

  public static final int value_tv = 0x7f0a04db;

  public static final int vertical = 0x7f0a04dc;

  public static final int vertical_only = 0x7f0a04dd;

  public static final int video_back = 0x7f0a04de;

  public static final int video_cardView = 0x7f0a04df;

  public static final int video_decoder_gl_surface_view = 0x7f0a04e0;

  public static final int video_line = 0x7f0a04e1;

  public static final int video_log_iv = 0x7f0a04e2;

  public static final int video_more = 0x7f0a04e3;

  public static final int video_player = 0x7f0a04e4;

  public static final int video_record_cl = 0x7f0a04e5;

  public static final int video_view = 0x7f0a04e6;

  public static final int viewBorder = 0x7f0a04e7;

  public static final int view_current_select = 0x7f0a04e8;

  public static final int view_keyboard = 0x7f0a04e9;

  public static final int view_line_msg_call_record = 0x7f0a04ea;

  public static final int view_offset_helper = 0x7f0a04eb;

  public static final int view_overlay = 0x7f0a04ec;

  public static final int view_popular_new_bottom = 0x7f0a04ed;

  public static final int view_prevalent_bottom = 0x7f0a04ee;

  public static final int view_transition = 0x7f0a04ef;

  public static final int view_tree_lifecycle_owner = 0x7f0a04f0;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a04f1;

  public static final int view_tree_view_model_store_owner = 0x7f0a04f2;

  public static final int viewpager = 0x7f0a04f3;

  public static final int visible = 0x7f0a04f4;

  public static final int visible_removing_fragment_view_tag = 0x7f0a04f5;

  public static final int vlog_video_host_info_frame = 0x7f0a04f6;

  public static final int vlog_video_player = 0x7f0a04f7;

  public static final int vlog_video_refresh_layout = 0x7f0a04f8;

  public static final int vp_msg_root = 0x7f0a04f9;

  public static final int vp_pic_no_scroll_view_pager = 0x7f0a04fa;

  public static final int vp_root = 0x7f0a04fb;

  public static final int vv_video_face = 0x7f0a04fc;

  public static final int wave_circle_svg = 0x7f0a04fd;

  public static final int web_error_iv = 0x7f0a04fe;

  public static final int web_loading_view = 0x7f0a04ff;

  /**
   * Index 0x500 = 1280. Only 19 more fields follow, up to 0x513.
   */
  public static final int web_state_view = 0x7f0a0500;

  public static final int web_state_wrap = 0x7f0a0501;

  public static final int webview = 0x7f0a0502;

  public static final int west = 0x7f0a0503;

  public static final int when_playing = 0x7f0a0504;

  public static final int wide = 0x7f0a0505;

  public static final int withText = 0x7f0a0506;

  public static final int withinBounds = 0x7f0a0507;

  public static final int wrap = 0x7f0a0508;

  public static final int wrap_content = 0x7f0a0509;

  public static final int wrap_content_constrained = 0x7f0a050a;

  public static final int wrap_reverse = 0x7f0a050b;

  public static final int wrapper_controls = 0x7f0a050c;

  public static final int wrapper_reset_rotate = 0x7f0a050d;

  public static final int wrapper_rotate_by_angle = 0x7f0a050e;

  public static final int wrapper_states = 0x7f0a050f;

  /**
   * "x_left" and "x_right" sort after every name starting with 'w' and before "zero_corner_chip"
   * and "zoom", at indexes 0x510 = 1296 and 0x511 = 1297.
   */
  public static final int x_left = 0x7f0a0510;

  public static final int x_right = 0x7f0a0511;

  public static final int zero_corner_chip = 0x7f0a0512;

  /**
   * Final field, index 0x513 = 5 * 256 + 1 * 16 + 3 = 1299, value 2131363091. Indexes 0 through
   * 1299 give the class its 1300 fields. A value read at run time lies in this class's range only
   * if it falls in [0x7f0a0000, 0x7f0a0513].
   */
  public static final int zoom = 0x7f0a0513;

  /**
   * The private empty constructor, together with the final class modifier, allows no instances and
   * no subclasses. Callers reach the identifiers only as static fields.
   */
  private R$id() {}
}
