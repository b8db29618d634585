/*
 * SourceMetadata variant that pairs a string name with an int size. Both fields are final and set
 * by the constructor.
 */
package app.image;


public final class StringIntKey extends SourceMetadata {

    public final int size;
    public final String name;

    public StringIntKey(String str, int val) {
        this.name = str;
        this.size = val;
    }
}
