package client;

/** Stand-in for a GMA internal parcel. */
public abstract class ClientRequest implements android.os.Parcelable {
}
