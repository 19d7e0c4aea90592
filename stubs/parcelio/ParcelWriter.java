/*
 * Writes nothing, unlike SafeParcelWriter, and beginHeader returns 0 instead of the header's
 * position.
 */
package parcelio;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Stand-in for the SafeParcel writer calls AdRequestParcel makes (begin/end with a field id are private in play-services-basement). */
public final class ParcelWriter {
    public static int beginHeader(Parcel parcel, int id) {
        return 0;
    }

    public static void endHeader(Parcel parcel, int start) {
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean nullAllowed) {
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean nullAllowed) {
    }

    public static void writeString(Parcel parcel, int id, String value, boolean nullAllowed) {
    }

    public static void writeList(Parcel parcel, int id, List value, boolean nullAllowed) {
    }
}
