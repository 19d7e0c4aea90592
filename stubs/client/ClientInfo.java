package client;

/** Stand-in for a GMA internal parcel. */
public abstract class ClientInfo implements android.os.Parcelable {
}
