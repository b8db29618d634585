package eu.kanade.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import tachiyomi.i18n.MR
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import tachiyomi.presentation.core.components.material.padding
import tachiyomi.presentation.core.i18n.stringResource
import dev.icerock.moko.resources.StringResource

/** A full-width strip in the secondary container colours, with the text of [textRes] centred on it. */
@Composable
fun Banner(
    textRes: StringResource,
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(textRes),
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .padding(MaterialTheme.padding.medium),
        color = MaterialTheme.colorScheme.onSecondaryContainer,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
    )
}

/** A full-width warning strip in the error colours, with the text of [textRes] centred on it. */
@Composable
fun WarningBanner(
    textRes: StringResource,
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(textRes),
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.error)
            .padding(MaterialTheme.padding.medium),
        color = MaterialTheme.colorScheme.onError,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
    )
}

/**
 * The app-state strips over every screen: downloaded-only mode, incognito mode and indexing, each
 * sliding in while it is on ([indexingCount] is not shown).
 */
@Composable
fun Banner(
    downloadedOnlyMode: Boolean,
    incognitoMode: Boolean,
    indexing: Boolean,
    indexingCount: Int?,
    modifier: Modifier,
) {
    Column(modifier) {
        AnimatedBannerLambda(MR.strings.label_downloaded_only.resourceId, 0, downloadedOnlyMode).invoke(currentComposer, 0)
        AnimatedBannerLambda(MR.strings.pref_incognito_mode.resourceId, 0, incognitoMode).invoke(currentComposer, 0)
        AnimatedBannerLambda(MR.strings.loading.resourceId, 0, indexing).invoke(currentComposer, 0)
    }
}

/** One app-state strip: the Android string [titleRes] and, unless 0, [messageRes] under it. */
@Composable
fun BannerText(titleRes: Int, messageRes: Int) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.tertiary)
            .padding(MaterialTheme.padding.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(context.getString(titleRes), color = MaterialTheme.colorScheme.onTertiary, style = MaterialTheme.typography.labelMedium)
        if (messageRes != 0) {
            Text(context.getString(messageRes), color = MaterialTheme.colorScheme.onTertiary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The incognito-mode strip, in the primary colours. */
@Composable
fun BannerPrimary(modifier: Modifier) {
    StateStrip(MR.strings.pref_incognito_mode, MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary, modifier)
}

/** The indexing strip, in the secondary colours. */
@Composable
fun BannerSecondary(modifier: Modifier) {
    StateStrip(MR.strings.loading, MaterialTheme.colorScheme.secondary, MaterialTheme.colorScheme.onSecondary, modifier)
}

/** The downloaded-only strip, in the tertiary colours. */
@Composable
fun BannerTertiary(modifier: Modifier) {
    StateStrip(MR.strings.label_downloaded_only, MaterialTheme.colorScheme.tertiary, MaterialTheme.colorScheme.onTertiary, modifier)
}

@Composable
private fun StateStrip(textRes: StringResource, background: Color, content: Color, modifier: Modifier) {
    Text(
        text = stringResource(textRes),
        modifier = Modifier
            .background(background)
            .fillMaxWidth()
            .padding(MaterialTheme.padding.extraSmall)
            .then(modifier),
        color = content,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** One app-state strip: the Android string [titleRes] and [messageRes] formatted with [formatArgs] under it. */
@Composable
fun BannerText(titleRes: Int, messageRes: Int, formatArgs: IntArray) {
    val context = LocalContext.current
    Column {
        BannerText(titleRes, 0)
        Text(
            context.getString(messageRes, *formatArgs.toTypedArray()),
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.tertiary)
                .padding(bottom = MaterialTheme.padding.small),
            color = MaterialTheme.colorScheme.onTertiary,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}
