/*
 * Exposes the DefaultProviders.INSTANCE singleton as the interface constant DEFAULT_PROVIDER.
 */
package app.defaults;

public interface ProviderConstants
{
	DefaultProviders DEFAULT_PROVIDER = DefaultProviders.INSTANCE;
}
