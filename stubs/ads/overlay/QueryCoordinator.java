package ads.overlay;

/** Stand-in for GMA's query/signal coordinator. */
public class QueryCoordinator {
    public static Object toFailureInfo(errors.RequestError error) { return null; }
    public void reportFailure(Object failureInfo, String requestId) { }
    public void reportResult(String queryKey, results.Result result, String requestId) { }
}
