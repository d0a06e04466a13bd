package com.bumptech.glide.load;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import rewinder.FileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;

import stream.PooledInputStream;

/**
 * 用于通过 {@link ImageHeaderParser} 获取图片相关信息的工具类
 */
public final class ImageHeaderParserUtils {

  /**
   * Each parser gets its own stream, opened on a descriptor that was just rewound. Close errors
   * are swallowed so they cannot replace the parser's result or exception.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public static int getOrientationFromFile(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final FileDescriptorRewinder rewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    return applyOrientationParsers(
        parsers,
        new OrientationParser() {
          @Override
          public int parseOrientation(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is = new PooledInputStream(
                  new FileInputStream(rewinder.rewind().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // ignored
                }
              }
              // This runs even when the parser throws, so the next parser and the caller find the
              // file at its start.
              rewinder.rewind();
            }
          }
        });
  }

  /**
   * Parses the orientation of the given stream and returns it, or -1 if none could be
   * obtained.
   *
   * @param parsers   The list of ordered
   *                  {@link ImageHeaderParser}s we want to use to
   *                  attempt to obtain the orientation.
   * @param byteArrayPool A byte array pool to use to obtain byte arrays to use during reading and
   *                      parsing exif metadata.
   * @throws IOException 读取流失败时抛出错误
   */
  public static int getOrientationFromStream(
      @NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives -1, the same value as when no parser finds an orientation.
    if (is == null) {
      return -1;
    }

    // Every parser attempt depends on mark and reset. A stream without mark support is wrapped in
    // a PooledInputStream before it is marked.
    if (!is.markSupported()) {
      is = new PooledInputStream(is, byteArrayPool);
    }
    // Mark the stream so we can reset it back to the beginning for our next parse attempt.
    final int MARK_POSITION = 5 * 1024 * 1024;
    // The read limit is 5 * 1024 * 1024 = 5,242,880 bytes. Under the InputStream contract, reset
    // may fail if a parser reads past it.
    is.mark(MARK_POSITION);
    final InputStream finalIs = is;

    return applyOrientationParsers(
        parsers,
        new OrientationParser() {
          @Override
          public int parseOrientation(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(finalIs, byteArrayPool);
            } finally {
              // The stream is reset after every attempt, including the one that succeeds, so the
              // caller gets it back at the marked position.
              finalIs.reset();
            }
          }
        });
  }

  // Returns the first result other than -1, or -1 if no parser gives one.
  public static int applyOrientationParsers(
      @NonNull List<ImageHeaderParser> parsers, OrientationParser parser)
      throws IOException {
    // List order is priority: the first result other than -1 wins. An empty list gives -1. An
    // IOException from any parser ends the loop, and later parsers are not tried.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      final ImageHeaderParser imageHeaderParser = parsers.get(i);
      final int result = parser.parseOrientation(imageHeaderParser);
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  /**
   * This follows the same open, parse, close and rewind cycle as getOrientationFromFile, once for
   * each parser.
   */
  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public static ImageHeaderParser.ImageType getTypeFromFile(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final FileDescriptorRewinder rewinder,
      @NonNull final ArrayPool byteArrayPool) throws IOException {
    return applyTypeParsers(
        parsers,
        new TypeParser() {
          @Override
          public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is = new PooledInputStream(
                  new FileInputStream(rewinder.rewind().getFileDescriptor()), byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored
                }
              }
              rewinder.rewind();
            }
          }
        });
  }

  /**
   * @param byteArrayPool A byte array pool to use for reading exif metadata.
   * @throws IOException   读取流失败时抛出错误
   */
  @NonNull
  public static ImageHeaderParser.ImageType getTypeFromStream(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable InputStream is,
      @NonNull final ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new PooledInputStream(is, byteArrayPool);
    }

    // See #getOrientationFromStream(List, InputStream, ArrayPool);
    // Mark the stream so we can reset it back to the beginning for our next parse attempt.
    final int MARK_POSITION = 5 * 1024 * 1024;
    // This uses the same 5,242,880-byte limit. A parser that reads past it may make the reset
    // below fail.
    is.mark(MARK_POSITION);
    final InputStream finalIs = is;

    return applyTypeParsers(
        parsers,
        new TypeParser() {
          @Override
          public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser)
              throws IOException {
            try {
              return parser.getType(finalIs);
            } finally {
              finalIs.reset();
            }
          }
        });
  }

  /**
   * Every parser gets the same buffer object, and it is rewound after every attempt, including
   * the one that succeeds.
   */
  @NonNull
  public static ImageHeaderParser.ImageType getTypeFromBuffer(
      @NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer)
      throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    return applyTypeParsers(
        parsers,
        new TypeParser() {
          @Override
          public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(buffer);
            } finally {
              buffer.rewind();
            }
          }
        });
  }

  /**
   * The first type other than UNKNOWN wins. An empty list, or every parser returning UNKNOWN,
   * gives UNKNOWN.
   */
  @NonNull
  public static ImageHeaderParser.ImageType applyTypeParsers(
      @NonNull List<ImageHeaderParser> parsers, TypeParser parser) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      final ImageHeaderParser imageHeaderParser = parsers.get(i);
      final ImageHeaderParser.ImageType type = parser.parseType(imageHeaderParser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * One parse attempt with a single parser. It returns -1 when that parser finds no orientation.
   */
  public interface OrientationParser {
    int parseOrientation(ImageHeaderParser parser) throws IOException;
  }

  public interface TypeParser {
    ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) throws IOException;
  }
}
