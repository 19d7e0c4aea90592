/*
 * Forwards the outcome of one query to a QueryCoordinator, tagged with its stored request id.
 * Failures are converted with toFailureInfo first, and successes are reported under the query key.
 */
package ads.overlay;

import errors.RequestError;
import results.Result;
import results.ResultCallback;

public final class OverlayCallback extends ResultCallback {
   public final QueryCoordinator coordinator;
   public final String queryKey;
   public final String requestId;

   public OverlayCallback(QueryCoordinator coordinator, String queryKey, String requestId) {
      this.coordinator = coordinator;
      this.queryKey = queryKey;
      this.requestId = requestId;
   }

   @Override
   public final void onFailure(RequestError error) {
      this.coordinator.reportFailure(QueryCoordinator.toFailureInfo(error), this.requestId);
   }

   @Override
   public final void onSuccess(Object result) {
      // A success value that is not a Result throws ClassCastException here instead of reaching
      // the coordinator.
      this.coordinator.reportResult(this.queryKey, (Result)result, this.requestId);
   }
}
