package parcel;

/** Abstract parcelable implementation with no special contents to describe. */
public abstract class AbstractSafeParcelable implements SafeParcelable {
    /**
     * Parcelables built on this class never report special contents such as file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }
}
