/*
 * Captures fifteen screen values and a flags word at construction. Each time it is invoked with a
 * Composer, it forwards all of them unchanged to TextDisplay.render. It is a re-invocable form of
 * one render call: the fields go in constructor order, followed by the composer and a change-flags
 * value. That value is derived from the stored flags, not from the caller's argument.
 */
package app.compose2;

import app.modifier.Modifier3;

import app.text.TextDisplay;
import app.compose.image.AsyncImageLoader;
import app.motion.ComposeDialogState;
import app.runtime.Composer;
import app.runtime.ComposeRuntime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import app.screen.ScreenShapes;
import app.screen.ScreenSpec;
import app.screen.ScreenMeasurePolicy;
import app.screen.ScreenState;
import app.screen.ScreenContent;
import app.screen.ScreenScrollState;
import app.screen.ScreenTextStyle;
import app.screen.ScreenColors;
import app.screen.ScreenTypography;

public final class ScreenContentInvoker implements Function2
{
	public final ScreenState state;
	public final ScreenContent content;
	public final ScreenSpec screen;
	public final Modifier3 layout;
	public final ScreenMeasurePolicy measurePolicy;
	public final ScreenScrollState scrollState;
	public final AsyncImageLoader density;
	public final ScreenTextStyle textStyle;
	public final ScreenColors colors;
	public final ScreenShapes shapes;
	public final ComposeDialogState focusManager;
	public final ScreenTypography typography;
	public final Function3 header;
	public final Function5 footer;
	public final Function3 overlay;
	/**
	 * Base change flags for the render call; invoke turns on the lowest bit before passing them
	 * through ComposeRuntime.updateChangedFlags.
	 */
	public final int flags;

	public ScreenContentInvoker(ScreenState state, ScreenContent content, ScreenSpec screen, Modifier3 layout, ScreenMeasurePolicy measurePolicy, ScreenScrollState scrollState, AsyncImageLoader density, ScreenTextStyle textStyle, ScreenColors colors, ScreenShapes shapes, ComposeDialogState focusManager, ScreenTypography typography, Function3 header, Function5 footer, Function3 overlay, int flags)
	{
		this.state = state;
		this.content = content;
		this.screen = screen;
		this.layout = layout;
		this.measurePolicy = measurePolicy;
		this.scrollState = scrollState;
		this.density = density;
		this.textStyle = textStyle;
		this.colors = colors;
		this.shapes = shapes;
		this.focusManager = focusManager;
		this.typography = typography;
		this.header = header;
		this.footer = footer;
		this.overlay = overlay;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object obj, Object changedArg)
	{
		Composer composer = (Composer)obj;
		((Integer)changedArg).getClass();
		// The lowest bit is forced on first, so stored flags 0 become 1 and stored flags 6 become
		// 7 before the update.
		int changed = ComposeRuntime.updateChangedFlags(this.flags | 1);
		TextDisplay.render(this.state, this.content, this.screen, this.layout, this.measurePolicy, this.scrollState, this.density, this.textStyle, this.colors, this.shapes, this.focusManager, this.typography, this.header, this.footer, this.overlay, composer, changed);
		return Unit.INSTANCE;
	}
}
