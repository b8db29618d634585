/*
 * Gives the travel distance for a fling and the final snap offset for a velocity.
 */
package app.ui.snapping;

public interface SnapOffsetProvider {
    float snapDistance(float velocity, float decayOffset);

    float snapOffset(float velocity);
}
