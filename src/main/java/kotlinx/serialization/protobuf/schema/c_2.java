/*
 * Function that routes its argument, together with the stored descriptor, to one
 * ProtoBufSchemaGenerator function chosen by b. Selector 0, and any value above 4 or below 0,
 * passes a ClassSerialDescriptorBuilder to i or g. Selectors 1 through 4 unbox an Integer for c,
 * q, b or n.
 */
package kotlinx.serialization.protobuf.schema;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class c_2 implements Function1 {
    // Selects which generator function is run.
    public final int b;
    public final SerialDescriptor e;

    public c_2(SerialDescriptor descriptor, int i) {
        this.b = i;
        this.e = descriptor;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SerialDescriptor serialDescriptor = this.e;
        switch (this.b) {
            case 0:
                // Because of this cast, an Integer argument for selector 0 or the default case
                // throws ClassCastException.
                return ProtoBufSchemaGenerator.i(serialDescriptor, (ClassSerialDescriptorBuilder) obj);
            case 1: {
                // Unboxing is inside each case, so only selectors 1 to 4 require a non-null
                // Integer.
                int intValue = (Integer) obj;
                return ProtoBufSchemaGenerator.c(serialDescriptor, intValue);
            }
            case 2: {
                int intValue = (Integer) obj;
                return ProtoBufSchemaGenerator.q(serialDescriptor, intValue);
            }
            case 3: {
                int intValue = (Integer) obj;
                return ProtoBufSchemaGenerator.b(serialDescriptor, intValue);
            }
            case 4: {
                int intValue = (Integer) obj;
                return ProtoBufSchemaGenerator.n(serialDescriptor, intValue);
            }
            default:
                return ProtoBufSchemaGenerator.g(serialDescriptor, (ClassSerialDescriptorBuilder) obj);
        }
    }
}
