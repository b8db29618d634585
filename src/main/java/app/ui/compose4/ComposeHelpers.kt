/*
 * Defines an abstract base whose subclasses compute an integer offset for an item from a size, a
 * direction and a line, with an optional line position that stays null unless overridden. The
 * companion object holds shared integer constants and static helpers. Two helpers drive a composer
 * through a fixed sequence of calls to emit content: a panel section whose remembered value is
 * rebuilt only when its inputs report a difference, and a layout node. The other helpers reorder
 * packed constraint values by orientation or mask bits, or do small value and string work.
 */
package app.ui.compose4

abstract class ComposeHelpers {

    abstract fun align(size: Int, direction: e4.m_2, item: c3.e1_2, line: Int): Int

    /**
     * Returns null unless a subclass overrides it.
     */
    open fun linePosition(item: c3.e1_2): Int? = null

    companion object {
        @JvmField
        val startArrangement = f_2(0)

        @JvmField
        val centerArrangement = f_2(1)

        @JvmField
        val endArrangement = f_2(2)

        @JvmField
        val defaultKeyProvider = d3.h_2(h1.d1_2(11))

        @JvmField
        val maxLines = 15

        @JvmField
        val largePadding = 10

        @JvmField
        val mediumPadding = 6

        @JvmField
        val minimumTouchSize = 48

        @JvmField
        val iconPadding = 5

        @JvmField
        val smallPadding = 9

        @JvmStatic
        fun PanelSection(
            modifier: f2.s_2,
            alignment: f2.f_2,
            content: b2.u_2,
            composer: t1.s_2,
            changed: Int,
        ) {
            var resolvedAlignment = alignment
            composer.b0(380139498)
            // When bits 6 of changed are clear, the low bits come from composer.f(modifier),
            // giving 4 or 2, and are OR'd with changed; 0x1b0 is always added. For example,
            // changed 0 with f true gives 0x1b4.
            var dirty = (if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed) or 0x1b0
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(content)) 2048 else 1024)
            }
            // The second argument is false only when the bits under 0x493 equal exactly 1170. For
            // example, dirty 0x5b2 (modifier result 2, content result 1024) masks to 0x492 = 1170,
            // so the else branch runs instead.
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                // the alignment argument is replaced by the default whenever the body runs
                resolvedAlignment = f2.d_2.a
                val policy = p_2.d(resolvedAlignment, false)
                // True when the bits under 0x1c00 equal 2048, which is what composer.h(content)
                // returning true sets when changed left 0xc00 clear.
                val contentChanged = (dirty and 0x1c00) == 2048
                val invalid = composer.f(policy) or contentChanged
                var remembered = composer.M()
                // The value read from M() is rebuilt and stored through k0 when the policy or
                // content check reports a difference, or when M() returns the t1.n_2.a sentinel.
                if (invalid || remembered == t1.n_2.a) {
                    remembered = eu.kanade.tachiyomi.ui.player.controls.components.panels.s_2(6, policy, content)
                    composer.k0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                c3.p1_2.c(modifier, remembered as Function2<t1.s_2, Int, Unit>, composer, dirty and 0xe, 0)
            } else {
                composer.S()
            }
            val finalAlignment = resolvedAlignment
            val scope = composer.t()
            // The scope's d field gets a b2.n_2 built from the original changed bits, 26, content,
            // modifier and the alignment as it stands after the branch.
            if (scope != null) {
                scope.d = b2.n_2(changed, 26, content, modifier, finalAlignment)
            }
        }

        @JvmStatic
        fun buildNodeLayout(modifier: f2.s_2, composer: t1.s_2) {
            val measurePolicy = o_2.c
            val keyHash = composer.T.hashCode()
            val materialized = f2.a_2.c(modifier, composer)
            val locals = composer.l()
            val factory = e3.k.b
            composer.d0()
            // Calls k with the factory when S is true, and n0 otherwise.
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.n0()
            }
            t1.b_2.s(measurePolicy, e3.k.f, composer)
            t1.b_2.s(locals, e3.k.e, composer)
            t1.b_2.s(materialized, e3.k.d, composer)
            val setKeyHash = e3.k.g
            // The key hash is written again only when S is true or M() returns a different value.
            if (composer.S || composer.M() != keyHash) {
                o4.c_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            composer.p(true)
        }

        @JvmStatic
        fun withDefault(value: Int, mask: Int): e0_2 {
            // Bit 2 of the mask forces 0. For example, mask 3 gives 0, and mask 1 keeps value.
            val resolved = if ((mask and 2) != 0) 0 else value
            return e0_2(0, resolved)
        }

        @JvmStatic
        fun createDensityScope(horizontalSpacing: c2_2, outer: t1.s_2): u0_2 {
            // Reads f3.t1_2.h from outer through j and casts the result to e4.c_2.
            return u0_2(horizontalSpacing, outer.j(f3.t1_2.h) as e4.c_2)
        }

        @JvmStatic
        fun orientedConstraints(constraints: Long, orientation: a1_2): Long {
            val horizontal = a1_2.Horizontal
            return e4.b_2.a(
                if (orientation == horizontal) e4.a_2.k(constraints) else e4.a_2.j(constraints),
                if (orientation == horizontal) e4.a_2.i(constraints) else e4.a_2.h(constraints),
                if (orientation == horizontal) e4.a_2.j(constraints) else e4.a_2.k(constraints),
                if (orientation == horizontal) e4.a_2.h(constraints) else e4.a_2.i(constraints),
            )
        }

        @JvmStatic
        fun copyConstraints(mask: Int, constraints: Long): Long {
            // The first value is always 0, and i and h pass through unchanged. The third value is
            // j only when mask bit 4 is set, otherwise 0.
            return e4.b_2.a(0, e4.a_2.i(constraints), if ((mask and 4) != 0) e4.a_2.j(constraints) else 0, e4.a_2.h(constraints))
        }

        @JvmStatic
        fun horizontalConstraints(constraints: Long): Long {
            val orientation = a1_2.Horizontal
            // Always builds the horizontal order k, i, j, h.
            return e4.b_2.a(e4.a_2.k(constraints), e4.a_2.i(constraints), e4.a_2.j(constraints), e4.a_2.h(constraints))
        }

        @JvmStatic
        fun valuesOf(source: b5.c_2): v0_2 {
            return v0_2(source.a, source.b, source.c, source.d)
        }

        @JvmStatic
        fun appendWithPlus(builder: StringBuilder, value: String) {
            // A '+' goes only between entries. For example, appending "a" and then "b" to an empty
            // builder gives "a+b".
            if (builder.isNotEmpty()) {
                builder.append('+')
            }
            builder.append(value)
        }

        @JvmStatic
        fun composedFrom(modifier: f2.s_2, spacing: c2_2): f2.s_2 {
            // Wraps spacing in b0.i0_2 with 7 and combines the result with modifier through
            // f2.a_2.a.
            return f2.a_2.a(modifier, b0.i0_2(spacing, 7))
        }
    }
}
