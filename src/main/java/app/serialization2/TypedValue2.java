/*
 * Value subtype serialized with TypedValueSerializer, which its Companion constant exposes.
 */
package app.serialization2;

import kotlinx.serialization.Serializable;

@Serializable(
   with = TypedValueSerializer.class
)
public interface TypedValue2 extends Value {
   SerialCompanion Companion = SerialCompanion.$$INSTANCE;
}
