/*
 * Holds one shared u_2, built once at class load around ContextMenuContent.instance.
 */
package app.ui.compose2;

import app.compose.u_2;

public abstract class ContextMenuLambdaHolder {
	public static final u_2 contextMenuLambda = new u_2(false, -355168742, ContextMenuContent.instance);
}
