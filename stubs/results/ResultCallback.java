package results;

/** Stand-in for GMA's internal result callback. */
public abstract class ResultCallback {
    public abstract void onFailure(errors.RequestError error);
    public abstract void onSuccess(Object result);
}
