/*
 * A composable tab label for one category. Invoked with a Composer and changed flags, it draws
 * TabText with the category's display name and the count that countProvider gives for that
 * category, or it skips its group.
 */
package eu.kanade.presentation.library.components;

import eu.kanade.presentation.category.CategoryExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.category.model.Category;
import tachiyomi.presentation.core.components.material.TabsKt;

public final class CategoryTabLambda implements Function2 {
    public final Category category;
    public final Function1 countProvider;

    public CategoryTabLambda(Function1 countProvider, Category category) {
        this.category = category;
        this.countProvider = countProvider;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Number) p2).intValue();
        // When the low two bits of changed are exactly 2, the first argument is false and the
        // composer may skip, after which skipToGroupEnd runs. When those bits are 0, 1 or 3, the
        // text is drawn.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Category category = this.category;
            // countProvider's result is cast to Integer, so it must return an Integer or null.
            TabsKt.TabText(CategoryExtensionsKt.displayName(category, composer, 0), null, (Integer) this.countProvider.invoke(category), composer, 0, 2);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
