/*
 * Root value type serialized with ValueSerializer. Implementations wrap a TypedValue2 into a
 * ValueBox and map one ValueBox to another.
 */
package app.serialization2;

import app.values.ValueBox;

import kotlinx.serialization.Serializable;

@Serializable(
   with = ValueSerializer.class
)
public interface Value {
   ValueCompanion Companion = ValueCompanion.$$INSTANCE;

   ValueBox wrap(TypedValue2 value);

   ValueBox transform(ValueBox box);
}
