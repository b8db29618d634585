/*
 * Callable whose behaviour depends on kind. Kind 0 returns the source unchanged as an
 * AssetFileDescriptor. Any other kind uses the source's work database to read the counter stored
 * under "next_alarm_manager_id", return its current value and save the next one. The runtime type
 * of source must match kind, or the cast throws ClassCastException.
 */
package app.image;

import android.content.res.AssetFileDescriptor;

import androidx.work.impl.WorkDatabase;

import app.work.model.PreferenceEntry;
import app.work.query.IdGenerator;

import java.util.concurrent.Callable;

public final class AlarmIdOrFdCallable implements Callable {

    public final Object source;
    /**
     * 0 means source is an AssetFileDescriptor; every other value means it is an IdGenerator.
     */
    public final int kind;

    public AlarmIdOrFdCallable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override 
    public final Object call() {
        // Stays 0 when no value is stored, so the first id handed out is 0.
        int currentId = 0;
        switch (this.kind) {
            case 0: {
                AlarmIdOrFdCallable callable = this;
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) callable.source;
                return assetFileDescriptor;
            }

            default: {
                IdGenerator idGenerator = (IdGenerator) this.source;
                WorkDatabase workDatabase = idGenerator.workDatabase;
                Long storedId = workDatabase.l().m("next_alarm_manager_id");
                if (storedId != null) {
                    // The stored long is narrowed to int by the cast.
                    currentId = (int) storedId.longValue();
                }
                // The stored next id wraps around to 0 after Integer.MAX_VALUE.
                if (currentId != Integer.MAX_VALUE) {
                    storedId = (long) (currentId + 1);
                } else {
                    storedId = 0L;
                }
                // The successor is saved before returning so the next call gets the next id. For
                // example, a stored 41 returns 41 and leaves 42 behind.
                workDatabase.l().o(new PreferenceEntry("next_alarm_manager_id", storedId));
                return Integer.valueOf(currentId);
            }
        }
    }
}
