package app.image;

/**
 * Base of the extra facts an image source carries about where its bytes came from (an asset
 * name, a descriptor, a byte buffer, a resource); SourceHandle.getMetadata returns one or null.
 */
public abstract class SourceMetadata {
}
