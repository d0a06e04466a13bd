package com.google.android.exoplayer2.extractor;

/** Static no-op hook for a {@link BinarySearchSeeker.TimestampSeeker}. */
public final class az_2 {

  /**
   * Does nothing with the seeker; calling it has no effect.
   */
  public static void az(BinarySearchSeeker.TimestampSeeker seeker) {}
}
