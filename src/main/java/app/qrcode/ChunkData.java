/*
 * Holds a chunk's int type and its payload bytes, storing the array exactly as passed.
 */
package app.qrcode;

public final class ChunkData {
    public final int type;
    public final byte[] payload;

    public ChunkData(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }
}
