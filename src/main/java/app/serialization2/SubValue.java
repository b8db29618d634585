/*
 * Subtype of Value that adds no members of its own.
 */
package app.serialization2;

public interface SubValue extends Value {
}
