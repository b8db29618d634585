/*
 * A placement lambda for a scrolling text layout. Mode 0 scrolls horizontally using the measured
 * width, and any other mode scrolls vertically using the measured height. Each call first lets the
 * owner update its scroll from the current selection and layout direction. It then places the
 * measured content shifted back by the resulting scroll offset.
 */
package app.textfield;

import app.layout.LayoutNodeScope;
import app.layout.MeasureScope;
import app.layout.Placeable;
import app.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextLayoutDrawer implements Function1 {
    public final int mode;
    public final Placeable measured;
    public final MeasureScope measureScope;
    public final int index;
    public final TextLayoutOwner owner;

    public TextLayoutDrawer(TextLayoutOwner owner, int index, Placeable placeable, MeasureScope measureScope, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.measured = placeable;
        this.measureScope = measureScope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(mode){
            default: {
                LayoutNodeScope layoutNodeScope = (LayoutNodeScope) obj;
                Placeable measured = this.measured;
                int height = measured.height;
                TextLayoutOwner ownerThis = this.owner;
                long selection = ownerThis.textState.getValue().selection;
                LayoutDirection layoutDirection = this.measureScope.getLayoutDirection();
                // updateScroll runs before the offset is read so the placement uses the value
                // derived from this pass's height and selection.
                ownerThis.updateScroll(layoutNodeScope, this.index, height, selection, layoutDirection);
                // A scroll offset of 40 places the content at y = -40, so the part above the view
                // is hidden.
                LayoutNodeScope.placeRelative(layoutNodeScope, measured, 0, -ownerThis.scrollState.offset.intValue());
                return Unit.INSTANCE;
            }
            case 0: {
                LayoutNodeScope layoutNodeScope = (LayoutNodeScope) obj;
                Placeable measured = this.measured;
                int width = measured.width;
                TextLayoutOwner ownerThis = this.owner;
                long selection = ownerThis.textState.getValue().selection;
                LayoutDirection layoutDirection = this.measureScope.getLayoutDirection();
                // The width and layout direction go to the owner here, so horizontal scrolling can
                // account for right-to-left text.
                ownerThis.updateScroll(layoutNodeScope, this.index, width, selection, layoutDirection);
                // A scroll offset of 40 places the content at x = -40, with y left at 0.
                LayoutNodeScope.placeRelative(layoutNodeScope, measured, -ownerThis.scrollState.offset.intValue(), 0);
                return Unit.INSTANCE;
            }
        }
    }
}
