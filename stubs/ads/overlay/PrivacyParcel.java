package ads.overlay;

/** Stand-in for a GMA internal parcel. */
public abstract class PrivacyParcel implements android.os.Parcelable {
}
