package ads.overlay;

/** Stand-in for the GMA AIDL base stub: only what AdOverlayStub uses. */
public abstract class BinderStub {
    public BinderStub(String descriptor) {
    }

    public abstract boolean dispatchTransaction(int code, android.os.Parcel data, android.os.Parcel reply, int flags);
}
