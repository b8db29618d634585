/*
 * Sends one ContentSink through an array of GestureConsumers, calling each in array order on that
 * same sink.
 */
package app.textfield;

import app.ime.GestureConsumer;
import app.util.ContentSink;

public final class CompositeGestureListener implements GestureConsumer {
    public final GestureConsumer[] listeners;

    public CompositeGestureListener(GestureConsumer[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void apply(ContentSink consumer) {
        for (GestureConsumer l : this.listeners) {
            l.apply(consumer);
        }
    }
}
