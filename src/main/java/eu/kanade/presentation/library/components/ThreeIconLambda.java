/*
 * Restart lambda that recomposes CommonAnimeItemIcons, not three icons as the class name suggests:
 * it passes a stored Modifier, a size and four three-argument slot lambdas.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ThreeIconLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float size;
    public final Function3 firstIcon;
    public final Function3 secondIcon;
    public final Function3 thirdIcon;
    public final Function3 fourthIcon;

    public ThreeIconLambda(androidx.compose.ui.Modifier modifier, float f, Function3 function3, Function3 function32, Function3 function33, Function3 function34, int i) {
        this.modifier = modifier;
        this.size = f;
        this.firstIcon = function3;
        this.secondIcon = function32;
        this.thirdIcon = function33;
        this.fourthIcon = function34;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is the constant 196993 run through updateChangedFlags and is not derived from
        // the incoming Integer, which is only null-checked. The four slots pass through in
        // constructor order.
        CommonAnimeItemKt.CommonAnimeItemIcons(this.modifier, this.size, this.firstIcon, this.secondIcon, this.thirdIcon, this.fourthIcon, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196993));
        return Unit.INSTANCE;
    }
}
