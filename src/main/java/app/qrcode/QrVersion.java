/*
 * Table of 30 symbol versions, each with its overall width and height, its data width and height,
 * and its block list. The constructor derives totalCodewords by summing over the blocks, using the
 * Node2 size as a per-block addend. VERSIONS holds version n at index n - 1. Entries at indices 0
 * to 23 are square, and indices 24 to 29 are rectangular.
 */
package app.qrcode;

import app.util.Node2;

public final class QrVersion {
    /**
     * Indexed by version minus one, so valid indexes run from 0 to 29.
     */
    public static final QrVersion[] VERSIONS;
    public final int dataWidth;
    public final int dataHeight;
    public final Node2 ecBlocks;
    /**
     * Derived once in the constructor and never recomputed.
     */
    public final int totalCodewords;
    public final int version;
    public final int width;
    public final int height;

    public QrVersion(int version, int width, int height, int dataWidth, int dataHeight, Node2 ecBlocks) {
        this.version = version;
        this.width = width;
        this.height = height;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.ecBlocks = ecBlocks;
        // The Node2 size is added to each block's column value; it is not counted separately.
        int total = ecBlocks.size;
        int ecWords = 0;
        // data must be a Position[] at runtime, or this cast throws ClassCastException.
        for (Position ecBlock : (Position[]) ecBlocks.data) {
            int count = ecBlock.row;
            int dataArea = ecBlock.column;
            // Each block adds row * (size + column). If the first entry's Node2 holds size 5 and
            // the single Position(1, 3), the total is 1 * (5 + 3) = 8.
            ecWords += count * (total + dataArea);
        }
        this.totalCodewords = ecWords;
    }

    @Override 
    public final String toString() {
        return String.valueOf(this.version);
    }

    static {
        QrVersion[] values = new QrVersion[30];
        // dataWidth and dataHeight are stored as given, not derived. Through index 8 they equal
        // width and height minus 2. From index 9 on they are smaller than that.
        values[0] = new QrVersion(1, 10, 10, 8, 8, new Node2(5, new Position(1, 3, 0)));
        values[1] = new QrVersion(2, 12, 12, 10, 10, new Node2(7, new Position(1, 5, 0)));
        values[2] = new QrVersion(3, 14, 14, 12, 12, new Node2(10, new Position(1, 8, 0)));
        values[3] = new QrVersion(4, 16, 16, 14, 14, new Node2(12, new Position(1, 12, 0)));
        values[4] = new QrVersion(5, 18, 18, 16, 16, new Node2(14, new Position(1, 18, 0)));
        values[5] = new QrVersion(6, 20, 20, 18, 18, new Node2(18, new Position(1, 22, 0)));
        values[6] = new QrVersion(7, 22, 22, 20, 20, new Node2(20, new Position(1, 30, 0)));
        values[7] = new QrVersion(8, 24, 24, 22, 22, new Node2(24, new Position(1, 36, 0)));
        values[8] = new QrVersion(9, 26, 26, 24, 24, new Node2(28, new Position(1, 44, 0)));
        values[9] = new QrVersion(10, 32, 32, 14, 14, new Node2(36, new Position(1, 62, 0)));
        values[10] = new QrVersion(11, 36, 36, 16, 16, new Node2(42, new Position(1, 86, 0)));
        values[11] = new QrVersion(12, 40, 40, 18, 18, new Node2(48, new Position(1, 114, 0)));
        values[12] = new QrVersion(13, 44, 44, 20, 20, new Node2(56, new Position(1, 144, 0)));
        values[13] = new QrVersion(14, 48, 48, 22, 22, new Node2(68, new Position(1, 174, 0)));
        values[14] = new QrVersion(15, 52, 52, 24, 24, new Node2(42, new Position(2, 102, 0)));
        values[15] = new QrVersion(16, 64, 64, 14, 14, new Node2(56, new Position(2, 140, 0)));
        values[16] = new QrVersion(17, 72, 72, 16, 16, new Node2(36, new Position(4, 92, 0)));
        values[17] = new QrVersion(18, 80, 80, 18, 18, new Node2(48, new Position(4, 114, 0)));
        values[18] = new QrVersion(19, 88, 88, 20, 20, new Node2(56, new Position(4, 144, 0)));
        values[19] = new QrVersion(20, 96, 96, 22, 22, new Node2(68, new Position(4, 174, 0)));
        values[20] = new QrVersion(21, 104, 104, 24, 24, new Node2(56, new Position(6, 136, 0)));
        values[21] = new QrVersion(22, 120, 120, 18, 18, new Node2(68, new Position(6, 175, 0)));
        values[22] = new QrVersion(23, 132, 132, 20, 20, new Node2(62, new Position(8, 163, 0)));
        // This is the only entry built from two Position values instead of an int and a Position.
        values[23] = new QrVersion(24, 144, 144, 22, 22, new Node2(new Position(8, 156, 0), new Position(2, 155, 0)));
        values[24] = new QrVersion(25, 8, 18, 6, 16, new Node2(7, new Position(1, 5, 0)));
        values[25] = new QrVersion(26, 8, 32, 6, 14, new Node2(11, new Position(1, 10, 0)));
        values[26] = new QrVersion(27, 12, 26, 10, 24, new Node2(14, new Position(1, 16, 0)));
        values[27] = new QrVersion(28, 12, 36, 10, 16, new Node2(18, new Position(1, 22, 0)));
        values[28] = new QrVersion(29, 16, 36, 14, 16, new Node2(24, new Position(1, 32, 0)));
        values[29] = new QrVersion(30, 16, 48, 14, 22, new Node2(28, new Position(1, 49, 0)));
        VERSIONS = values;
    }
}
