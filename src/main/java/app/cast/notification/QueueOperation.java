/*
 * Base pending result for queue commands sent over a cast session. start runs the checks unless
 * skipChecks is set, then calls the subclass's execute while holding the session lock; an
 * exception from execute turns into a failed result with status 2100. Failed results are built as
 * kind-1 queue results.
 */
package app.cast.notification;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Iterator;

import castchannel.MediaChannel;
import graphics.CanvasMatrix;

public abstract class QueueOperation extends BasePendingResult {
    public CanvasMatrix mediaChannel;
    public final CastSession queue;
    public final boolean skipChecks;

    public QueueOperation(CastSession castSession, boolean skipChecks) {
        super();
        this.queue = castSession;
        this.skipChecks = skipChecks;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new QueueResult(status, 1);
    }

    public abstract void execute() throws zzap;

    /**
     * Created once on first use and then reused, so every request made by one operation reports to
     * the same channel object.
     */
    public final MediaChannel getMediaChannel() {
        if (this.mediaChannel == null) {
            this.mediaChannel = new CanvasMatrix(this);
        }
        return this.mediaChannel;
    }

    public final void start() {
        if (!this.skipChecks) {
            CastSession castSession = this.queue;
            Iterator it = castSession.channelEntries.iterator();
            // Any registered channel entry aborts the operation
            if (it.hasNext()) {
                throw android.support.v4.media.d_2.h(it);
            }
            Iterator it2 = castSession.listeners.iterator();
            while (it2.hasNext()) {
                ((SessionListener) it2.next()).getClass();
            }
        }
        try {
            // Holding the session lock keeps execute from interleaving with other work that takes
            // the same lock.
            synchronized (this.queue.lock) {
                execute();
            }
        } catch (zzap unused) {
            setResult(new QueueResult(new Status(2100, null, null, null), 1));
        }
    }
}
