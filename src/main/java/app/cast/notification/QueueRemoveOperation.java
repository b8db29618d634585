/*
 * Queue operation that removes one item from the receiver's queue. Mode 0 builds a QUEUE_REMOVE
 * JSON message itself, sends it with a fresh request id and registers a response handler under
 * that id; any other mode hands the removal to the media client's removeItem.
 */
package app.cast.notification;

import com.google.android.gms.cast.internal.zzap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import castchannel.MediaChannel;
import castchannel.RemoteMediaClient;
import ui.ContentPadding;

public final class QueueRemoveOperation extends QueueOperation {
    public final int itemId;
    public final int mode;
    public final CastSession session;

    public QueueRemoveOperation(CastSession castSession, int itemId, int mode) {
        super(castSession, false);
        this.mode = mode;
        this.itemId = itemId;
        this.session = castSession;
    }

    @Override
    public final void execute() throws zzap {
        switch (this.mode) {
            case 0:
                RemoteMediaClient remoteMediaClient = this.session.client;
                MediaChannel mediaChannel = getMediaChannel();
                // The message takes an array of ids, here of length one.
                int[] itemIds = {this.itemId};
                remoteMediaClient.getClass();
                JSONObject jSONObject = new JSONObject();
                // Each message takes a new request id from the client, which is used both in the
                // JSON and for registering the handler.
                long jNextRequestId = remoteMediaClient.nextRequestId();
                try {
                    jSONObject.put("requestId", jNextRequestId);
                    jSONObject.put("type", "QUEUE_REMOVE");
                    jSONObject.put("mediaSessionId", remoteMediaClient.getMediaSessionId());
                    JSONArray jSONArray = new JSONArray();
                    jSONArray.put(0, itemIds[0]);
                    jSONObject.put("itemIds", jSONArray);
                    // A sequence number of -1 means none, so the field is omitted.
                    int iNextSequenceNumber = remoteMediaClient.sequenceNumber;
                    if (iNextSequenceNumber != -1) {
                        jSONObject.put("sequenceNumber", iNextSequenceNumber);
                    }
                } catch (JSONException unused) {
                }
                remoteMediaClient.send(jNextRequestId, jSONObject.toString());
                // The handler is registered under the same request id as the sent message,
                // together with this operation's media channel.
                remoteMediaClient.pendingRequests.register(jNextRequestId, new ContentPadding(11, remoteMediaClient, mediaChannel));
                return;
            default:
                this.session.client.removeItem(getMediaChannel(), this.itemId, 0);
                return;
        }
    }
}
