/*
 * SourceMetadata variant that carries a single string name in a final field.
 */
package app.image;


public final class StringFetchKey extends SourceMetadata {

    public final String name;

    public StringFetchKey(String str) {
        this.name = str;
    }
}
