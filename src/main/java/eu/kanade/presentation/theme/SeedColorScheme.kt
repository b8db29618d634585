/*
 * Turns an app theme into a Material 3 colour scheme. The chain starts with seedColor, which gives
 * a theme's fixed seed. seedColorScheme splits the seed into hue and saturation with
 * hueAndSaturation, builds five Palettes from them, and reads every colour role off a palette at a
 * fixed tone, with one table for light and one for dark. Nothing is cached here, so callers such
 * as TachiyomiTheme remember the result per seed and mode.
 */
package eu.kanade.presentation.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import eu.kanade.domain.ui.model.AppTheme

/** The seed colour each theme's scheme is made from; [AppTheme.MONET] has none of its own. */
internal fun AppTheme.seedColor(): Color = when (this) {
    // These three themes share one seed, which TachiyomiTheme also falls back to when no accent or
    // custom colour is available.
    AppTheme.DEFAULT, AppTheme.MONET, AppTheme.CUSTOM -> Color(0xFF3D6FB4)
    AppTheme.CLOUDFLARE -> Color(0xFFF38020)
    AppTheme.COTTONCANDY -> Color(0xFFF28DB2)
    AppTheme.DOOM -> Color(0xFFB3261E)
    AppTheme.GREEN_APPLE -> Color(0xFF3E9A3E)
    AppTheme.LAVENDER -> Color(0xFF9A83D6)
    AppTheme.MATRIX -> Color(0xFF00C853)
    AppTheme.MIDNIGHT_DUSK -> Color(0xFFB0336A)
    AppTheme.MOCHA -> Color(0xFF8B5E3C)
    AppTheme.NORD -> Color(0xFF5E81AC)
    AppTheme.SAPPHIRE -> Color(0xFF1F4FC8)
    AppTheme.STRAWBERRY_DAIQUIRI -> Color(0xFFE0405E)
    AppTheme.TAKO -> Color(0xFF8A6AB0)
    AppTheme.TEALTURQUOISE -> Color(0xFF1A9E9A)
    AppTheme.TIDAL_WAVE -> Color(0xFF0F7C9C)
    AppTheme.YINYANG -> Color(0xFF000000)
    AppTheme.YOTSUBA -> Color(0xFFE8743B)
}

/**
 * A Material 3 colour scheme made from [seed]: the seed's hue at Material's tones (HSL lightness)
 * for the primary roles, a calmer secondary, a tertiary a sixth of the colour wheel on, and nearly
 * grey neutrals. [amoled] makes dark backgrounds pure black.
 */
