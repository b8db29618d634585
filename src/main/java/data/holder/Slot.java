/*
 * Mutable holder pairing a character with a markdown token and an enabled flag.
 */
package data.holder;

import app.markdown.MarkdownToken;

public final class Slot
{
    public char symbol;
    public MarkdownToken key;
    public boolean enabled;
}
