/*
 * Holds an IntentSender together with an optional fill-in Intent and two flag ints, and writes
 * them to a Parcel.
 */
package app.activity

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2

class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written in a fixed order (sender, fill-in Intent, mask, values), and a
        // reader must follow the same order; fillInIntent may be null.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = a_2(22)
    }
}
