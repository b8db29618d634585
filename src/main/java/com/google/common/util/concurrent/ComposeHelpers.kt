/*
 * Gathers static helpers of several kinds: Compose composables that take the composer s_2, vector
 * icons that are built once and then cached, bit packing of floats and of c1.s2_2 anchors, map
 * chunking, byte-header matching, and Android resource lookups. The composables a, c, f, g, h and
 * i share one flow. Each opens a group and builds a dirty mask from the caller's changed bits plus
 * composer comparisons. If nothing changed it skips through composer.S(). Otherwise it remembers
 * objects in slots (it compares composer.M() with t1.n_2.a and stores with k0), emits or fills a
 * node, and finally gives composer.t() a record of its arguments. d and e hand their painters to
 * c, and f passes a shared selection holder to g. s, v, w, x and y share the companion's
 * ImageVector fields as their cache.
 */
package com.google.common.util.concurrent

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.w2_2
import androidx.compose.material.AnchoredDragFinishedSignal
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.anizen.R
import app.compat.n1_2
import app.compat.o1_2
import app.compat.p1_2
import app.compose.u_2
import app.compose.v_2
import app.compose.state.k0_2
import app.compose.state.t_2
import app.compose.state.w_2
import c3.q0_2
import eu.kanade.presentation.anime.ComposeUtils
import app.storage.x_2
import app.storage.y_2
import app.storage.z_2
import g1.g0_2
import g1.z1_2
import app.ui.compose4.i0_2
import app.ui.compose4.i1
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import l0.d0_2
import m2.p0_2
import m2.r0_2
import app.ui2.j2_2
import app.ui2.l2_2
import app.ui2.qh_2
import app.ui2.rh_2
import s2.ImageVector
import t1.b1_2
import t1.l0_2
import t1.s_2
import app.ui.util2.j0_2

abstract class d_2 {
    companion object {
        @JvmField
        var a_4: String? = null

        // Icons built on first use and cached afterwards.
        @JvmField
        var b: ImageVector? = null

        @JvmField
        var c: ImageVector? = null

        /**
         * Cache for the Filled.Circle vector. s() fills it on its first call and returns it
         * afterwards.
         */
        @JvmField
        var d: ImageVector? = null

        @JvmField
        var e: ImageVector? = null

        /**
         * Cache for the Filled.FormatSize vector, filled and read by v().
         */
        @JvmField
        var f: ImageVector? = null

        @JvmField
        var g: ImageVector? = null

        /**
         * Cache for the Filled.PlayArrow vector, filled and read by x().
         */
        @JvmField
        var h: ImageVector? = null

        /**
         * Cache for the Filled.SkipNext vector, filled and read by y().
         */
        @JvmField
        var i: ImageVector? = null

        @JvmField
        var j: ImageVector? = null

        @JvmField
        var k_2: ImageVector? = null

        /**
         * Checks if a motion event comes from a specific source.
         */
        @JvmStatic
        fun A(event: MotionEvent, source: Int): Boolean =
            (event.source and source) == source

        /**
         * Processes a map in chunks of 999 items.
         */
        @JvmStatic
        fun <K, V> B(map: HashMap<K, V>, function: (HashMap<K, V?>) -> Unit) {
            // 999 is both the chunk limit and the starting capacity of the chunk map. For example,
            // 2,500 keys give calls with 999, 999 and 502 entries. Exactly 999 keys give one call
            // and no trailing call. An empty map gives no call at all. Chunks follow the HashMap's
            // key iteration order.
            val maxChunkSize = 999
            val keys = map.keys.iterator()
            var chunkMap = HashMap<K, V?>(maxChunkSize)
            var chunkSize = 0

            while (keys.hasNext()) {
                val key = keys.next()
                // map[key] yields null for a key mapped to null, which is why the chunk's value
                // type is V?.
                chunkMap[key] = map[key]
                chunkSize++

                if (chunkSize == maxChunkSize) {
                    // The callback receives the same chunkMap instance every time, and that map is
                    // cleared as soon as the callback returns. A callback that needs the entries
                    // later must copy them before returning.
                    function(chunkMap)
                    chunkMap.clear()
                    chunkSize = 0
                }
            }

            // Process remaining items
            if (chunkSize > 0) {
                // Flushes the partial last chunk. The check keeps the callback from ever seeing an
                // empty map, including when the size is an exact multiple of 999.
                function(chunkMap)
            }
        }

        /**
         * Tints a drawable with the given color.
         */
        @JvmStatic
        fun C(drawable: Drawable, tint: Int) {
            drawable.setTint(tint)
        }

        /**
         * Checks if [bytes] starts with the specified header bytes
         */
        @JvmStatic
        fun D(bytes: ByteArray, header: ByteArray?): Boolean {
            // A null header never matches. An empty header matches any array, because the loop
            // below never runs.
            if (header == null) return false
            // This guard makes the indexed reads below stay inside bytes. For example, a 2-byte
            // array tested against a 4-byte header returns false instead of reading past its end.
            if (bytes.size < header.size) return false
            for (i in header.indices) {
                if (bytes[i] != header[i]) return false
            }
            return true
        }

        @JvmStatic
        fun E(resourceId: Int, composer: s_2): String {
            // Reads the current Resources from the composition local
            // AndroidCompositionLocals_androidKt.c through composer.j, so it only works while
            // composing. getString throws Resources.NotFoundException for an unknown id.
            return (composer.j(AndroidCompositionLocals_androidKt.c) as Resources).getString(resourceId)
        }

        @JvmStatic
        fun F(drawable: Drawable?): Drawable? {
            var result = drawable
            // A drawable of type c5.a_2 comes back as null. The cast on the next line also
            // requires it to be a c5.b_2 and throws ClassCastException if it is not. Every other
            // drawable, and null, is returned unchanged.
            if (result is c5.a_2) {
                result as c5.b_2
                result = null
            }
            return result
        }

        /**
         * Emits one node that carries a modifier and a content value, and substitutes d6.n_2.a for
         * the modifier when defaults apply.
         */
        @JvmStatic
        fun a(changed: Int, modifier: d6.p_2?, content: p6.a_2?, composer: s_2) {
            var currentModifier = modifier
            composer.b0(-525156579)
            // The value tested is changed or 6, plus 32 or 16 for content. Masking with 0x13 keeps
            // bits 0, 1 and 4, and bit 1 is always set by the 6. So the result is 18 only when bit
            // 0 of changed is clear and the content comparison gave 16 rather than 32. Example:
            // changed 0 with content reported as unchanged gives 0x16, and 0x16 and 0x13 = 18. The
            // composer.B() check then decides whether to skip.
            if (((changed or 6 or (if (composer.f(content)) 32 else 16)) and 0x13) == 18 && composer.B()) {
                composer.S()
            } else {
                composer.U()
                // With bit 0 of changed set and composer.z() false, the caller's modifier is kept.
                // In every other case the incoming modifier is discarded and d6.n_2.a is used
                // instead.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                } else {
                    currentModifier = d6.n_2.a
                }
                composer.q()
                x_2.p
                composer.a0(-1115894518)
                composer.a0(1886828752)
                // The node can only be emitted when composer.a is a d6.b_2. Otherwise t1.b_2.l()
                // runs and a NullPointerException is thrown before any node is started.
                if (composer.a !is d6.b_2) {
                    t1.b_2.l()
                    throw NullPointerException()
                }
                composer.X()
                // composer.S is true while the node is being inserted for the first time. In that
                // case composer.k creates it from z_2(0, 2); otherwise n0() continues with the
                // node already there.
                if (composer.S) {
                    composer.k(z_2(0, 2))
                } else {
                    composer.n0()
                }
                // The modifier and content are written onto the node through the setters y_2.e and
                // y_2.k, using the same t1.b_2.s call that c, h and i use for their nodes.
                t1.b_2.s(currentModifier, y_2.e, composer)
                t1.b_2.s(content, y_2.k, composer)
                composer.p(true)
                composer.p(false)
                composer.p(false)
            }
            // composer.t() may return null, in which case nothing is recorded. Otherwise its d
            // receives a b9.e_2 built from the resolved modifier, not the caller's argument,
            // together with content and changed.
            val scope = composer.t()
            if (scope != null) {
                scope.d = b9.e_2(currentModifier, content, changed, 5)
            }
        }

