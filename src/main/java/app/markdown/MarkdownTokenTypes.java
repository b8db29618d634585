/*
 * Declares the shared markdown token instances, each created once at class load. MarkdownToken
 * does not override equals, so these compare by reference, and several constants carry the same
 * name as another and print identically. The one-argument constructor leaves isBlockLevel false.
 * That covers every constant from MARKDOWN_FILE to ATX_6 except PARAGRAPH and LINK_LABEL through
 * LINK_TEXT, which pass true along with every constant from TEXT onward.
 */
package app.markdown;

public abstract class MarkdownTokenTypes
{
	public static final MarkdownToken MARKDOWN_FILE = new MarkdownToken("MARKDOWN_FILE");
	public static final MarkdownToken UNORDERED_LIST = new MarkdownToken("UNORDERED_LIST");
	public static final MarkdownToken ORDERED_LIST = new MarkdownToken("ORDERED_LIST");
	public static final MarkdownToken LIST_ITEM = new MarkdownToken("LIST_ITEM");
	public static final MarkdownToken BLOCK_QUOTE = new MarkdownToken("BLOCK_QUOTE");
	public static final MarkdownToken CODE_FENCE = new MarkdownToken("CODE_FENCE");
	public static final MarkdownToken CODE_BLOCK = new MarkdownToken("CODE_BLOCK");
	public static final MarkdownToken CODE_SPAN = new MarkdownToken("CODE_SPAN");
	public static final MarkdownToken HTML_BLOCK = new MarkdownToken("HTML_BLOCK");
	public static final MarkdownToken PARAGRAPH = new MarkdownToken("PARAGRAPH", true);
	public static final MarkdownToken EMPH = new MarkdownToken("EMPH");
	public static final MarkdownToken STRONG = new MarkdownToken("STRONG");
	public static final MarkdownToken LINK_DEFINITION = new MarkdownToken("LINK_DEFINITION");
	/**
	 * LINK_LABEL, LINK_DESTINATION, LINK_TITLE and LINK_TEXT are flagged true, while INLINE_LINK
	 * through SHORT_REFERENCE_LINK below are false.
	 */
	public static final MarkdownToken LINK_LABEL = new MarkdownToken("LINK_LABEL", true);
	public static final MarkdownToken LINK_DESTINATION = new MarkdownToken("LINK_DESTINATION", true);
	/**
	 * LINK_TITLE and LINK_TITLE_TEXT share both the name LINK_TITLE and a true flag, so only
	 * reference identity tells them apart.
	 */
	public static final MarkdownToken LINK_TITLE = new MarkdownToken("LINK_TITLE", true);
	public static final MarkdownToken LINK_TEXT = new MarkdownToken("LINK_TEXT", true);
	public static final MarkdownToken INLINE_LINK = new MarkdownToken("INLINE_LINK");
	public static final MarkdownToken FULL_REFERENCE_LINK = new MarkdownToken("FULL_REFERENCE_LINK");
	public static final MarkdownToken SHORT_REFERENCE_LINK = new MarkdownToken("SHORT_REFERENCE_LINK");
	public static final MarkdownToken IMAGE = new MarkdownToken("IMAGE");
	public static final MarkdownToken AUTOLINK = new MarkdownToken("AUTOLINK");
	/**
	 * SETEXT_1 and SETEXT_2 share their names with SETEXT_1_TEXT and SETEXT_2_TEXT and differ only
	 * by flag: false here, true there.
	 */
	public static final MarkdownToken SETEXT_1 = new MarkdownToken("SETEXT_1");
	public static final MarkdownToken SETEXT_2 = new MarkdownToken("SETEXT_2");
	/**
	 * ATX_1 to ATX_6 are six separate false-flagged tokens, distinguished only by the digit in
	 * their names and by identity.
	 */
	public static final MarkdownToken ATX_1 = new MarkdownToken("ATX_1");
	public static final MarkdownToken ATX_2 = new MarkdownToken("ATX_2");
	public static final MarkdownToken ATX_3 = new MarkdownToken("ATX_3");
	public static final MarkdownToken ATX_4 = new MarkdownToken("ATX_4");
	public static final MarkdownToken ATX_5 = new MarkdownToken("ATX_5");
	public static final MarkdownToken ATX_6 = new MarkdownToken("ATX_6");
	/**
	 * From here to WHITE_SPACE, every constant is built with true.
	 */
	public static final MarkdownToken TEXT = new MarkdownToken("TEXT", true);
	public static final MarkdownToken CODE_LINE = new MarkdownToken("CODE_LINE", true);
	/**
	 * BLOCK_QUOTE_TEXT reuses the name BLOCK_QUOTE, so it prints as Markdown:BLOCK_QUOTE exactly
	 * like BLOCK_QUOTE, but its flag is true.
	 */
	public static final MarkdownToken BLOCK_QUOTE_TEXT = new MarkdownToken("BLOCK_QUOTE", true);
	public static final MarkdownToken HTML_BLOCK_CONTENT = new MarkdownToken("HTML_BLOCK_CONTENT", true);
	/**
	 * Punctuation tokens are named by the character itself, so toString gives, for example,
	 * Markdown:( for LEFT_PAREN and Markdown:' for APOSTROPHE.
	 */
	public static final MarkdownToken APOSTROPHE = new MarkdownToken("'", true);
	public static final MarkdownToken QUOTE = new MarkdownToken("\"", true);
	public static final MarkdownToken LEFT_PAREN = new MarkdownToken("(", true);
	public static final MarkdownToken RIGHT_PAREN = new MarkdownToken(")", true);
	public static final MarkdownToken LEFT_BRACKET = new MarkdownToken("[", true);
	public static final MarkdownToken RIGHT_BRACKET = new MarkdownToken("]", true);
	public static final MarkdownToken LESS_THAN = new MarkdownToken("<", true);
	public static final MarkdownToken GREATER_THAN = new MarkdownToken(">", true);
	public static final MarkdownToken COLON = new MarkdownToken(":", true);
	public static final MarkdownToken EXCLAMATION_MARK = new MarkdownToken("!", true);
	public static final MarkdownToken BR = new MarkdownToken("BR", true);
	public static final MarkdownToken EOL = new MarkdownToken("EOL", true);
	public static final MarkdownToken LINK_ID = new MarkdownToken("LINK_ID", true);
	public static final MarkdownToken ATX_HEADER = new MarkdownToken("ATX_HEADER", true);
	public static final MarkdownToken ATX_CONTENT = new MarkdownToken("ATX_CONTENT", true);
	public static final MarkdownToken SETEXT_1_TEXT = new MarkdownToken("SETEXT_1", true);
	public static final MarkdownToken SETEXT_2_TEXT = new MarkdownToken("SETEXT_2", true);
	public static final MarkdownToken SETEXT_CONTENT = new MarkdownToken("SETEXT_CONTENT", true);
	/**
	 * EMPH_TEXT shares the name EMPH with the false-flagged EMPH constant and differs only by its
	 * flag.
	 */
	public static final MarkdownToken EMPH_TEXT = new MarkdownToken("EMPH", true);
	public static final MarkdownToken BACKTICK = new MarkdownToken("BACKTICK", true);
	public static final MarkdownToken ESCAPED_BACKTICKS = new MarkdownToken("ESCAPED_BACKTICKS", true);
	public static final MarkdownToken LIST_BULLET = new MarkdownToken("LIST_BULLET", true);
	public static final MarkdownToken URL = new MarkdownToken("URL", true);
	public static final MarkdownToken HORIZONTAL_RULE = new MarkdownToken("HORIZONTAL_RULE", true);
	public static final MarkdownToken LIST_NUMBER = new MarkdownToken("LIST_NUMBER", true);
	public static final MarkdownToken FENCE_LANG = new MarkdownToken("FENCE_LANG", true);
	public static final MarkdownToken CODE_FENCE_START = new MarkdownToken("CODE_FENCE_START", true);
	public static final MarkdownToken CODE_FENCE_CONTENT = new MarkdownToken("CODE_FENCE_CONTENT", true);
	public static final MarkdownToken CODE_FENCE_END = new MarkdownToken("CODE_FENCE_END", true);
	public static final MarkdownToken LINK_TITLE_TEXT = new MarkdownToken("LINK_TITLE", true);
	/**
	 * AUTOLINK_TEXT prints as Markdown:AUTOLINK, the same as the false-flagged AUTOLINK;
	 * EMAIL_AUTOLINK has its own name.
	 */
	public static final MarkdownToken AUTOLINK_TEXT = new MarkdownToken("AUTOLINK", true);
	public static final MarkdownToken EMAIL_AUTOLINK = new MarkdownToken("EMAIL_AUTOLINK", true);
	public static final MarkdownToken HTML_TAG = new MarkdownToken("HTML_TAG", true);
	public static final MarkdownToken BAD_CHARACTER = new MarkdownToken("BAD_CHARACTER", true);
	/**
	 * WHITE_SPACE is a WhiteSpaceTokenType, whose toString returns WHITE_SPACE with no Markdown:
	 * prefix, unlike every other constant here.
	 */
	public static final WhiteSpaceTokenType WHITE_SPACE = new WhiteSpaceTokenType("WHITE_SPACE", true);
}
