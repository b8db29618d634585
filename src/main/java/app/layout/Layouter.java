/*
 * Contract for measuring a list of items within a MeasureContext into a SplashHost.
 */
package app.layout;

import app.measure.MeasureContext;
import app.textfield.SplashHost;

import java.util.List;

public interface Layouter {
   SplashHost measure(MeasureContext context, List items);
}
