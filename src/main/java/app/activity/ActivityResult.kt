/*
 * A result code paired with an optional Intent that can be written to a Parcel, and that prints
 * the standard result codes by name.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2

class ActivityResult(
    val data: Intent?,
    val resultCode: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Activity.RESULT_OK (-1) and RESULT_CANCELED (0) are printed by name and any other code
        // as its number, so a resultCode of 5 gives "resultCode=5".
        return "ActivityResult{" +
                "resultCode=" + (if (resultCode == Activity.RESULT_OK) "RESULT_OK" else if (resultCode == Activity.RESULT_CANCELED) "RESULT_CANCELED" else resultCode) +
                ", data=" + data +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A reader must take the fields in this order: resultCode, then a 0/1 presence flag, then
        // the Intent only when the flag is 1.
        dest.writeInt(resultCode)
        dest.writeInt(if (data == null) 0 else 1)
        if (data != null) {
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = a_2(21)
    }
}
