/*
 * Creates one static composition local at class load, whose default value comes from
 * UuidSupplier.EMPTY_FACTORY_A.
 */
package app.ui.support;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class DefaultLocalHolder {
    public static final StaticProvidableCompositionLocal localValue;

	static {
		localValue = new StaticProvidableCompositionLocal(UuidSupplier.EMPTY_FACTORY_A);
	}
}
