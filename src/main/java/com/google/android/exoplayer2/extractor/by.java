/*
 * The shared instance az returns an empty array from the no-argument method. The URI variant goes
 * through cx_2.az, which ignores the URI and headers and calls back into the no-argument method.
 */
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

/** An {@link ExtractorsFactory} that creates no extractors. */
public final class by implements ExtractorsFactory {

  public static final by az = new by();

  @Override
  public final Extractor[] createExtractors() {
    return cx_2.by();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    return cx_2.az(this, uri, responseHeaders);
  }
}
