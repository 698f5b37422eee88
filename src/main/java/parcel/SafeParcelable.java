/*
 * Parcelable with one shared constant, NULL, that holds a fixed marker string.
 */
package parcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
