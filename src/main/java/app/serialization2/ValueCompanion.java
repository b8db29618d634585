/*
 * Singleton companion for Value whose serializer() returns the ValueSerializer singleton.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class ValueCompanion {
   public static final ValueCompanion $$INSTANCE = new ValueCompanion();

   public final KSerializer<Value> serializer() {
      return ValueSerializer.INSTANCE;
   }
}
