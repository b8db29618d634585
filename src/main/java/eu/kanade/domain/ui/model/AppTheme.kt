package eu.kanade.domain.ui.model

import tachiyomi.i18n.MR
import tachiyomi.i18n.kmk.KMR
import dev.icerock.moko.resources.StringResource

/**
 * The app's colour themes. Each is a Material 3 colour scheme made from one seed colour
 * (see eu.kanade.presentation.theme); [MONET] takes its seed from the system's accent colour.
 */
enum class AppTheme(val titleRes: StringResource) {
    DEFAULT(MR.strings.label_default),
    MONET(MR.strings.theme_monet),
    CLOUDFLARE(MR.strings.theme_cloudflare),
    COTTONCANDY(MR.strings.theme_cottoncandy),
    DOOM(MR.strings.theme_doom),
    GREEN_APPLE(MR.strings.theme_greenapple),
    LAVENDER(MR.strings.theme_lavender),
    MATRIX(MR.strings.theme_matrix),
    MIDNIGHT_DUSK(MR.strings.theme_midnightdusk),
    MOCHA(MR.strings.theme_mocha),
    NORD(MR.strings.theme_nord),
    SAPPHIRE(MR.strings.theme_sapphire),
    STRAWBERRY_DAIQUIRI(MR.strings.theme_strawberrydaiquiri),
    TAKO(MR.strings.theme_tako),
    TEALTURQUOISE(MR.strings.theme_tealturquoise),
    TIDAL_WAVE(MR.strings.theme_tidalwave),
    YINYANG(MR.strings.theme_yinyang),
    YOTSUBA(MR.strings.theme_yotsuba),

    /** Seeded by the colour picked in the custom theme colour picker. */
    CUSTOM(KMR.strings.theme_custom),
}
