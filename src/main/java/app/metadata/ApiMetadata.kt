/*
 * Wraps optional compliance options and a compliant flag as a Parcelable. A mutable discarded flag
 * takes part in equality and hashing but not in toString. writeToParcel writes a fixed int and
 * then a framed object, with the options as field 1 and the flag as field 2. When discarded, it
 * writes none of this and steps back four bytes instead.
 */
package app.metadata

import android.os.Parcel
import android.os.Parcelable
import cast.request.PageParams
import parcel.a_2

class ApiMetadata(
    @JvmField
    val complianceOptions: ComplianceOptions?,
    @JvmField
    val compliant: Boolean
) : a_2() {
    @JvmField
    var discarded: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (other !is ApiMetadata) {
            return false
        }

        return complianceOptions == other.complianceOptions &&
            discarded == other.discarded &&
            compliant == other.compliant
    }

    override fun hashCode(): Int = arrayOf<Any?>(complianceOptions, discarded, compliant).contentHashCode()

    override fun toString(): String = "ApiMetadata(complianceOptions=$complianceOptions)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Because equals compares discarded, a discarded instance never equals an otherwise
        // identical one that is not discarded.
        if (discarded) {
            // Rewinds the four bytes already written for this entry
            parcel.setDataPosition(parcel.dataPosition() - 4)
            parcel.setDataSize(parcel.dataSize() - 4)
            return
        }

        parcel.writeInt(-204102970)
        val start = PageParams.beginObjectHeader(parcel, 20293)
        PageParams.writeParcelable(parcel, 1, complianceOptions, flags)
        // Field 2 declares a four-byte payload, which matches the single int that follows: 1 for
        // compliant, 0 otherwise.
        PageParams.writeHeader(parcel, 2, 4)
        parcel.writeInt(if (compliant) 1 else 0)
        PageParams.finishObjectHeader(parcel, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiMetadata> = ActivityTopChannelCompanion.apiMetadataCreator

        @JvmField
        val DEFAULT: ApiMetadata = ApiMetadata(
            complianceOptions = null,
            compliant = false
        ).apply {
            discarded = false
        }
    }
}
