/*
 * Builds the shared contentLambda at class load: a ComposableLambda with a fixed key wrapped
 * around ComposeLambdaBodies.contentBody.
 */
package app.compose2;

import app.compose.ComposableLambda;

public abstract class ComposeLambdas
{
	public static final ComposableLambda contentLambda;

	static
	{
		ComposeLambdaBodies defaultBody = ComposeLambdaBodies.contentBody;
		contentLambda = new ComposableLambda(false, -2063790006, defaultBody);
		ComposeLambdaBodies altBody = ComposeLambdaBodies.altBody;
		new ComposableLambda(false, -322200773, altBody);
	}
}
