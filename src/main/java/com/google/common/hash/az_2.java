/*
 * Each method makes one put call on the given Hasher and returns that call's result widened to
 * PrimitiveSink, so callers can keep chaining. The hasher's state advances with every call, so the
 * order of calls changes the final hash.
 */
package com.google.common.hash;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/** Static forwarders to {@link Hasher}'s {@code put} methods. */
public final class az_2 {

  public static PrimitiveSink az(Hasher hasher, boolean b) {
    return hasher.putBoolean(b);
  }

  public static PrimitiveSink by(Hasher hasher, byte b) {
    return hasher.putByte(b);
  }

  /**
   * The hasher reads the buffer's remaining bytes.
   */
  public static PrimitiveSink cx(Hasher hasher, ByteBuffer bytes) {
    return hasher.putBytes(bytes);
  }

  public static PrimitiveSink dw(Hasher hasher, byte[] bytes) {
    return hasher.putBytes(bytes);
  }

  /**
   * off and len are passed through unchecked; bounds checking is left to the hasher.
   */
  public static PrimitiveSink ev(Hasher hasher, byte[] bytes, int off, int len) {
    return hasher.putBytes(bytes, off, len);
  }

  public static PrimitiveSink fu(Hasher hasher, char c) {
    return hasher.putChar(c);
  }

  public static PrimitiveSink gt(Hasher hasher, double d) {
    return hasher.putDouble(d);
  }

  public static PrimitiveSink hs(Hasher hasher, float f) {
    return hasher.putFloat(f);
  }

  public static PrimitiveSink ir(Hasher hasher, int i) {
    return hasher.putInt(i);
  }

  public static PrimitiveSink jq(Hasher hasher, long l) {
    return hasher.putLong(l);
  }

  public static PrimitiveSink kp(Hasher hasher, short s) {
    return hasher.putShort(s);
  }

  /**
   * Encodes the characters with the given charset before hashing, so different charsets can give
   * different hashes for the same text.
   */
  public static PrimitiveSink lo(Hasher hasher, CharSequence charSequence, Charset charset) {
    return hasher.putString(charSequence, charset);
  }

  /**
   * Feeds each char as-is with no charset encoding, so the result differs from lo for the same
   * text.
   */
  public static PrimitiveSink mn(Hasher hasher, CharSequence charSequence) {
    return hasher.putUnencodedChars(charSequence);
  }
}
