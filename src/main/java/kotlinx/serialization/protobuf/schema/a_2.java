/*
 * Deferred call to one ProtoBufSchemaGenerator function on a stored name string and descriptor,
 * picked by b when invoked: 0 runs h, 1 runs e.
 */
package kotlinx.serialization.protobuf.schema;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class a_2 implements Function0 {
    // Selects which generator function is run.
    public final int b;
    public final String e;
    public final SerialDescriptor k;

    /**
     * Arguments arrive as string, descriptor, selector; the selector is stored in b.
     */
    public a_2(String s, SerialDescriptor descriptor, int i) {
        this.b = i;
        this.e = s;
        this.k = descriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SerialDescriptor serialDescriptor = this.k;
        String str = this.e;
        switch (this.b) {
            case 0:
                return ProtoBufSchemaGenerator.h(str, serialDescriptor);
            case 1:
                return ProtoBufSchemaGenerator.e(str, serialDescriptor);
            // Any other selector, negatives included, runs l.
            default:
                return ProtoBufSchemaGenerator.l(str, serialDescriptor);
        }
    }
}
