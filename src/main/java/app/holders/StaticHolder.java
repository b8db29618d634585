/*
 * Abstract holder exposing a single StaticHolderCompanion, created once when the class
 * initializes.
 */
package app.holders;

public abstract class StaticHolder {
    public static final StaticHolderCompanion Companion = new StaticHolderCompanion();
}
