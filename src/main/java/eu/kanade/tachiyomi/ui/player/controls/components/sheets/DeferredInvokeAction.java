/*
 * Defers one of two calls until invoke runs: kind 0 hands both stored ints, boxed, to a
 * two-argument callback, and any other kind writes an HTTP/2 ping on a connection.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import okhttp3.internal.http2.Http2Connection;

public final class DeferredInvokeAction implements Function0 {
    public final int $id;
    /**
     * Typed Object because its real type follows kind: a Function2 for kind 0 and an
     * Http2Connection otherwise.
     */
    public final Object $onClick;
    public final int kind;
    public final int $ack;

    public DeferredInvokeAction(int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.$onClick = obj;
        this.$id = i;
        this.$ack = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object target = this.$onClick;
        int id = this.$id;
        switch (i) {
            case 0:
                ((Function2) target).invoke(Integer.valueOf(id), Integer.valueOf(this.$ack));
                return Unit.INSTANCE;
            default:
                Http2Connection connection = (Http2Connection) target;
                // The true argument marks the frame as a ping reply, with $id and $ack as its two
                // payload ints.
                connection.writePing(true, id, this.$ack);
                return Unit.INSTANCE;
        }
    }
}
