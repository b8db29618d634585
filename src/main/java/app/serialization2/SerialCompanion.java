/*
 * Singleton companion for TypedValue2 whose serializer() returns the TypedValueSerializer
 * singleton.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class SerialCompanion {
   public static final SerialCompanion $$INSTANCE = new SerialCompanion();

   public final KSerializer<TypedValue2> serializer() {
      return TypedValueSerializer.INSTANCE;
   }
}
