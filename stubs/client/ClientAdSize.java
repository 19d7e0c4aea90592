package client;

/** Stand-in for a GMA internal parcel. */
public abstract class ClientAdSize implements android.os.Parcelable {
}