internal fun seedColorScheme(seed: Color, dark: Boolean, amoled: Boolean = false): ColorScheme {
    // Only hue and saturation of the seed are kept; its lightness is dropped, because every role
    // sets its own tone.
    val (hue, saturation) = hueAndSaturation(seed)
    val primary = Palette(hue, saturation)
    val secondary = Palette(hue, saturation * 0.35f)
    // The tertiary hue is turned 60 degrees and wrapped into 0..360. For example, a seed hue of
    // 330 gives 30.
    val tertiary = Palette((hue + 60f) % 360f, saturation * 0.5f)
    // Neutrals are capped at 6% saturation and the variant neutrals at 12%. A seed at 90%
    // saturation gives neutrals at 6%, while a grey seed stays at 0%.
    val neutral = Palette(hue, minOf(saturation, 0.06f))
    val neutralVariant = Palette(hue, minOf(saturation, 0.12f))
    // Light roles sit on dark tones (40) over near-white surfaces (98), and dark roles flip this
    // (80 over 6). Each "on" colour is far from its base tone, so text stays readable.
    return if (!dark) {
        lightColorScheme(
            primary = primary(40), onPrimary = primary(100),
            primaryContainer = primary(90), onPrimaryContainer = primary(10),
            inversePrimary = primary(80),
            secondary = secondary(40), onSecondary = secondary(100),
            secondaryContainer = secondary(90), onSecondaryContainer = secondary(10),
            tertiary = tertiary(40), onTertiary = tertiary(100),
            tertiaryContainer = tertiary(90), onTertiaryContainer = tertiary(10),
            background = neutral(98), onBackground = neutral(10),
            surface = neutral(98), onSurface = neutral(10),
            surfaceVariant = neutralVariant(90), onSurfaceVariant = neutralVariant(30),
            surfaceTint = primary(40),
            inverseSurface = neutral(20), inverseOnSurface = neutral(95),
            outline = neutralVariant(50), outlineVariant = neutralVariant(80),
            surfaceBright = neutral(98), surfaceDim = neutral(87),
            surfaceContainerLowest = neutral(100), surfaceContainerLow = neutral(96),
            surfaceContainer = neutral(94), surfaceContainerHigh = neutral(92),
            surfaceContainerHighest = neutral(90),
        )
    } else {
        // In AMOLED mode, background, surface, surfaceDim and surfaceContainerLowest become pure
        // black. The light branch ignores amoled.
        val base = if (amoled) Color.Black else neutral(6)
        darkColorScheme(
            primary = primary(80), onPrimary = primary(20),
            primaryContainer = primary(30), onPrimaryContainer = primary(90),
            inversePrimary = primary(40),
            secondary = secondary(80), onSecondary = secondary(20),
            secondaryContainer = secondary(30), onSecondaryContainer = secondary(90),
            tertiary = tertiary(80), onTertiary = tertiary(20),
            tertiaryContainer = tertiary(30), onTertiaryContainer = tertiary(90),
            background = base, onBackground = neutral(90),
            surface = base, onSurface = neutral(90),
            surfaceVariant = neutralVariant(30), onSurfaceVariant = neutralVariant(80),
            surfaceTint = primary(80),
            inverseSurface = neutral(90), inverseOnSurface = neutral(20),
            outline = neutralVariant(60), outlineVariant = neutralVariant(30),
            surfaceBright = neutral(24), surfaceDim = base,
            surfaceContainerLowest = if (amoled) Color.Black else neutral(4),
            surfaceContainerLow = neutral(10), surfaceContainer = neutral(12),
            surfaceContainerHigh = neutral(17), surfaceContainerHighest = neutral(22),
        )
    }
}

/** One hue and saturation; invoked with a tone (0 black to 100 white) it gives that colour. */
private class Palette(private val hue: Float, private val saturation: Float) {
    /**
     * The tone is divided by 100 to give HSL lightness, so 0 is black, 100 white and 50 the full
     * colour. Saturation is clamped to 0..1, the range Color.hsl takes.
     */
    operator fun invoke(tone: Int): Color = Color.hsl(hue, saturation.coerceIn(0f, 1f), tone / 100f)
}

/**
 * Standard RGB to HSL conversion on the colour's 0..1 components, returning hue in degrees and
 * saturation.
 */
private fun hueAndSaturation(color: Color): Pair<Float, Float> {
    val max = maxOf(color.red, color.green, color.blue)
    val min = minOf(color.red, color.green, color.blue)
    val chroma = max - min
    // A grey, white or black seed has no chroma and ends here with hue 0 and saturation 0, so
    // every palette is grey. Returning early also avoids dividing by a zero chroma below.
    if (chroma == 0f) return 0f to 0f
    val hue = when (max) {
        // The hue depends on which component is largest. Kotlin's % keeps the sign, so this branch
        // can go negative. For example, red 1, green 0, blue 0.5 gives -30.
        color.red -> 60f * (((color.green - color.blue) / chroma) % 6f)
        color.green -> 60f * ((color.blue - color.red) / chroma + 2f)
        else -> 60f * ((color.red - color.green) / chroma + 4f)
    }
    // Lightness only feeds the saturation here. Its divisor reaches 0 only when max and min are
    // both 0 or both 1, which the zero-chroma return already handled.
    val lightness = (max + min) / 2f
    // Adding 360 before the modulo brings negative hues into range, so -30 becomes 330. Pure red
    // (1, 0, 0) gives chroma 1 and lightness 0.5, so its saturation is 1.
    return ((hue + 360f) % 360f) to chroma / (1f - kotlin.math.abs(2f * lightness - 1f))
}
