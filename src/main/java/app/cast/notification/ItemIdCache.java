/*
 * LRU cache of up to 20 queue items keyed by item id; when an entry is evicted to make room, its
 * id is appended to the owning queue's removed-id list.
 */
package app.cast.notification;

import android.util.LruCache;

import java.util.ArrayList;

import castmodel.MediaQueueItem;
import util.Preconditions;

public final class ItemIdCache extends LruCache {
    public final MediaQueue queue;

    public ItemIdCache(MediaQueue mediaQueue) {
        super(20);
        this.queue = mediaQueue;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Integer num = (Integer) key;
        MediaQueueItem oldItem = (MediaQueueItem) oldValue;
        MediaQueueItem newItem = (MediaQueueItem) newValue;
        // Explicit removals and replacements pass evicted as false and are not recorded.
        if (evicted) {
            ArrayList arrayList = this.queue.removedItemIds;
            Preconditions.checkNotNull(arrayList);
            arrayList.add(num);
        }
    }
}
