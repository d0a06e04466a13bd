/*
 * Maps this app module's layout resources to their view-binding classes for the AndroidX data
 * binding runtime, and maps binding variable ids and root-view tags back to names and layout ids.
 * A layout resource id passed to getDataBinder is first turned into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, then a switch on that local id checks the root view's tag and builds
 * the matching binding. The three lookup tables are static and filled once, when their class is
 * initialized; the shown code never writes to them again. Layouts this mapper does not know give
 * null or 0, and the mappers returned by collectDependencies cover other modules.
 */
package com.elbevo.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elbevo.chat.databinding.ActivityAnchorPersonalCenterBindingImpl;
import com.elbevo.chat.databinding.BecallActivityBindingImpl;
import com.elbevo.chat.databinding.ChatActionbarBindingImpl;
import com.elbevo.chat.databinding.ChatHeaderLayoutBindingImpl;
import com.elbevo.chat.databinding.ConversationsFragmentBindingImpl;
import com.elbevo.chat.databinding.FinderRootFragmentBindingImpl;
import com.elbevo.chat.databinding.FragmentFollowersBindingImpl;
import com.elbevo.chat.databinding.FragmentFollowingBindingImpl;
import com.elbevo.chat.databinding.FragmentImFollowingBindingImpl;
import com.elbevo.chat.databinding.FragmentImRecordsBindingImpl;
import com.elbevo.chat.databinding.FragmentImRootBindingImpl;
import com.elbevo.chat.databinding.FragmentMatchRandomBindingImpl;
import com.elbevo.chat.databinding.FragmentPrevalentFinderContainerBindingImpl;
import com.elbevo.chat.databinding.FragmentPrevalentLikePageBindingImpl;
import com.elbevo.chat.databinding.FragmentSetingCenterBindingImpl;
import com.elbevo.chat.databinding.FragmentSettingLanguageBindingImpl;
import com.elbevo.chat.databinding.FragmentSettingLoginBindingImpl;
import com.elbevo.chat.databinding.FragmentVlogVideoRecommendationBindingImpl;
import com.elbevo.chat.databinding.HomeActivityBindingImpl;
import com.elbevo.chat.databinding.IcallActivityBindingImpl;
import com.elbevo.chat.databinding.ImChatActivityBindingImpl;
import com.elbevo.chat.databinding.ItemSettingLanguageBindingImpl;
import com.elbevo.chat.databinding.LanguageActivityBindingImpl;
import com.elbevo.chat.databinding.LaunchActivityBindingImpl;
import com.elbevo.chat.databinding.LayoutEmptyMessageBindingImpl;
import com.elbevo.chat.databinding.LayoutHostRecommendationEmptyViewBindingImpl;
import com.elbevo.chat.databinding.LayoutMsgFollowingEmptyViewBindingImpl;
import com.elbevo.chat.databinding.LayoutMsgListEmptyViewBindingImpl;
import com.elbevo.chat.databinding.LookforFragmentBindingImpl;
import com.elbevo.chat.databinding.LookforResultActivityBindingImpl;
import com.elbevo.chat.databinding.MeFragmentBindingImpl;
import com.elbevo.chat.databinding.MsgCallRecordsRecommendViewBindingImpl;
import com.elbevo.chat.databinding.PopularFragmentBindingImpl;
import com.elbevo.chat.databinding.PopularNewFragmentBindingImpl;
import com.elbevo.chat.databinding.RecommendUserActivityBindingImpl;
import com.elbevo.chat.databinding.RegisterActivityBindingImpl;
import com.elbevo.chat.databinding.SearchResultActivityBindingImpl;
import com.elbevo.chat.databinding.SelfInfoActivityBindingImpl;
import com.elbevo.chat.databinding.SerachActivityBindingImpl;
import com.elbevo.chat.databinding.SettingTitleBarLayoutBindingImpl;
import com.elbevo.chat.databinding.UserHomeActivityBindingImpl;
import com.elbevo.chat.databinding.VRoomActivityBindingImpl;
import com.elbevo.chat.databinding.VideoRecommendationFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One mapper instance answers for the layouts listed below; every answer depends on the layout
 * resource id, the local id constants, the switch cases and the tag strings in InnerLayoutIdLookup
 * all agreeing with each other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 43 with no gaps, and none is 0, because SparseIntArray.get returns 0
   * for a missing key; getDataBinder relies on "greater than zero" to mean "this layout is known
   * here".
   */
  private static final int LAYOUT_ACTIVITYANCHORPERSONALCENTER = 1;

  /**
   * Each constant is used twice: as the value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case
   * label in getDataBinder, so renumbering one place without the other sends a layout to the wrong
   * binding class.
   */
  private static final int LAYOUT_BECALLACTIVITY = 2;

  private static final int LAYOUT_CHATACTIONBAR = 3;

  private static final int LAYOUT_CHATHEADERLAYOUT = 4;

  private static final int LAYOUT_CONVERSATIONSFRAGMENT = 5;

  private static final int LAYOUT_FINDERROOTFRAGMENT = 6;

  private static final int LAYOUT_FRAGMENTFOLLOWERS = 7;

  private static final int LAYOUT_FRAGMENTFOLLOWING = 8;

  private static final int LAYOUT_FRAGMENTIMFOLLOWING = 9;

  private static final int LAYOUT_FRAGMENTIMRECORDS = 10;

  private static final int LAYOUT_FRAGMENTIMROOT = 11;

  private static final int LAYOUT_FRAGMENTMATCHRANDOM = 12;

  private static final int LAYOUT_FRAGMENTPREVALENTFINDERCONTAINER = 13;

  private static final int LAYOUT_FRAGMENTPREVALENTLIKEPAGE = 14;

  private static final int LAYOUT_FRAGMENTSETINGCENTER = 15;

  private static final int LAYOUT_FRAGMENTSETTINGLANGUAGE = 16;

  private static final int LAYOUT_FRAGMENTSETTINGLOGIN = 17;

  private static final int LAYOUT_FRAGMENTVLOGVIDEORECOMMENDATION = 18;

  /**
   * The numbering follows the alphabetical order of the layout names, but nothing depends on that
   * order; only uniqueness and being above zero matter.
   */
  private static final int LAYOUT_HOMEACTIVITY = 19;

  private static final int LAYOUT_ICALLACTIVITY = 20;

  private static final int LAYOUT_IMCHATACTIVITY = 21;

  private static final int LAYOUT_ITEMSETTINGLANGUAGE = 22;

  private static final int LAYOUT_LANGUAGEACTIVITY = 23;

  private static final int LAYOUT_LAUNCHACTIVITY = 24;

  private static final int LAYOUT_LAYOUTEMPTYMESSAGE = 25;

  private static final int LAYOUT_LAYOUTHOSTRECOMMENDATIONEMPTYVIEW = 26;

  private static final int LAYOUT_LAYOUTMSGFOLLOWINGEMPTYVIEW = 27;

  private static final int LAYOUT_LAYOUTMSGLISTEMPTYVIEW = 28;

  private static final int LAYOUT_LOOKFORFRAGMENT = 29;

  private static final int LAYOUT_LOOKFORRESULTACTIVITY = 30;

  private static final int LAYOUT_MEFRAGMENT = 31;

  private static final int LAYOUT_MSGCALLRECORDSRECOMMENDVIEW = 32;

  private static final int LAYOUT_POPULARFRAGMENT = 33;

  private static final int LAYOUT_POPULARNEWFRAGMENT = 34;

  private static final int LAYOUT_RECOMMENDUSERACTIVITY = 35;

  private static final int LAYOUT_REGISTERACTIVITY = 36;

  private static final int LAYOUT_SEARCHRESULTACTIVITY = 37;

  private static final int LAYOUT_SELFINFOACTIVITY = 38;

  private static final int LAYOUT_SERACHACTIVITY = 39;

  private static final int LAYOUT_SETTINGTITLEBARLAYOUT = 40;

  private static final int LAYOUT_USERHOMEACTIVITY = 41;

  private static final int LAYOUT_VROOMACTIVITY = 42;

  /**
   * This is the highest local id, and it matches the 43 entries put into each of the two layout
   * tables below.
   */
  private static final int LAYOUT_VIDEORECOMMENDATIONFRAGMENT = 43;

  /**
   * Keys are R.layout resource ids and values are the local ids above; the 43 is only an initial
   * capacity, so adding a 44th layout would still work, just with a regrow of the backing arrays.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts has no effect on lookups; a repeated resource id would simply overwrite the earlier
    // local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_personal_center, LAYOUT_ACTIVITYANCHORPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.becall_activity, LAYOUT_BECALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_actionbar, LAYOUT_CHATACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_header_layout, LAYOUT_CHATHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversations_fragment, LAYOUT_CONVERSATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finder_root_fragment, LAYOUT_FINDERROOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followers, LAYOUT_FRAGMENTFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_following, LAYOUT_FRAGMENTFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_following, LAYOUT_FRAGMENTIMFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_records, LAYOUT_FRAGMENTIMRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_root, LAYOUT_FRAGMENTIMROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_random, LAYOUT_FRAGMENTMATCHRANDOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prevalent_finder_container, LAYOUT_FRAGMENTPREVALENTFINDERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prevalent_like_page, LAYOUT_FRAGMENTPREVALENTLIKEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_seting_center, LAYOUT_FRAGMENTSETINGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_language, LAYOUT_FRAGMENTSETTINGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_login, LAYOUT_FRAGMENTSETTINGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vlog_video_recommendation, LAYOUT_FRAGMENTVLOGVIDEORECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icall_activity, LAYOUT_ICALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_chat_activity, LAYOUT_IMCHATACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_language, LAYOUT_ITEMSETTINGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_activity, LAYOUT_LANGUAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launch_activity, LAYOUT_LAUNCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_message, LAYOUT_LAYOUTEMPTYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_host_recommendation_empty_view, LAYOUT_LAYOUTHOSTRECOMMENDATIONEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_msg_following_empty_view, LAYOUT_LAYOUTMSGFOLLOWINGEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_msg_list_empty_view, LAYOUT_LAYOUTMSGLISTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lookfor_fragment, LAYOUT_LOOKFORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lookfor_result_activity, LAYOUT_LOOKFORRESULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_fragment, LAYOUT_MEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_call_records_recommend_view, LAYOUT_MSGCALLRECORDSRECOMMENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_fragment, LAYOUT_POPULARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_new_fragment, LAYOUT_POPULARNEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_user_activity, LAYOUT_RECOMMENDUSERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_activity, LAYOUT_REGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_activity, LAYOUT_SEARCHRESULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.self_info_activity, LAYOUT_SELFINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serach_activity, LAYOUT_SERACHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_title_bar_layout, LAYOUT_SETTINGTITLEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_home_activity, LAYOUT_USERHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v_room_activity, LAYOUT_VROOMACTIVITY);
    // After this line all 43 layouts are registered; any layout resource id not put here makes
    // both getDataBinder overloads return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_recommendation_fragment, LAYOUT_VIDEORECOMMENDATIONFRAGMENT);
  }

  /**
   * Lists the mappers of other packages, among them the AndroidX base adapters, whose layouts this
   * mapper does not handle itself; the data binding runtime can fall back to them when this mapper
   * returns null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six adds below, so the list never has to grow; a new list and
    // new mapper instances are created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.chat.base.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout whose inflated root is a single view: resource id to local id,
   * then root tag check, then construction of that layout's BindingImpl class with the given
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a resource id absent from the table the result is 0; for example
    // R.layout.becall_activity gives 2, while an id from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts known to this mapper reach the tag check; for the rest the method falls through
    // to the final return of null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch so that a missing tag is reported the same way for every
      // layout, before any case compares strings against it.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag throws here instead of returning null, so it
      // is not passed on to another mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same rule: the tag must equal "layout/" plus the resource name plus
      // "_0" exactly, comparing with equals so a non-String tag simply fails the match.
      switch(localizedLayoutId) {
        // If the tag differs, for example a root view inflated from another layout but passed with
        // this layout's id, an IllegalArgumentException naming the layout and the received tag is
        // thrown rather than building a binding over the wrong views.
        case  LAYOUT_ACTIVITYANCHORPERSONALCENTER: {
          if ("layout/activity_anchor_personal_center_0".equals(tag)) {
            return new ActivityAnchorPersonalCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchor_personal_center is invalid. Received: " + tag);
        }
        // Local id 2; the tag "layout/becall_activity_0" is the same string that
        // InnerLayoutIdLookup maps back to R.layout.becall_activity.
        case  LAYOUT_BECALLACTIVITY: {
          if ("layout/becall_activity_0".equals(tag)) {
            return new BecallActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for becall_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATACTIONBAR: {
          if ("layout/chat_actionbar_0".equals(tag)) {
            return new ChatActionbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_actionbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATHEADERLAYOUT: {
          if ("layout/chat_header_layout_0".equals(tag)) {
            return new ChatHeaderLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONSFRAGMENT: {
          if ("layout/conversations_fragment_0".equals(tag)) {
            return new ConversationsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for conversations_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDERROOTFRAGMENT: {
          if ("layout/finder_root_fragment_0".equals(tag)) {
            return new FinderRootFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for finder_root_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWERS: {
          if ("layout/fragment_followers_0".equals(tag)) {
            return new FragmentFollowersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWING: {
          if ("layout/fragment_following_0".equals(tag)) {
            return new FragmentFollowingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_following is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMFOLLOWING: {
          if ("layout/fragment_im_following_0".equals(tag)) {
            return new FragmentImFollowingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_following is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMRECORDS: {
          if ("layout/fragment_im_records_0".equals(tag)) {
            return new FragmentImRecordsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMROOT: {
          if ("layout/fragment_im_root_0".equals(tag)) {
            return new FragmentImRootBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_root is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHRANDOM: {
          if ("layout/fragment_match_random_0".equals(tag)) {
            return new FragmentMatchRandomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_random is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVALENTFINDERCONTAINER: {
          if ("layout/fragment_prevalent_finder_container_0".equals(tag)) {
            return new FragmentPrevalentFinderContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prevalent_finder_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVALENTLIKEPAGE: {
          if ("layout/fragment_prevalent_like_page_0".equals(tag)) {
            return new FragmentPrevalentLikePageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prevalent_like_page is invalid. Received: " + tag);
        }
        // The tag string and class name keep the resource's spelling "seting", so any rename of
        // the layout resource must change the constant, table entry, tag and class together.
        case  LAYOUT_FRAGMENTSETINGCENTER: {
          if ("layout/fragment_seting_center_0".equals(tag)) {
            return new FragmentSetingCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_seting_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGLANGUAGE: {
          if ("layout/fragment_setting_language_0".equals(tag)) {
            return new FragmentSettingLanguageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGLOGIN: {
          if ("layout/fragment_setting_login_0".equals(tag)) {
            return new FragmentSettingLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVLOGVIDEORECOMMENDATION: {
          if ("layout/fragment_vlog_video_recommendation_0".equals(tag)) {
            return new FragmentVlogVideoRecommendationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vlog_video_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITY: {
          if ("layout/home_activity_0".equals(tag)) {
            return new HomeActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ICALLACTIVITY: {
          if ("layout/icall_activity_0".equals(tag)) {
            return new IcallActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for icall_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_IMCHATACTIVITY: {
          if ("layout/im_chat_activity_0".equals(tag)) {
            return new ImChatActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for im_chat_activity is invalid. Received: " + tag);
        }
        // This layout's binding is built the same way as the screens above; the mapper makes no
        // distinction between whole screens and list item layouts.
        case  LAYOUT_ITEMSETTINGLANGUAGE: {
          if ("layout/item_setting_language_0".equals(tag)) {
            return new ItemSettingLanguageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEACTIVITY: {
          if ("layout/language_activity_0".equals(tag)) {
            return new LanguageActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for language_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCHACTIVITY: {
          if ("layout/launch_activity_0".equals(tag)) {
            return new LaunchActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for launch_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYMESSAGE: {
          if ("layout/layout_empty_message_0".equals(tag)) {
            return new LayoutEmptyMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOSTRECOMMENDATIONEMPTYVIEW: {
          if ("layout/layout_host_recommendation_empty_view_0".equals(tag)) {
            return new LayoutHostRecommendationEmptyViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_host_recommendation_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMSGFOLLOWINGEMPTYVIEW: {
          if ("layout/layout_msg_following_empty_view_0".equals(tag)) {
            return new LayoutMsgFollowingEmptyViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_msg_following_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMSGLISTEMPTYVIEW: {
          if ("layout/layout_msg_list_empty_view_0".equals(tag)) {
            return new LayoutMsgListEmptyViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_msg_list_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOOKFORFRAGMENT: {
          if ("layout/lookfor_fragment_0".equals(tag)) {
            return new LookforFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lookfor_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOOKFORRESULTACTIVITY: {
          if ("layout/lookfor_result_activity_0".equals(tag)) {
            return new LookforResultActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lookfor_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MEFRAGMENT: {
          if ("layout/me_fragment_0".equals(tag)) {
            return new MeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for me_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGCALLRECORDSRECOMMENDVIEW: {
          if ("layout/msg_call_records_recommend_view_0".equals(tag)) {
            return new MsgCallRecordsRecommendViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for msg_call_records_recommend_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POPULARFRAGMENT: {
          if ("layout/popular_fragment_0".equals(tag)) {
            return new PopularFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popular_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POPULARNEWFRAGMENT: {
          if ("layout/popular_new_fragment_0".equals(tag)) {
            return new PopularNewFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popular_new_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDUSERACTIVITY: {
          if ("layout/recommend_user_activity_0".equals(tag)) {
            return new RecommendUserActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recommend_user_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERACTIVITY: {
          if ("layout/register_activity_0".equals(tag)) {
            return new RegisterActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for register_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTACTIVITY: {
          if ("layout/search_result_activity_0".equals(tag)) {
            return new SearchResultActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFINFOACTIVITY: {
          if ("layout/self_info_activity_0".equals(tag)) {
            return new SelfInfoActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for self_info_activity is invalid. Received: " + tag);
        }
        // As with the settings center case, the tag keeps the resource's own spelling "serach"; a
        // tag spelled any other way fails this comparison and throws.
        case  LAYOUT_SERACHACTIVITY: {
          if ("layout/serach_activity_0".equals(tag)) {
            return new SerachActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for serach_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGTITLEBARLAYOUT: {
          if ("layout/setting_title_bar_layout_0".equals(tag)) {
            return new SettingTitleBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_title_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERHOMEACTIVITY: {
          if ("layout/user_home_activity_0".equals(tag)) {
            return new UserHomeActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_home_activity is invalid. Received: " + tag);
        }
        // The resource v_room_activity maps to the class VRoomActivityBindingImpl; the tag still
        // uses the resource name, not the class name.
        case  LAYOUT_VROOMACTIVITY: {
          if ("layout/v_room_activity_0".equals(tag)) {
            return new VRoomActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for v_room_activity is invalid. Received: " + tag);
        }
        // Local id 43 is the last case; a local id with no case here would leave the switch and
        // return null even though the layout table knows it.
        case  LAYOUT_VIDEORECOMMENDATIONFRAGMENT: {
          if ("layout/video_recommendation_fragment_0".equals(tag)) {
            return new VideoRecommendationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_recommendation_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts this mapper does not know, letting the caller try the dependency
    // mappers.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views; for every layout in this mapper's table
   * it checks the first view's tag and then returns null, so no layout here is built from an array
   * of roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below never goes out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource id to local id step as the single-view overload, with 0 meaning the layout
    // belongs elsewhere.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first view throws here, matching the single-view
        // overload's behaviour.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both the unknown-layout path and the tagged known-layout path end here with null.
    return null;
  }

  /**
   * Turns a root-view tag back into its layout resource id, the reverse of the tag check in
   * getDataBinder; for example "layout/me_fragment_0" gives R.layout.me_fragment.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and 0 is also the answer for any tag not
    // listed, so callers treat 0 as "not from this module".
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, so the value is kept as an Integer and only
    // unboxed after the null check; unboxing null directly would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id from InnerBrLookup; ids 0 through 8 return a name and
   * any other id returns null, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the nine binding variable names keyed by their numeric ids; the ids are dense from 0 to
   * 8, and the capacity of 9 matches that count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is paired with "_all", the name the data binding library uses for a change that
      // covers every variable; the other eight ids name view model variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "followersViewModel");
      sKeys.put(2, "imFollowingViewModel");
      sKeys.put(3, "likeMeViewModel");
      sKeys.put(4, "matchRandomViewModel");
      sKeys.put(5, "recommendHostViewModel");
      sKeys.put(6, "settingCenterViewModel");
      sKeys.put(7, "settingLanguageViewModel");
      // A variable id used in a layout but not put here makes convertBrIdToString return null for
      // it.
      sKeys.put(8, "vLogVideoRecommendationViewModel");
    }
  }

  /**
   * Reverse table from root-view tag to layout resource id, read only by getLayoutId; its 43 keys
   * must be exactly the tag strings tested in getDataBinder, so adding a layout means adding a
   * constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and a line here.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 43 the HashMap sizes its table to 64 buckets, and with the
     * default load factor of 0.75 it resizes only after 48 entries, so these 43 puts never trigger
     * a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Worked round trip: getLayoutId of this tag returns
      // R.layout.activity_anchor_personal_center, which INTERNAL_LAYOUT_ID_LOOKUP turns into local
      // id 1, whose case accepts this same tag and builds ActivityAnchorPersonalCenterBindingImpl.
      sKeys.put("layout/activity_anchor_personal_center_0", R.layout.activity_anchor_personal_center);
      sKeys.put("layout/becall_activity_0", R.layout.becall_activity);
      sKeys.put("layout/chat_actionbar_0", R.layout.chat_actionbar);
      sKeys.put("layout/chat_header_layout_0", R.layout.chat_header_layout);
      sKeys.put("layout/conversations_fragment_0", R.layout.conversations_fragment);
      sKeys.put("layout/finder_root_fragment_0", R.layout.finder_root_fragment);
      sKeys.put("layout/fragment_followers_0", R.layout.fragment_followers);
      sKeys.put("layout/fragment_following_0", R.layout.fragment_following);
      sKeys.put("layout/fragment_im_following_0", R.layout.fragment_im_following);
      sKeys.put("layout/fragment_im_records_0", R.layout.fragment_im_records);
      sKeys.put("layout/fragment_im_root_0", R.layout.fragment_im_root);
      sKeys.put("layout/fragment_match_random_0", R.layout.fragment_match_random);
      sKeys.put("layout/fragment_prevalent_finder_container_0", R.layout.fragment_prevalent_finder_container);
      sKeys.put("layout/fragment_prevalent_like_page_0", R.layout.fragment_prevalent_like_page);
      sKeys.put("layout/fragment_seting_center_0", R.layout.fragment_seting_center);
      sKeys.put("layout/fragment_setting_language_0", R.layout.fragment_setting_language);
      sKeys.put("layout/fragment_setting_login_0", R.layout.fragment_setting_login);
      sKeys.put("layout/fragment_vlog_video_recommendation_0", R.layout.fragment_vlog_video_recommendation);
      sKeys.put("layout/home_activity_0", R.layout.home_activity);
      sKeys.put("layout/icall_activity_0", R.layout.icall_activity);
      sKeys.put("layout/im_chat_activity_0", R.layout.im_chat_activity);
      sKeys.put("layout/item_setting_language_0", R.layout.item_setting_language);
      sKeys.put("layout/language_activity_0", R.layout.language_activity);
      sKeys.put("layout/launch_activity_0", R.layout.launch_activity);
      sKeys.put("layout/layout_empty_message_0", R.layout.layout_empty_message);
      sKeys.put("layout/layout_host_recommendation_empty_view_0", R.layout.layout_host_recommendation_empty_view);
      sKeys.put("layout/layout_msg_following_empty_view_0", R.layout.layout_msg_following_empty_view);
      sKeys.put("layout/layout_msg_list_empty_view_0", R.layout.layout_msg_list_empty_view);
      sKeys.put("layout/lookfor_fragment_0", R.layout.lookfor_fragment);
      sKeys.put("layout/lookfor_result_activity_0", R.layout.lookfor_result_activity);
      sKeys.put("layout/me_fragment_0", R.layout.me_fragment);
      sKeys.put("layout/msg_call_records_recommend_view_0", R.layout.msg_call_records_recommend_view);
      sKeys.put("layout/popular_fragment_0", R.layout.popular_fragment);
      sKeys.put("layout/popular_new_fragment_0", R.layout.popular_new_fragment);
      sKeys.put("layout/recommend_user_activity_0", R.layout.recommend_user_activity);
      sKeys.put("layout/register_activity_0", R.layout.register_activity);
      sKeys.put("layout/search_result_activity_0", R.layout.search_result_activity);
      sKeys.put("layout/self_info_activity_0", R.layout.self_info_activity);
      sKeys.put("layout/serach_activity_0", R.layout.serach_activity);
      sKeys.put("layout/setting_title_bar_layout_0", R.layout.setting_title_bar_layout);
      sKeys.put("layout/user_home_activity_0", R.layout.user_home_activity);
      sKeys.put("layout/v_room_activity_0", R.layout.v_room_activity);
      // After this last put both layout tables hold the same 43 resource ids, one keyed by
      // resource id and one by tag string.
      sKeys.put("layout/video_recommendation_fragment_0", R.layout.video_recommendation_fragment);
    }
  }
}
