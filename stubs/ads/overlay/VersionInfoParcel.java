package ads.overlay;

/** Stand-in for a GMA internal parcel. */
public abstract class VersionInfoParcel implements android.os.Parcelable {
}
