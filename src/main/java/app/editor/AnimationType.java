/*
 * Six animation kinds: alpha, four slide-in directions, and scale.
 */
package app.editor;

public enum AnimationType {
    ALPHA,
    SLIDE_IN_LEFT,
    SLIDE_IN_RIGHT,
    SLIDE_IN_BOTTOM,
    SLIDE_IN_TOP,
    SCALE;

    private AnimationType() {
    }
}
