package ads.overlay;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for GMA's AIDL parcel codecs. */
public final class ParcelHelper {
    public static ClassLoader classLoader;

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void enforceNoDataAvail(Parcel parcel) {
    }

    /**
     * Writes nothing here, while AIDL codecs write a flag and then the value.
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
    }
}
