package parcel;

import android.os.Parcel;

/**
 * Utilities to read parcel objects.
 */
public final class ParcelReader {

  public static final class SizeMismatchException extends RuntimeException {

    public SizeMismatchException(String message) {
      super(message);
    }
  }

  /**
   * Read int value with expected size 4 and return the value.
   */
  public static int readSizedInt(Parcel parcel, int header) {
    checkSize4(parcel, header);
    return parcel.readInt();
  }

  /**
   * Read size of the data for this header.
   */
  public static int readSize(Parcel parcel, int header) {
    int withMask = 0xffff;
    // If the high 16 bits are all ones, the size follows as the next int. Otherwise the header
    // holds it, so 0x00040007 gives size 4.
    if ((header & ~withMask) != ~withMask) {
      return (header >> 16) & 0xffff;
    } else {
      return parcel.readInt();
    }
  }

  /**
   * Check if data size for this header is 4.
   */
  public static void checkSize4(Parcel p, int header) {
    int size = readSize(p, header);
    if (size != 4) {
      throw new SizeMismatchException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")");
    }
  }
}
