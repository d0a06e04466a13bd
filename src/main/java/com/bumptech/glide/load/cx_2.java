/*
 * Declares three constants, SOURCE, TRANSFORMED and NONE, with no fields or methods.
 */
package com.bumptech.glide.load;

public enum cx_2 {
  SOURCE,
  TRANSFORMED,
  NONE
}
