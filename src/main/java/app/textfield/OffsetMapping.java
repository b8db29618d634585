/*
 * A two-way conversion between original and transformed positions, each passed and returned as a
 * long.
 */
package app.textfield;

public interface OffsetMapping {
    long originalToTransformed(long offset);

    long transformedToOriginal(long offset);
}
