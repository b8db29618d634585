/*
 * Whitespace token whose toString always returns WHITE_SPACE, ignoring the name passed to the
 * constructor.
 */
package app.markdown;

public final class WhiteSpaceTokenType extends MarkdownToken
{
	public WhiteSpaceTokenType(String debugName, boolean forPreprocessor)
	{
		super(debugName, forPreprocessor);
	}

	@Override
	public final String toString()
	{
		return "WHITE_SPACE";
	}
}
