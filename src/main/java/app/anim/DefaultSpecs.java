/*
 * Holds the shared composable lambda that wraps LayoutRenderer.instance.
 */
package app.anim;

import app.compose.ComposableLambda;

public abstract class DefaultSpecs {
   public static final ComposableLambda defaultSpec = new ComposableLambda(false, -869223072, LayoutRenderer.instance);
}
