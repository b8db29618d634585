/*
 * An immutable record of the inputs to text measuring: density scope, layout direction, font
 * resolver and packed constraints. It also has a shared static Saver.
 */
package app.textfield;

import app.font.FontFamilyResolver;
import app.layout.MeasureScope;
import app.unit.Constraints;
import app.unit.LayoutDirection;

public final class MeasureInputs {
    public static final Saver unconstrained;
    public final float densityValue;
    public final float fontScale;
    public final MeasureScope density;
    public final FontFamilyResolver fontFamilyResolver;
    public final long constraints;
    public final LayoutDirection layoutDirection;

    public MeasureInputs(MeasureScope dens, LayoutDirection dir, FontFamilyResolver resolver, long constraints) {
        this.density = dens;
        this.layoutDirection = dir;
        this.fontFamilyResolver = resolver;
        this.constraints = constraints;
        // Density and font scale are copied once at construction. Later changes in the scope do
        // not reach these two fields.
        this.densityValue = dens.getDensity();
        this.fontScale = dens.getFontScale();
    }

    static {
        unconstrained = new Saver(2);
    }

    @Override
    public final String toString() {
        // Constraints.describe turns the packed long into readable text for this description.
        return "MeasureInputs(density=" + this.density + ", densityValue=" + this.densityValue + ", fontScale=" + this.fontScale + ", layoutDirection=" + this.layoutDirection + ", fontFamilyResolver=" + this.fontFamilyResolver + ", constraints=" + Constraints.describe(this.constraints) + ")";
    }

}
