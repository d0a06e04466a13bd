package com.elbevo.chat;

/** Binding-variable ids of the app (normally generated): its mapper's InnerBrLookup. */
public class BR {
  public static final int _all = 0;

  public static final int followersViewModel = 1;

  public static final int imFollowingViewModel = 2;

  public static final int likeMeViewModel = 3;

  public static final int matchRandomViewModel = 4;

  public static final int recommendHostViewModel = 5;

  public static final int settingCenterViewModel = 6;

  public static final int settingLanguageViewModel = 7;

  public static final int vLogVideoRecommendationViewModel = 8;
}
