/*
 * Wraps material3's TextButton, OutlinedTextField, Tab, Icon and IconButton for Java callers, and
 * adds a few helpers that turn colours and padding into forms Java can hold. A null modifier,
 * shape, style, colours or transformation falls back to the value material3 would use. Colours
 * cross the boundary as the Color's packed bits in a Long. Color(long.toULong()) reads those bits
 * back, so a colour turned into a Long by colorValue or iconTintValue returns as the same Color.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

// Java-callable forms of material3's TextButton, OutlinedTextField and Tab with the argument lists
// the lambdas pass (nullable slots, defaults in the same places).

@JvmName("TextButton")
@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // A null shape becomes ButtonDefaults.textShape and null colours become textButtonColors().
    // The elevation goes through unchanged, null included.
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        shape = shape ?: ButtonDefaults.textShape,
        colors = colors ?: ButtonDefaults.textButtonColors(),
        elevation = elevation,
        content = content,
    )
}

/**
 * keyboardOptions and keyboardActions are typed Any?, so Java needs no foundation text types. A
 * value of any other type is treated like null.
 */
@JvmName("OutlinedTextField")
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle? = null,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation? = null,
    keyboardOptions: Any? = null,
    keyboardActions: Any? = null,
    singleLine: Boolean = true,
    maxLines: Int = 0,
    minLines: Int = 0,
    interactionSource: Any? = null,
) {
    // Line counts are normalised here: singleLine forces maxLines to 1. Otherwise a maxLines of 0
    // or less means no limit; for example, singleLine = false with maxLines = 0 gives
    // Int.MAX_VALUE, and with maxLines = 3 gives 3. minLines is raised to at least 1, so the
    // default of 0 becomes 1. singleLine defaults to true here.
    androidx.compose.material3.OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle ?: androidx.compose.material3.LocalTextStyle.current,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        suffix = suffix,
        isError = isError,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions as? androidx.compose.foundation.text.KeyboardOptions
            ?: androidx.compose.foundation.text.KeyboardOptions.Default,
        keyboardActions = keyboardActions as? androidx.compose.foundation.text.KeyboardActions
            ?: androidx.compose.foundation.text.KeyboardActions.Default,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else if (maxLines > 0) maxLines else Int.MAX_VALUE,
        minLines = minLines.coerceAtLeast(1),
    )
}

/** material3 Tab; the two content colours (packed Longs) stay at the tab row's defaults. */
@JvmName("Tab")
@Composable
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    text: (@Composable () -> Unit)? = null,
    selectedContentColor: Long = 0L,
    unselectedContentColor: Long = 0L,
) {
    androidx.compose.material3.Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        text = text,
    )
}

/** material3 Icon with the tint as a packed Long. */
@JvmName("Icon")
@Composable
fun Icon(
    imageVector: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: String?,
    modifier: Modifier? = Modifier,
    tint: Long = androidx.compose.material3.LocalContentColor.current.value.toLong(),
) {
    // The default tint is read from LocalContentColor when this is called. The Long is unpacked
    // bit for bit into a Color.
    androidx.compose.material3.Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = modifier ?: Modifier,
        tint = androidx.compose.ui.graphics.Color(tint.toULong()),
    )
}

/** material3 IconButton with nullable slots. */
@JvmName("IconButton")
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    colors: androidx.compose.material3.IconButtonColors? = null,
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) {
    // Null colours become iconButtonColors(). The interaction source goes through as given, null
    // included.
    androidx.compose.material3.IconButton(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        colors = colors ?: androidx.compose.material3.IconButtonDefaults.iconButtonColors(),
        interactionSource = interactionSource,
        content = content,
    )
}

/** A boxed Color (as Composer.consume gives it) as its packed Long. */
fun colorValue(color: Any?): Long = (color as androidx.compose.ui.graphics.Color).value.toLong()

/** An app-bar action's own tint as a packed Long, or null when it has none. */
fun iconTintValue(action: eu.kanade.presentation.components.AppBar.Action): Long? = action.iconTint?.value?.toLong()

/** [padding]'s bottom alone, as new padding (Java can't call PaddingValues' Dp-taking members). */
fun bottomPaddingOf(padding: androidx.compose.foundation.layout.PaddingValues): androidx.compose.foundation.layout.PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(bottom = padding.calculateBottomPadding())
