/*
 * Runtime exception whose message appends the parcel's current data position and size to the given
 * text.
 */
package parcel;

import android.os.Parcel;

/** Exception thrown when a parcel operation fails. */
public class ParcelException extends RuntimeException {
    public ParcelException(String message, Parcel parcel) {
        super(describe(message, parcel));
    }

    private static String describe(String message, Parcel parcel) {
        int pos = parcel.dataPosition();
        int size = parcel.dataSize();
        // The capacity counts the text and the fixed pieces of 13 and 6 characters. For example,
        // "bad" with pos 4 and size 16 gives "bad Parcel: pos=4 size=16".
        String description =
                new StringBuilder(String.valueOf(message).length() + 13 + String.valueOf(pos).length() + 6 + String.valueOf(size).length())
                        .append(message)
                        .append(" Parcel: pos=")
                        .append(pos)
                        .append(" size=")
                        .append(size)
                        .toString();
        return description;
    }
}
