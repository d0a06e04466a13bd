package com.bumptech.glide.load;

/**
 * 设置Glide是否允许解码广色域图片(i.e. 不是sRGB)
 */
public enum ev_2 {
  /**
   * 以sRGB色彩空间解码。
   */
  SRGB,

  /**
   * 允许解码器在支持时使用广色域(如Display P3)。
   */
  DISPLAY_P3,
}
