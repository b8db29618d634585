/*
 * Named markdown token plus a flag that defaults to false; toString prints the name after a
 * Markdown: prefix, as in Markdown:TEXT.
 */
package app.markdown;

public class MarkdownToken
{
	public final String name;
	public final boolean isBlockLevel;

	public MarkdownToken(String tokenName)
	{
		this.name = tokenName;
		this.isBlockLevel = false;
	}

	public MarkdownToken(String tokenName, boolean isBlock)
	{
		this.name = tokenName;
		this.isBlockLevel = isBlock;
	}

	@Override
	public String toString()
	{
		return "Markdown:" + this.name;
	}
}
