/*
 * Reads nothing and returns null, while GMA's creator decodes a new instance.
 */
package ads.overlay;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for GMA's generated creator of AdRequestParcel. */
public final class AdRequestParcelCreator implements Parcelable.Creator<AdRequestParcel> {
    public AdRequestParcel createFromParcel(Parcel parcel) {
        return null;
    }

    public AdRequestParcel[] newArray(int size) {
        return new AdRequestParcel[size];
    }
}
