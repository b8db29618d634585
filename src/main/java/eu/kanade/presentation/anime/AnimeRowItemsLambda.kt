/*
 * Makes one list-content call on the given scope and picks between two sets of generated item
 * classes by kind. Both branches pass the list's size and three objects built from the list. Only
 * the last of these also takes context, and b2.u_2 wraps it with true and a fixed number.
 */
package eu.kanade.presentation.anime

class AnimeRowItemsLambda(
    val items: List<*>,
    val context: y8.a_2,
    val kind: Int,
) : Function1<l0.h_2, Unit> {
    override fun invoke(scope: l0.h_2) {
        val items = items
        val context = context
        // Kind 0 uses the AnimeScreenSmallImpl classes and a0.d_2(10). Every other kind, negatives
        // included, uses the AnimeScreenLargeImpl classes and a0.d_2(11).
        when (kind) {
            0 -> {
                // The count comes from items.size, so an empty list passes 0.
                scope.o(
                    items.size,
                    `AnimeScreenKt$AnimeScreenSmallImpl$lambda$8$1$4$0$0$0$0$3$0$0$1$0$$inlined$itemsIndexed$default$1`(
                        a0.d_2(10),
                        items,
                    ),
                    `AnimeScreenKt$AnimeScreenSmallImpl$lambda$8$1$4$0$0$0$0$3$0$0$1$0$$inlined$itemsIndexed$default$2`(items),
                    b2.u_2(
                        true,
                        2039820996,
                        `AnimeScreenKt$AnimeScreenSmallImpl$lambda$8$1$4$0$0$0$0$3$0$0$1$0$$inlined$itemsIndexed$default$3`(
                            items,
                            context,
                        ),
                    ),
                )
            }

            else -> {
                scope.o(
                    items.size,
                    `AnimeScreenKt$AnimeScreenLargeImpl$lambda$11$1$4$1$0$0$5$0$1$0$$inlined$itemsIndexed$default$1`(
                        a0.d_2(11),
                        items,
                    ),
                    `AnimeScreenKt$AnimeScreenLargeImpl$lambda$11$1$4$1$0$0$5$0$1$0$$inlined$itemsIndexed$default$2`(items),
                    b2.u_2(
                        true,
                        2039820996,
                        `AnimeScreenKt$AnimeScreenLargeImpl$lambda$11$1$4$1$0$0$5$0$1$0$$inlined$itemsIndexed$default$3`(
                            items,
                            context,
                        ),
                    ),
                )
            }
        }
    }
}
