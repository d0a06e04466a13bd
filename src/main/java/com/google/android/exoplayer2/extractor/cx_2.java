/*
 * az drops the URI and headers and asks the given factory for its no-argument extractors. by
 * returns a new zero-length array through cx, so callers never receive null.
 */
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

/** Static helpers for {@link ExtractorsFactory}. */
public final class cx_2 {

  static {
    ExtractorsFactory factory = ExtractorsFactory.EMPTY;
  }

  public static Extractor[] az(
      ExtractorsFactory extractorsFactory, Uri uri, Map responseHeaders) {
    return extractorsFactory.createExtractors();
  }

  public static Extractor[] by() {
    return cx();
  }

  public static Extractor[] cx() {
    return new Extractor[0];
  }
}
