/*
 * Result holding a status and a kind; getStatus returns the status for any kind.
 */
package app.cast.notification;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class QueueResult implements Result {
    /**
     * Set to 0 or 1 by the failure paths in this package.
     */
    public final int kind;
    public final Status status;

    public QueueResult(Status status, int kind) {
        this.kind = kind;
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        switch (this.kind) {
        }
        return this.status;
    }
}
