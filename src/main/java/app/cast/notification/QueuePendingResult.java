/*
 * Pending result that, on failure, yields a kind-0 queue result wrapping the failure status.
 */
package app.cast.notification;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class QueuePendingResult extends BasePendingResult {
    @Override
    public final Result createFailedResult(Status status) {
        return new QueueResult(status, 0);
    }
}
