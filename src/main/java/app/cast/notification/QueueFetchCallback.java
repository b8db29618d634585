/*
 * Handles completion of queue fetch requests for a media queue; kind 0 handles an item-id fetch
 * and any other kind handles an item fetch. Either branch logs a warning on a nonzero status code,
 * clears the queue's matching pending-result field so that another request can be made, and
 * reschedules the queue's fetch task if item ids are still waiting.
 */
package app.cast.notification;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.ArrayDeque;

import castchannel.CastLogger;

public final class QueueFetchCallback implements ResultCallback {
    public final int kind;
    public final MediaQueue queue;

    public QueueFetchCallback(MediaQueue mediaQueue, int kind) {
        this.kind = kind;
        this.queue = mediaQueue;
    }

    @Override
    public final void onResult(Result result) {
        switch (this.kind) {
            case 0:
                Status status = ((QueueResult) result).getStatus();
                int statusCode = status.getStatusCode();
                MediaQueue mediaQueue = this.queue;
                if (statusCode != 0) {
                    CastLogger logger = mediaQueue.logger;
                    Log.w(logger.tag, logger.format("Error fetching queue item ids, statusCode=" + statusCode + ", statusMessage=" + status.getStatusMessage(), new Object[0]));
                }
                // Cleared whether or not the status was an error.
                mediaQueue.pendingItemIdsResult = null;
                if (!mediaQueue.pendingIds.isEmpty()) {
                    Handler handler = mediaQueue.handler;
                    QueueFetchTask queueFetchTask = mediaQueue.fetchTask;
                    // Removing the callback first keeps at most one queued run of the task on this
                    // handler, and that run starts 500 ms after this result.
                    handler.removeCallbacks(queueFetchTask);
                    handler.postDelayed(queueFetchTask, 500L);
                }
                break;
            // The fetch task registers this callback with kind 1.
            default:
                Status status2 = ((QueueResult) result).getStatus();
                int statusCode2 = status2.getStatusCode();
                MediaQueue mediaQueue2 = this.queue;
                if (statusCode2 != 0) {
                    CastLogger logger2 = mediaQueue2.logger;
                    Log.w(logger2.tag, logger2.format("Error fetching queue items, statusCode=" + statusCode2 + ", statusMessage=" + status2.getStatusMessage(), new Object[0]));
                }
                // The fetch task returns early while this field is non-null, so clearing it lets
                // the rescheduled run go ahead.
                mediaQueue2.pendingItemsResult = null;
                ArrayDeque pendingIds = mediaQueue2.pendingIds;
                if (!pendingIds.isEmpty()) {
                    Handler handler2 = mediaQueue2.handler;
                    QueueFetchTask queueFetchTask2 = mediaQueue2.fetchTask;
                    handler2.removeCallbacks(queueFetchTask2);
                    handler2.postDelayed(queueFetchTask2, 500L);
                }
                return;
        }
    }
}
