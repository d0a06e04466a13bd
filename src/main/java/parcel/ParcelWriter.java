package parcel;

import android.os.Parcel;

public final class ParcelWriter {

    /**
     * Write the size of this value just before the data, using the
     * position stored to {@code sizePos}.
     */
    public static void writeSize(Parcel p, int sizePos) {
        int pos = p.dataPosition();
        // With sizePos 8 and position 20, this writes 12 at offset 4 and then moves back to 20.
        p.setDataPosition(sizePos - 4);
        p.writeInt(pos - sizePos);
        p.setDataPosition(pos);
    }

    /**
     * Write an int field: a header with size 4, followed by the value.
     */
    public static void writeIntField(Parcel parcel, int index, int value) {
        writeHeader(parcel, index);
        parcel.writeInt(value);
    }

    /**
     * Writes a marker header and a zero placeholder for the size. Pass the returned position to
     * writeSize once the data is written.
     */
    public static int beginHeader(Parcel p, int headerId) {
        p.writeInt(headerId | 0xffff0000);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void writeHeader(final Parcel p, int headerId) {
        // headerId must fit in 16 bits, or it overlaps the size.
        p.writeInt(headerId | 0x00040000);
    }
}
