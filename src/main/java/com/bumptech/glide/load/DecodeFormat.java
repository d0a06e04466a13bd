package com.bumptech.glide.load;

/**
 * 用于指示首选图片质量的枚举
 */
public enum DecodeFormat {
  /**
   * 优先使用{@link android.graphics.Bitmap.Config#ARGB_8888}配置
   */
  PREFER_ARGB_8888,
  /**
   * 优先使用rgb565配置
   */
  PREFER_RGB_565;

  /**
   * {@link #PREFER_ARGB_8888}是默认的方法
   */
  public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
