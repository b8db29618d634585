/*
 * Function that takes an Integer and passes it with the stored TypeDefinition to one
 * ProtoBufSchemaGenerator function: 0 runs o, 1 runs a, 2 runs p, and any other value runs f.
 */
package kotlinx.serialization.protobuf.schema;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    // Selects which generator function is run.
    public final int b;
    public final ProtoBufSchemaGenerator.TypeDefinition e;

    public b_2(ProtoBufSchemaGenerator.TypeDefinition definition, int i) {
        this.b = i;
        this.e = definition;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.b;
        // Unboxing happens before the switch, so a null argument throws NullPointerException for
        // every selector.
        int intValue = (Integer) obj;
        switch (kind) {
            case 0:
                return ProtoBufSchemaGenerator.o(this.e, intValue);
            case 1:
                return ProtoBufSchemaGenerator.a(this.e, intValue);
            case 2:
                return ProtoBufSchemaGenerator.p(this.e, intValue);
            default:
                return ProtoBufSchemaGenerator.f(this.e, intValue);
        }
    }
}
