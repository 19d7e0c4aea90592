package ads.overlay;

/** Stand-in for a GMA internal parcel. */
public abstract class NativeOptionsParcel implements android.os.Parcelable {
}
