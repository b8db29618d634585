/*
 * Queue operation that moves one item to a new position in the receiver's queue. execute finds the
 * item's current index in the local media queue, or in the media status queue list when it is not
 * indexed there. It then validates the target, converts it into the id of the item to insert
 * before, and sends a QUEUE_REORDER message whose reply handler is registered by request id.
 */
package app.cast.notification;

import android.util.SparseIntArray;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import castchannel.MediaChannel;
import castchannel.RemoteMediaClient;
import castmodel.MediaQueueItem;
import castmodel.MediaStatus;
import text.TextUtil;
import ui.ContentPadding;
import util.Preconditions;

public final class QueueReorderOperation extends QueueOperation {
    public final int itemId;
    public final int newIndex;
    public final CastSession session;

    public QueueReorderOperation(CastSession castSession, int itemId, int newIndex) {
        super(castSession, false);
        this.itemId = itemId;
        this.newIndex = newIndex;
        this.session = castSession;
    }

    @Override
    public final void execute() throws zzap {
        Preconditions.checkThread();
        CastSession castSession = this.session;
        MediaQueue mediaQueue = castSession.getMediaQueue();
        mediaQueue.getClass();
        Preconditions.checkThread();
        SparseIntArray sparseIntArray = mediaQueue.itemIndexes;
        int movedItemId = this.itemId;
        // A value of -1 marks an item that the media queue has not indexed.
        int currentIndex = sparseIntArray.get(movedItemId, -1);
        // Not indexed yet: look the item up in the media status queue
        if (currentIndex == -1) {
            MediaStatus mediaStatus = castSession.getMediaStatus();
            Preconditions.checkNotNull(mediaStatus);
            // Scans the status queue in order for the first item with a matching id.
            ArrayList arrayList = mediaStatus.queueItems;
            int index = 0;
            while (true) {
                if (index >= arrayList.size()) {
                    // If the id is absent from the status list, the current index stays -1.
                    index = -1;
                    break;
                }
                MediaQueueItem mediaQueueItem = (index < 0 || index >= arrayList.size()) ? null : (MediaQueueItem) arrayList.get(index);
                Preconditions.checkNotNull(mediaQueueItem);
                if (mediaQueueItem.itemId == movedItemId) {
                    break;
                } else {
                    index++;
                }
            }
            currentIndex = index;
        }
        int targetIndex = this.newIndex;
        // A negative target fails with status 2001 and an error message naming the index.
        if (targetIndex < 0) {
            setResult(new QueueResult(new Status(2001, TextUtil.wrapNumber(targetIndex, "Invalid request: Invalid newIndex ", "."), null, null), 1));
            return;
        }
        // Moving an item to its own position succeeds at once with status 0 and sends nothing.
        if (currentIndex == targetIndex) {
            setResult(new QueueResult(new Status(0, null, null, null), 1));
            return;
        }
        // When moving forward, the item must land after the one at the target, so the insert point
        // shifts by one; for example, current 1 and target 3 inserts before the item at index 4.
        if (targetIndex > currentIndex) {
            targetIndex++;
        }
        Preconditions.checkThread();
        MediaQueueItem nextQueueItem = null;
        MediaQueue mediaQueue2 = castSession.getMediaQueue();
        mediaQueue2.getClass();
        Preconditions.checkThread();
        // Takes the id at the insert point from the media queue, or 0 when the index falls outside
        // it.
        int iLastValue = (targetIndex < 0 || targetIndex >= mediaQueue2.itemIds.size()) ? 0 : ((Integer) mediaQueue2.itemIds.get(targetIndex)).intValue();
        int statusItemId = 0;
        // Fall back to the media status queue for the id to insert before
        if (iLastValue == 0) {
            MediaStatus mediaStatus3 = castSession.getMediaStatus();
            if (mediaStatus3 != null) {
                if (targetIndex >= 0) {
                    ArrayList arrayList2 = mediaStatus3.queueItems;
                    if (targetIndex < arrayList2.size()) {
                        nextQueueItem = (MediaQueueItem) arrayList2.get(targetIndex);
                        if (nextQueueItem != null) {
                            statusItemId = nextQueueItem.itemId;
                        }
                    }
                }
            }
            // Still 0 when no status item exists there, for example when the target is past the
            // end.
            iLastValue = statusItemId;
        }
        RemoteMediaClient remoteMediaClient = castSession.client;
        MediaChannel mediaChannel = getMediaChannel();
        int[] itemIds = {movedItemId};
        remoteMediaClient.getClass();
        JSONObject jSONObject = new JSONObject();
        long jNextRequestId = remoteMediaClient.nextRequestId();
        try {
            jSONObject.put("requestId", jNextRequestId);
            jSONObject.put("type", "QUEUE_REORDER");
            jSONObject.put("mediaSessionId", remoteMediaClient.getMediaSessionId());
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(0, itemIds[0]);
            jSONObject.put("itemIds", jSONArray);
            // insertBefore is left out when no item id was found at the insert point, such as for
            // a target past the last item.
            if (iLastValue != 0) {
                jSONObject.put("insertBefore", iLastValue);
            }
            int iNextSequenceNumber = remoteMediaClient.sequenceNumber;
            // A sequence number of -1 means none, so the field is omitted.
            if (iNextSequenceNumber != -1) {
                jSONObject.put("sequenceNumber", iNextSequenceNumber);
            }
        } catch (JSONException unused) {
        }
        remoteMediaClient.send(jNextRequestId, jSONObject.toString());
        // The response handler is registered in pendingResponses here, keyed by the request id
        // sent above.
        remoteMediaClient.pendingResponses.register(jNextRequestId, new ContentPadding(11, remoteMediaClient, mediaChannel));
    }
}
