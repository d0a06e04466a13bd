/*
 * Forwards to TrackOutput.sampleData with sampleDataPart fixed at 0. az returns the int that the
 * output reports and passes on any IOException from reading the input. by copies from a
 * ParsableByteArray and returns nothing.
 */
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/** Static forwarders to {@link TrackOutput}'s sample data methods. */
public final class dw_2 {

  public static int az(
      TrackOutput trackOutput, DataReader input, int length, boolean allowEndOfInput)
      throws IOException {
    return trackOutput.sampleData(input, length, allowEndOfInput, /* sampleDataPart= */ 0);
  }

  public static void by(
      TrackOutput trackOutput, ParsableByteArray data, int length) {
    trackOutput.sampleData(data, length, /* sampleDataPart= */ 0);
  }
}
