/*
 * Sends one batched fetch request for every item id waiting in a media queue's pending deque,
 * stores the pending result on the queue and registers a kind-1 fetch callback for it.
 */
package app.cast.notification;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;
import java.util.TimerTask;

import castchannel.IdArrays;
import util.Preconditions;

public final class QueueFetchTask extends TimerTask {
    public final MediaQueue queue;

    public QueueFetchTask(MediaQueue mediaQueue) {
        super();
        this.queue = mediaQueue;
    }

    @Override
    public final void run() {
        BasePendingResult requestStatus;
        MediaQueue mediaQueue = this.queue;
        ArrayDeque pendingIds = mediaQueue.pendingIds;
        // Skips when nothing is waiting, when an item fetch is already in flight, or when the
        // queue's lastRequestId is 0.
        if (pendingIds.isEmpty() || mediaQueue.pendingItemsResult != null || mediaQueue.lastRequestId == 0) {
            return;
        }
        CastSession castSession = mediaQueue.session;
        int[] itemIds = IdArrays.toIntArray(pendingIds);
        castSession.getClass();
        Preconditions.checkThread();
        if (!castSession.isAvailable()) {
            // Without an available session, the no-connection result is used as the request
            // status.
            requestStatus = CastSession.createNoConnectionResult();
        } else {
            QueueFetchRequest fetchRequest = new QueueFetchRequest(castSession, itemIds);
            CastSession.schedule(fetchRequest);
            requestStatus = fetchRequest;
        }
        mediaQueue.pendingItemsResult = requestStatus;
        requestStatus.setResultCallback(new QueueFetchCallback(mediaQueue, 1));
        // Ids are dropped even when no request was sent.
        pendingIds.clear();
    }
}