        /**
         * Packs the raw bits of two floats into one long, the first in the high half.
         */
        @JvmStatic
        fun b(val1: Float, val2: Float): Long {
            // Example: b(1.0f, 2.0f) puts 0x3F800000 in the high half and 0x40000000 in the low
            // half, giving 0x3F80000040000000. No conversion to an integer value happens; only the
            // bit patterns are copied.
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            // The mask is needed because toLong() sign-extends. For -1.0f the raw bits 0xBF800000
            // are a negative Int, and without the mask they would set every bit of the high half
            // and overwrite val1.
            return (v1 shl 32) or (v2 and 0x00000000FFFFFFFFL)
        }

        @JvmStatic
        fun c(
            painter: r2.c_2?,
            contentDescription: String?,
            modifier: f2.s_2?,
            alignment: f2.f_2?,
            contentScale: c3.k?,
            alpha: Float,
            colorFilter: m2.n_2?,
            composer: s_2,
            changed: Int,
            defaults: Int,
        ) {
            var alphaValue = alpha
            composer.b0(1142754848)
            // Each parameter owns a group of bits in dirty: painter bits 1–2, contentDescription
            // bits 4–5, modifier bits 7–8, and so on every three bits up to colorFilter at bits
            // 19–20. When the caller left a group at zero, a composer comparison fills it. For
            // example, painter gets 4 if composer.h(painter) is true and 2 otherwise, and
            // contentDescription gets 32 or 16.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(painter)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(contentDescription)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var currentModifier = modifier
            // A parameter whose default bit is set (4 modifier, 8 alignment, 0x10 scale, 0x20
            // alpha, 0x40 color filter) gets both bits of its group, for example 0x180, without
            // any comparison. Its value is then replaced inside the compose branch below.
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            val alignmentDefault = defaults and 8
            var currentAlignment = alignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(alignment)) 2048 else 1024)
            }
            val scaleDefault = defaults and 0x10
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(contentScale)) 16384 else 8192)
            }
            val alphaDefault = defaults and 0x20
            if (alphaDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.c(alpha)) 131072 else 65536)
            }
            val filterDefault = defaults and 0x40
            if (filterDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.f(colorFilter)) 1048576 else 524288)
            }
            val currentScale: c3.k?
            val currentFilter: m2.n_2?
            if (composer.P(dirty and 1, (dirty and 0x92493) != 599186)) {
                // f2.p_2.b serves both as the default modifier and as the start of the separate
                // chain that semantics is added to.
                var combined = f2.p_2.b
                if (modifierDefault != 0) {
                    currentModifier = combined
                }
                if (alignmentDefault != 0) {
                    currentAlignment = f2.d_2.e
                }
                currentScale = if (scaleDefault != 0) c3.j_2.b else contentScale
                if (alphaDefault != 0) {
                    alphaValue = 1.0f
                }
                currentFilter = if (filterDefault != 0) null else colorFilter
                val empty = t1.n_2.a
                if (contentDescription != null) {
                    composer.Z(1899234820)
                    // (dirty and 0x70) == 32 holds only when the description group came from a
                    // comparison that reported a change. So a new description rebuilds the
                    // remembered n1_2, and an unchanged one reuses the instance from the slot.
                    val descriptionChanged = (dirty and 0x70) == 32
                    var semantics = composer.M()
                    if (descriptionChanged || semantics === empty) {
                        semantics = n1_2(contentDescription, 0)
                        composer.k0(semantics)
                    }
                    @Suppress("UNCHECKED_CAST")
                    combined = m3.o_2.b(combined, false, semantics as Function1<Any?, Unit>)
                    composer.p(false)
                } else {
                    composer.Z(1899393602)
                    composer.p(false)
                }
                // The !! means a non-null modifier is required whenever default bit 4 is clear.
                // The chain is currentModifier.y(combined) passed through m, and painter,
                // alignment, scale, alpha, filter and 2 are then handed to
                // androidx.compose.ui.draw.a_2.d.
                val drawModifier = androidx.compose.ui.draw.a_2.d(
                    m(currentModifier!!.y(combined)),
                    painter,
                    currentAlignment,
                    currentScale,
                    alphaValue,
                    currentFilter,
                    2,
                )
                // The measure policy p1_2.a is stored in the slot on first composition and read
                // back from it afterwards.
                var policy = composer.M()
                if (policy === empty) {
                    policy = p1_2.a
                    composer.k0(policy)
                }
                val measurePolicy = policy as q0_2
                val keyHash = java.lang.Long.hashCode(composer.T)
                val materialized = f2.a_2.c(drawModifier, composer)
                val locals = composer.l()
                val constructor = e3.k.b
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                t1.b_2.s(measurePolicy, e3.k.f, composer)
                t1.b_2.s(locals, e3.k.e, composer)
                t1.b_2.s(materialized, e3.k.d, composer)
                val setHash = e3.k.g
                // The hash is written through o4.c_2.o only on first insertion, or when the value
                // now in the slot differs from keyHash. Otherwise this step is skipped.
                if (composer.S || composer.M() != keyHash) {
                    o4.c_2.o(keyHash, composer, keyHash, setHash)
                }
                composer.p(true)
            } else {
                // On a skip no defaults are resolved, so the restart record below receives the
                // caller's own scale, filter, modifier, alignment and alpha.
                composer.S()
                currentScale = contentScale
                currentFilter = colorFilter
            }
            val scope = composer.t()
            if (scope != null) {
                // The record holds the resolved values but the original changed and defaults.
                // Passing the values through again therefore resolves the same defaults.
                scope.d = o1_2(
                    painter,
                    contentDescription,
                    currentModifier,
                    currentAlignment,
                    currentScale,
                    alphaValue,
                    currentFilter,
                    changed,
                    defaults,
                )
            }
        }

        @JvmStatic
        fun d(
            vector: ImageVector?,
            contentDescription: String?,
            modifier: f2.s_2?,
            colorFilter: m2.n_2?,
            composer: s_2,
            changed: Int,
        ) {
            // Turns the vector into a painter with s2.b_2.g and draws it through c, with alignment
            // f2.d_2.e, scale c3.j_2.b, alpha 1.0f and defaults 0. Because no default bit is set,
            // modifier must not be null. The painter group is set to the fixed value 8, while the
            // other groups are copied from changed under their masks.
            c(
                s2.b_2.g(vector, composer),
                contentDescription,
                modifier,
                f2.d_2.e,
                c3.j_2.b,
                1.0f,
                colorFilter,
                composer,
                (changed and 0x70) or 8 or (changed and 0x380) or (changed and 0x1c00) or (0xe000 and changed) or
                    (0x70000 and changed) or (changed and 0x380000),
                0,
            )
        }

        @JvmStatic
        fun e(bitmap: m2.f_2?, modifier: f2.s_2?, composer: s_2, changed: Int) {
            // The painter is rebuilt by l1.g_2.a(bitmap, 1) only when composer.f(bitmap) reports a
            // change or the slot is empty; otherwise the stored one is reused. changed and
            // 0x3ffff0 drops bits 0–3, so c compares the painter itself. Since defaults is 0,
            // modifier must not be null.
            val bitmapChanged = composer.f(bitmap)
            var painter = composer.M()
            if (bitmapChanged || painter === t1.n_2.a) {
                painter = l1.g_2.a(bitmap, 1)
                composer.k0(painter)
            }
            c(painter as r2.a_2, null, modifier, f2.d_2.e, c3.j_2.b, 1.0f, null, composer, changed and 0x3ffff0, 0)
        }

        @JvmStatic
        fun f(
            data: zd.c_2?,
            modifier: f2.s_2?,
            contentModifier: f2.s_2?,
            listState: d0_2?,
            contentPadding: i1?,
            tertiaryEnabled: Boolean,
            secondaryEnabled: Boolean,
            quinaryEnabled: Boolean,
            theme: qh_2?,
            style: be.b_2?,
            textStyle: be.d_2?,
            spacing: be.c_2?,
            colorSpec: be.f_2?,
            shapes: be.e_2?,
            onItemClick: Function1<*, *>?,
            primaryContent: Function4<*, *, *, *, *>?,
            secondaryContent: Function4<*, *, *, *, *>?,
            tertiaryContent: Function4<*, *, *, *, *>?,
            quaternaryContent: Function4<*, *, *, *, *>?,
            quinaryContent: Function4<*, *, *, *, *>?,
            senaryContent: Function4<*, *, *, *, *>?,
            dialogContent: u_2?,
            confirmText: String?,
            composer: s_2,
            changed: Int,
            changed1: Int,
            changed2: Int,
        ) {
            composer.b0(-1273023922)
            // dirty, dirty1 and dirty2 each hold up to ten three-bit groups, one per parameter
            // slot. Groups for arguments fixed in this function, such as composer.g(false) and
            // composer.h(null), are still filled by a comparison.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(data)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(contentModifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(listState)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(tertiaryEnabled)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.g(false)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(secondaryEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.g(quinaryEnabled)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.g(false)) 536870912 else 268435456)
            }
            // The first group of dirty1 gets 2 without any comparison when the caller left it at
            // zero. The constants 0x10000, 0x36000000, 0x6db6 and 0x30000000 below likewise fill
            // groups without comparing anything.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or 2 else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.f(style)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.f(textStyle)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.f(spacing)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.f(colorSpec)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or 0x10000
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (composer.h(onItemClick)) 1048576 else 524288)
            }
            if ((changed1 and 0xc00000) == 0) {
                dirty1 = dirty1 or (if (composer.h(null)) 8388608 else 4194304)
            }
            dirty1 = dirty1 or 0x36000000
            var dirty2 = changed2 or 0x6db6
            if ((changed2 and 0x30000) == 0) {
                dirty2 = dirty2 or (if (composer.h(null)) 131072 else 65536)
            }
            if ((changed2 and 0x180000) == 0) {
                dirty2 = dirty2 or (if (composer.h(null)) 1048576 else 524288)
            }
            if ((changed2 and 0xc00000) == 0) {
                dirty2 = dirty2 or (if (composer.h(null)) 8388608 else 4194304)
            }
            if ((changed2 and 0x6000000) == 0) {
                dirty2 = dirty2 or (if (composer.h(dialogContent)) 67108864 else 33554432)
            }
            dirty2 = dirty2 or 0x30000000
            val currentTheme: qh_2?
            val currentShapes: be.e_2?
            val primary: Function4<*, *, *, *, *>?
            val secondary: Function4<*, *, *, *, *>?
            val tertiary: Function4<*, *, *, *, *>?
            val quaternary: Function4<*, *, *, *, *>?
            val quinary: Function4<*, *, *, *, *>?
            val senary: Function4<*, *, *, *, *>?
            val currentConfirmText: String?
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 &&
                (dirty2 and 0x12492493) == 306783378 && composer.B()
            ) {
                // This branch is taken when all three words, masked with 0x12492493, equal
                // 306783378 (0x12492492), meaning bit 0 is clear and each group's lower bit is
                // set, and composer.B() also agrees. Nothing is composed here, and the caller's
                // arguments go unchanged into the restart record.
                composer.S()
                currentTheme = theme
                currentShapes = shapes
                primary = primaryContent
                secondary = secondaryContent
                tertiary = tertiaryContent
                quaternary = quaternaryContent
                quinary = quinaryContent
                senary = senaryContent
                currentConfirmText = confirmText
            } else {
                composer.U()
                val dirtyDefaults: Int
                // With bit 0 of changed set and composer.z() false, the caller's theme, shapes,
                // content slots and confirm text are kept. Both branches clear the bits selected
                // by 0x7000e to form dirtyDefaults.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                    currentTheme = theme
                    primary = primaryContent
                    secondary = secondaryContent
                    quaternary = quaternaryContent
                    quinary = quinaryContent
                    senary = senaryContent
                    currentConfirmText = confirmText
                    dirtyDefaults = dirty1 and 0x7000e.inv()
                    currentShapes = shapes
                    tertiary = tertiaryContent
                } else {
                    // In this branch the theme comes from composition local rh_2.a and the shapes
                    // from a be.e_2 that uses the same r0.e_2(50) corner size on all four corners.
                    // The six content slots are built with v_2.e over de helpers, and the confirm
                    // text is "OK". Each of these replaces the caller's argument, whatever was
                    // passed.
                    val defaultTheme = composer.j(rh_2.a) as qh_2
                    composer.Z(884048584)
                    val cornerSize = r0.e_2(50)
                    r0.g_2.a
                    val shape = r0.f_2(cornerSize, cornerSize, cornerSize, cornerSize)
                    currentShapes = be.e_2(shape)
                    composer.p(false)
                    dirtyDefaults = dirty1 and 0x7000e.inv()
                    // Each default slot is built from colorSpec, style and the resolved theme, and
                    // some also use textStyle, spacing, the resolved shapes and the enabled flags.
                    // That is why they come after defaultTheme and currentShapes.
                    val defaultPrimary = v_2.e(1413045025, de.h_2(colorSpec, style, defaultTheme), composer)
                    currentTheme = defaultTheme
                    val defaultSecondary = v_2.e(
                        1772986656,
                        de.i_2(secondaryEnabled, colorSpec, style, currentTheme, textStyle, spacing, currentShapes),
                        composer,
                    )
                    val defaultTertiary = v_2.e(290506849, de.j_2(tertiaryEnabled, colorSpec, style, currentTheme), composer)
                    val defaultQuaternary = v_2.e(-933075260, de.k(colorSpec, style, currentTheme), composer)
                    val defaultQuinary = v_2.e(
                        389827426,
                        de.l_2(quinaryEnabled, colorSpec, style, textStyle, spacing, currentShapes),
                        composer,
                    )
                    val defaultSenary = v_2.e(214292962, de.k(colorSpec, style, textStyle, spacing, currentShapes), composer)
                    primary = defaultPrimary
                    quinary = defaultQuinary
                    senary = defaultSenary
                    currentConfirmText = "OK"
                    secondary = defaultSecondary
                    quaternary = defaultQuaternary
                    tertiary = defaultTertiary
                }
                composer.q()
                // A null data, or data whose a is null, falls back to bh.j_2.e, so j0_2.b always
                // receives a value.
                val items = data?.a ?: bh.j_2.e
                composer.Z(1849434622)
                // One holder, t1.b_2.m(null), is created once for this slot and starts out null.
                // The click wrapper, the dismiss wrapper and the test that decides whether g is
                // composed all share this same holder.
                var selectedHolder = composer.M()
                val empty = t1.n_2.a
                if (selectedHolder === empty) {
                    selectedHolder = t1.b_2.m(null)
                    composer.k0(selectedHolder)
                }
                val selectedItem = selectedHolder as b1_2
                composer.p(false)
                composer.Z(-1633490746)
                // The click wrapper is rebuilt when the onItemClick group equals 1048576, which
                // means its comparison reported a change, or when the slot is empty. It always
                // wraps the same selectedItem holder.
                val clickChanged = (dirtyDefaults and 0x380000) == 1048576
                var clickHolder = composer.M()
                if (clickChanged || clickHolder === empty) {
                    clickHolder = de.e_2(onItemClick, selectedItem, 0)
                    composer.k0(clickHolder)
                }
                val onClick = clickHolder as Function1<*, *>
                composer.p(false)
                // Shifting dirtyDefaults left by 9 and right by 3 moves its groups to the places
                // j0_2.b reads them from. dirty's groups under 0xfff0 pass straight through, and
                // dirty2's lowest group is shifted up by 27 into bits 28–30.
                val shiftedLeft = dirtyDefaults shl 9
                val shiftedRight = dirtyDefaults shr 3
                j0_2.b(
                    items,
                    modifier,
                    contentModifier,
                    listState,
                    contentPadding,
                    textStyle,
                    spacing,
                    primary,
                    secondary,
                    tertiary,
                    quaternary,
                    quinary,
                    senary,
                    onClick,
                    composer,
                    (dirty and 0xfff0) or (0x70000 and shiftedLeft) or (0x380000 and shiftedLeft) or
                        (0x1c00000 and shiftedRight) or (shiftedRight and 0xe000000) or ((dirty2 shl 27) and 0x70000000),
                    (dirty2 shr 3) and 0x3ffffe,
                )
                // g is composed only while the shared holder contains a value, and that value is
                // cast to ae.j_2.
                val selected = selectedItem.value as ae.j_2?
                if (selected != null) {
                    composer.Z(5004770)
                    var dismissHolder = composer.M()
                    // The dismiss wrapper is created once and never rebuilt, because the only
                    // thing it captures is the selectedItem holder, which stays the same for this
                    // slot.
                    if (dismissHolder === empty) {
                        dismissHolder = de.f_2(0, selectedItem)
                        composer.k0(dismissHolder)
                    }
                    val onDismiss = dismissHolder as Function0<*>
                    composer.p(false)
                    // The flags keep the style and textStyle groups at 0x70 and 0x380 and set g's
                    // onDismiss group to 0x30000 without a comparison. g's confirm-text and
                    // content groups come from dirty2 shifted right by 18 and by 12.
                    g(
                        selected,
                        style,
                        textStyle,
                        currentConfirmText,
                        dialogContent,
                        onDismiss,
                        composer,
                        (dirtyDefaults and 0x380) or ((dirtyDefaults and 0x70) or 0x30000) or
                            ((dirty2 shr 18) and 0x1c00) or ((dirty2 shr 12) and 0xe000),
                    )
                }
            }
            val scope = composer.t()
            if (scope != null) {
                // The record holds the resolved theme, shapes, content slots and confirm text, so
                // defaults chosen in this pass are passed back in as explicit values.
                scope.d = de.g_2(
                    data,
                    modifier,
                    contentModifier,
                    listState,
                    contentPadding,
                    tertiaryEnabled,
                    secondaryEnabled,
                    quinaryEnabled,
                    currentTheme,
                    style,
                    textStyle,
                    spacing,
                    colorSpec,
                    currentShapes,
                    onItemClick,
                    primary,
                    secondary,
                    tertiary,
                    quaternary,
                    quinary,
                    senary,
                    dialogContent,
                    currentConfirmText,
                    changed,
                    changed1,
                    changed2,
                )
            }
        }

        @JvmStatic
        fun g(
            item: ae.j_2?,
            style: be.b_2?,
            textStyle: be.d_2?,
            confirmText: String?,
            itemContent: Function4<*, *, *, *, *>?,
            onDismiss: Function0<*>,
            composer: s_2,
            changed: Int,
        ) {
            composer.b0(2053295505)
            // Groups here are item (bits 1–2), style, textStyle, confirmText, itemContent, and
            // onDismiss at bits 16–17. Each one left at zero by the caller is filled from a
            // composer comparison.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(item)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(style)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(textStyle)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(confirmText)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(itemContent)) 16384 else 8192)
            }
            val dirtyAll = if ((0x30000 and changed) == 0) {
                dirty or (if (composer.h(onDismiss)) 131072 else 65536)
            } else {
                dirty
            }
            // 74898 is 0x12492: bit 0 clear and the lower bit set in each of the six groups. When
            // that matches and composer.B() agrees, the body is skipped.
            if ((0x12493 and dirtyAll) == 74898 && composer.B()) {
                composer.S()
            } else {
                composer.U()
                // g has no defaults to resolve, so this branch only decides whether composer.S()
                // is called.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                }
                composer.q()
                // The state from e_2.K is created before a.a_2.c and is captured by the de.m_2
                // content lambda, together with onDismiss, itemContent, item, style, textStyle and
                // confirmText.
                val sheetState = e_2.K(composer)
                // Shifting dirtyAll right by 15 and masking with 0xe moves the onDismiss group
                // from bits 16–17 into bits 1–2, the group for a.a_2.c's first argument. 0x1b0
                // fills the next two groups without a comparison.
                a.a_2.c(
                    onDismiss,
                    i4.v_2(7, false),
                    v_2.e(
                        270683354,
                        de.m_2(style, sheetState, onDismiss, itemContent, item, textStyle, confirmText),
                        composer,
                    ),
                    composer,
                    ((dirtyAll shr 15) and 0xe) or 0x1b0,
                )
            }
            val scope = composer.t()
            if (scope != null) {
                // The record holds the caller's arguments and changed, plus the 1 that b2.s_2
                // takes as its final argument.
                scope.d = b2.s_2(item, style, textStyle, confirmText, itemContent, onDismiss, changed, 1)
            }
        }

        @JvmStatic
        fun h(
            state: k0_2,
            key: Any,
            modifier: f2.s_2?,
            enabled: Boolean,
            dragging: Boolean,
            content: u_2,
            composer: s_2,
            changed: Int,
        ) {
            composer.b0(1129341741)
            // The state group (bits 1–2) is compared with composer.f, while key and content use
            // composer.h. enabled and dragging are compared as Booleans through composer.g.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(key)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(dragging)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(content)) 131072 else 65536)
            }
            // 74898 (0x12492) requires bit 0 to be clear and the lower bit of all six groups to be
            // set. Only then, with composer.B() agreeing, does the item skip composing.
            if ((0x12493 and dirty) == 74898 && composer.B()) {
                composer.S()
            } else {
                composer.Z(-1931606931)
                // The size holder starts at l2.b_2(0L) and is created only once for this slot.
                var sizeHolder = composer.M()
                val empty = t1.n_2.a
                if (sizeHolder === empty) {
                    sizeHolder = t1.b_2.m(l2.b_2(0L))
                    composer.k0(sizeHolder)
                }
                val itemSize = sizeHolder as b1_2
                composer.p(false)
                composer.Z(-1931604065)
                // bj.v_2 receives the same itemSize holder that w_2 receives below, so the
                // placement callback and the item scope share one holder.
                var placedHolder = composer.M()
                if (placedHolder === empty) {
                    placedHolder = bj.v_2(0, itemSize)
                    composer.k0(placedHolder)
                }
                @Suppress("UNCHECKED_CAST")
                val onPlaced = placedHolder as Function1<Any?, Unit>
                composer.p(false)
                // The caller's modifier is extended with onPlaced through
                // androidx.compose.ui.layout.a_2.d before it is materialized for the node.
                val layoutModifier = androidx.compose.ui.layout.a_2.d(modifier, onPlaced)
                // The measure policy comes from j0.p_2.d with alignment f2.d_2.a and false.
                val measurePolicy = j0.p_2.d(f2.d_2.a, false)
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val materialized = f2.a_2.c(layoutModifier, composer)
                val constructor = e3.k.b
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                t1.b_2.s(measurePolicy, e3.k.f, composer)
                t1.b_2.s(locals, e3.k.e, composer)
                val setHash = e3.k.g
                // The hash is written on first insertion, or when the slot value differs from
                // keyHash. Here the modifier is set after this step, as in i, whereas c sets it
                // before.
                if (composer.S || composer.M() != keyHash) {
                    o4.c_2.o(keyHash, composer, keyHash, setHash)
                }
                t1.b_2.s(materialized, e3.k.d, composer)
                composer.Z(872009262)
                // stateBits is 4 only when the state group came from a comparison that reported a
                // change.
                val stateBits = dirty and 0xe
                // Both checks are evaluated so the composer records each of them.
                val scopeChanged = (stateBits == 4) or composer.f(key)
                var scopeHolder = composer.M()
                if (scopeChanged || scopeHolder === empty) {
                    // The item scope is rebuilt when state or key changed; otherwise the t_2
                    // stored in the slot is reused.
                    scopeHolder = t_2(state, key, w_2(0, itemSize))
                    composer.k0(scopeHolder)
                }
                val itemScope = scopeHolder as t_2
                composer.p(false)
                // (dirty shr 9) and 0x3f0 moves dragging from bits 13–14 to bits 4–5, and content
                // from bits 16–17 to bits 7–8. The state, key, modifier and enabled groups are
                // dropped. content receives the item scope, the dragging flag, the composer and
                // these bits.
                content.invoke(itemScope, dragging, composer, (dirty shr 9) and 0x3f0)
                composer.p(true)
                // state.q and the enabled flag are passed to l0_2.e as its first two arguments,
                // followed by the remembered effect.
                val draggingKeys = state.q
                val enabledKey: Boolean = enabled
                composer.Z(-1931590537)
                // The effect is rebuilt when enabled's group equals 2048 (its comparison reported
                // a change), when the state group is 4, or when key compares as changed.
                val effectChanged = ((dirty and 0x1c00) == 2048) or (stateBits == 4) or composer.h(key)
                var effectHolder = composer.M()
                if (effectChanged || effectHolder === empty) {
                    effectHolder = bj.x_2(enabled, state, key, null)
                    composer.k0(effectHolder)
                }
                @Suppress("UNCHECKED_CAST")
                val effect = effectHolder as Function2<Any?, Any?, Any?>
                composer.p(false)
                l0_2.e(draggingKeys, enabledKey, effect, composer)
            }
            val scope = composer.t()
            if (scope != null) {
                // bj.y_2 records the caller's arguments and changed.
                scope.d = bj.y_2(state, key, modifier, enabled, dragging, content, changed)
            }
        }

        @JvmStatic
        fun i(modifier: f2.s_2?, content: u_2?, composer: s_2, changed: Int) {
            composer.b0(-1854833411)
            // Unlike the other composables, modifier is always compared, even if the caller
            // already filled its group. Bit 4 (0x10) can only come from changed. For example,
            // changed 0x10 with an unchanged modifier gives dirty 0x12, which masks to 18, so
            // composer.P gets false as its second argument. With changed 0 the result is never 18.
            val dirty = (if (composer.f(modifier)) 4 else 2) or changed
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                var policy = composer.M()
                // z1_2.a is stored once as this node's measure policy and reused on every later
                // pass.
                if (policy === t1.n_2.a) {
                    policy = z1_2.a
                    composer.k0(policy)
                }
                val measurePolicy = policy as q0_2
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val materialized = f2.a_2.c(modifier, composer)
                val constructor = e3.k.b
                composer.d0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.n0()
                }
                t1.b_2.s(measurePolicy, e3.k.f, composer)
                t1.b_2.s(locals, e3.k.e, composer)
                val setHash = e3.k.g
                if (composer.S || composer.M() != keyHash) {
                    o4.c_2.o(keyHash, composer, keyHash, setHash)
                }
                t1.b_2.s(materialized, e3.k.d, composer)
                // The content is composed through i0_2.u with 6 and true, after the node's policy,
                // locals, hash and modifier have been set.
                i0_2.u(6, content, composer, true)
            } else {
                composer.S()
            }
            val scope = composer.t()
            if (scope != null) {
                // g0_2 records modifier, content and changed, plus the 1 that g0_2 takes as its
                // final argument.
                scope.d = g0_2(modifier, content, changed, 1)
            }
        }

        /**
         * Runs the drag block in its own scope; an early finish signal ends it quietly.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun j(anchors: Function0<*>, block: Function2<*, *, *>) {
            // coroutineScope returns only after every child launched inside the block has
            // finished. Any exception other than AnchoredDragFinishedSignal, including
            // cancellation, propagates to the caller.
            try {
                coroutineScope(h1.e_2(anchors, block, null) as suspend CoroutineScope.() -> Unit)
            } catch (signal: AnchoredDragFinishedSignal) {
            }
        }

        @JvmStatic
        fun k(color: Long, contentColor: Long, composer: s_2, defaults: Int): be.a_2 {
            var currentColor = color
            composer.Z(1316143169)
            // Bit 1 of defaults replaces color with the a field of the j2_2 read from composition
            // local l2_2.a. Bit 2 derives the content color instead of using the argument. For
            // example, with defaults 3 both colors come from the local, and with defaults 0 both
            // arguments are used as given.
            if ((defaults and 1) != 0) {
                currentColor = (composer.j(l2_2.a) as j2_2).a
            }
            // The derivation uses currentColor, so when both bits are set the content color
            // follows the color read from the local rather than the color argument.
            val currentContentColor = if ((defaults and 2) != 0) l2_2.b(currentColor, composer) else contentColor
            val colors = be.a_2(currentColor, currentContentColor)
            composer.p(false)
            return colors
        }

        /**
         * Forwards to androidx.compose.ui.graphics.a_2.c with four zero floats, the given shape
         * and its own integer argument. m makes the same call with a null shape and a different
         * integer.
         */
        @JvmStatic
        fun l(modifier: f2.s_2?, shape: p0_2?): f2.s_2 {
            return androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, 0.0f, 0.0f, 0.0f, shape, 518143)
        }

        @JvmStatic
        fun m(modifier: f2.s_2?): f2.s_2 {
            return androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, 0.0f, 0.0f, 0.0f, null, 520191)
        }

        /**
         * Decodes the low half of [packed]: negative gives null, zero Start, else End.
         */
        @JvmStatic
        fun n(packed: Long): c1.s2_2? {
            // Only the low 32 bits are read. Example: 0x0000000500000001 has low half 1 and
            // decodes to End, and a low half of all ones reads as -1 and gives null.
            val low = (packed and 0xffffffffL).toInt()
            if (low < 0) {
                return null
            }
            if (low == 0) {
                return c1.s2_2.Start
            }
            return c1.s2_2.End
        }

        /**
         * Packs [value] into the high half and [anchor] (Start 0, End 1) into the low half.
         */
        @JvmStatic
        fun o(value: Int, anchor: c1.s2_2): Long {
            // The when covers both values of c1.s2_2, so encoded is always 0 or 1.
            val encoded = when (anchor) {
                c1.s2_2.Start -> 0
                c1.s2_2.End -> 1
            }
            // Example: o(5, End) gives 0x0000000500000001. A negative value such as -1 gives
            // 0xFFFFFFFF00000001, because the shift pushes the sign-extension bits out of the low
            // half, so n still decodes the anchor correctly.
            return (value.toLong() shl 32) or (encoded.toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun p(value: Serializable?): LongArray? {
            // Converts an IntArray element by element into a new LongArray, so [1, -2] becomes
            // [1L, -2L]. A LongArray is returned as the same instance, and null or any other
            // Serializable gives null.
            if (value is IntArray) {
                val result = LongArray(value.size)
                for (index in value.indices) {
                    result[index] = value[index].toLong()
                }
                return result
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        /**
         * Returns the first child node of the given type, or null.
         */
        @JvmStatic
        fun ki.a_2.q(type: ji.a_2): ki.a_2? {
            // Checks the children of this.a() in order and compares each child's a with type using
            // ==. Each element is cast to ki.a_2, and an element of another type throws
            // ClassCastException.
            val iterator = this.a().iterator()
            while (iterator.hasNext()) {
                val child = iterator.next() as ki.a_2
                if (child.a == type) {
                    return child
                }
            }
            return null
        }

        @JvmStatic
        fun i8.r_2.r(): i8.k {
            return i8.k(this.a, this.t)
        }

        @JvmStatic
        fun s(): ImageVector {
            // Returns the vector cached in d when there is one. Otherwise it builds the vector
            // once, stores it in d and returns it, so later calls get the same instance.
            val cached = d
            if (cached != null) {
                return cached
            }
            val builder = s2.e_2("Filled.Circle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            s2.m0_2.a
            val fill = r0_2(m2.t_2.b)
            val nodes = ArrayList<Any>(32)
            nodes.add(s2.n_2(12.0f, 2.0f))
            nodes.add(s2.k(6.47f, 2.0f, 2.0f, 6.47f, 2.0f, 12.0f))
            nodes.add(s2.x_2(4.47f, 10.0f, 10.0f, 10.0f))
            nodes.add(s2.x_2(10.0f, -4.47f, 10.0f, -10.0f))
            nodes.add(s2.p_2(17.53f, 2.0f, 12.0f, 2.0f))
            nodes.add(s2.j_2.c)
            // s2.e_2.a adds the node list with fill r0_2(m2.t_2.b) to the builder. builder.b()
            // then produces the ImageVector that is cached.
            s2.e_2.a(builder, nodes, 0, fill, 1.0f, 2, 1.0f)
            val vector = builder.b()
            d = vector
            return vector
        }

        /**
         * Width of the media route dialog: the minor or major fixed width, depending on orientation.
         */
        @JvmStatic
        fun t(context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            // A square screen is not counted as portrait and therefore uses the major width.
            val isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels
            val value = TypedValue()
            context.resources.getValue(
                if (isPortrait) R.dimen.mr_dialog_fixed_width_minor else R.dimen.mr_dialog_fixed_width_major,
                value,
                true,
            )
            val type = value.type
            val dimension: Float
            // A dimension is converted to pixels with the current metrics. A fraction uses the
            // screen width as both bases, so a fraction of 0.8 on a 1080-pixel-wide screen gives
            // 864. Any other value type returns -2, and toInt() truncates the fractional part.
            if (type == TypedValue.TYPE_DIMENSION) {
                dimension = value.getDimension(displayMetrics)
            } else {
                if (type != TypedValue.TYPE_FRACTION) {
                    return -2
                }
                val widthPixels = displayMetrics.widthPixels
                dimension = value.getFraction(widthPixels.toFloat(), widthPixels.toFloat())
            }
            return dimension.toInt()
        }

        @JvmStatic
        fun u(context: Context, resourceId: Int): Drawable? {
            return w2_2.b().c(context, resourceId)
        }

        @JvmStatic
        fun v(): ImageVector {
            // Built once and cached in f. The path is drawn with a c7.w_2 command builder,
            // ComposeUtils.addPathSegment and i0_2 helpers, and its command list path.a is handed
            // to s2.e_2.a.
            val cached = f
            if (cached != null) {
                return cached
            }
            val builder = s2.e_2("Filled.FormatSize", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            s2.m0_2.a
            val fill = r0_2(m2.t_2.b)
            val path = c7.w_2(2)
            path.m(9.0f, 4.0f)
            path.s(3.0f)
            path.j(5.0f)
            path.s(12.0f)
            path.j(3.0f)
            path.k(17.0f, 7.0f)
            path.j(5.0f)
            ComposeUtils.addPathSegment(path, 22.0f, 4.0f, 9.0f, 4.0f)
            i0_2.E(path, 3.0f, 12.0f, 3.0f, 7.0f)
            path.j(3.0f)
            path.s(-7.0f)
            path.j(3.0f)
            path.k(12.0f, 9.0f)
            i0_2.x(path, 3.0f, 9.0f, 3.0f)
            s2.e_2.a(builder, path.a, 0, fill, 1.0f, 2, 1.0f)
            val vector = builder.b()
            f = vector
            return vector
        }

        @JvmStatic
        fun w(): ImageVector {
            // Built once and cached in b. This builder passes true for the boolean argument, where
            // the other icon builders in this object pass false.
            val cached = b
            if (cached != null) {
                return cached
            }
            val builder = s2.e_2(
                "AutoMirrored.Filled.KeyboardArrowRight",
                24.0f,
                24.0f,
                24.0f,
                24.0f,
                0L,
                0,
                true,
                96,
            )
            s2.m0_2.a
            val fill = r0_2(m2.t_2.b)
            val nodes = ArrayList<Any>(32)
            nodes.add(s2.n_2(8.59f, 16.59f))
            nodes.add(s2.m_2(13.17f, 12.0f))
            nodes.add(s2.m_2(8.59f, 7.41f))
            nodes.add(s2.m_2(10.0f, 6.0f))
            nodes.add(s2.u_2(6.0f, 6.0f))
            nodes.add(s2.u_2(-6.0f, 6.0f))
            nodes.add(s2.u_2(-1.41f, -1.41f))
            nodes.add(s2.j_2.c)
            s2.e_2.a(builder, nodes, 0, fill, 1.0f, 2, 1.0f)
            val vector = builder.b()
            b = vector
            return vector
        }

        @JvmStatic
        fun x(): ImageVector {
            // Built once and cached in h, from a node list of three commands followed by s2.j_2.c.
            val cached = h
            if (cached != null) {
                return cached
            }
            val builder = s2.e_2("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            s2.m0_2.a
            val fill = r0_2(m2.t_2.b)
            val nodes = ArrayList<Any>(32)
            nodes.add(s2.n_2(8.0f, 5.0f))
            nodes.add(s2.z_2(14.0f))
            nodes.add(s2.u_2(11.0f, -7.0f))
            nodes.add(s2.j_2.c)
            s2.e_2.a(builder, nodes, 0, fill, 1.0f, 2, 1.0f)
            val vector = builder.b()
            h = vector
            return vector
        }

        @JvmStatic
        fun y(): ImageVector {
            // Built once and cached in i. The path is started with i0_2.g and extended on the
            // returned builder before its list path.a is added.
            val cached = i
            if (cached != null) {
                return cached
            }
            val builder = s2.e_2("Filled.SkipNext", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            s2.m0_2.a
            val fill = r0_2(m2.t_2.b)
            val path = i0_2.g(6.0f, 18.0f, 8.5f, -6.0f)
            i0_2.x(path, 6.0f, 6.0f, 12.0f)
            path.m(16.0f, 6.0f)
            path.s(12.0f)
            path.j(2.0f)
            path.r(6.0f)
            path.j(-2.0f)
            path.f()
            s2.e_2.a(builder, path.a, 0, fill, 1.0f, 2, 1.0f)
            val vector = builder.b()
            i = vector
            return vector
        }

        /**
         * Returns the part of [allFileText] covered by this node.
         */
        @JvmStatic
        fun ki.a_2.z(allFileText: CharSequence): CharSequence {
            // this.b is the inclusive start and this.c the exclusive end. subSequence throws
            // IndexOutOfBoundsException if they fall outside allFileText or if b is greater than
            // c.
            return allFileText.subSequence(this.b, this.c)
        }
    }
}
