package com.bumptech.glide.load;

/**
 *加载数据的源
 */
public enum az_2 {
  /**图片从本地源加载
   * 它既不是远程的，也不是缓存的
   */
  LOCAL,
  /**
   * 图片从远程源下载
   */
  REMOTE,
  /**
   * 图片从数据磁盘缓存中加载。
   */
  DATA_DISK_CACHE,
  /**
   * 图片从资源磁盘缓存中加载
   */
  RESOURCE_DISK_CACHE,
  /**
   * 从内存缓存中加载的图像
   */
  MEMORY_CACHE;
}
