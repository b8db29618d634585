package app.strings;

/**
 * Finishes the toString text that data classes build: appends the last value and the closing
 * character, then returns the text.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static String closeWithFloat(StringBuilder builder, float value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static String closeWithInt(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
