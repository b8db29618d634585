/*
 * Builds power and log tables for arithmetic in a field of size elements, then answers inverse and
 * multiply by indexing those tables alone. Masking by size - 1 assumes size is a power of two, as
 * it is for every constant here. DATA_FIELD and COMPACT_FIELD alias FIELD_256_AZTEC and FIELD_64.
 */
package app.codec.galois;

import android.support.v4.media.d_2;

import i8.Polynomial;

public final class GaloisField {

    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_256_QR = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_256_AZTEC = new GaloisField(301, 256, 1);
    public static final GaloisField DATA_FIELD = GaloisField.FIELD_256_AZTEC;
    public static final GaloisField COMPACT_FIELD = GaloisField.FIELD_64;
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final Polynomial zeroPoly;
    public final Polynomial onePoly;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Build the exponent table, reducing by the primitive polynomial on overflow
        int value = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = value;
            value <<= 1;
            if (value >= size) {
                // When doubling reaches size, XOR with primitive and mask back into range: for
                // FIELD_16 (primitive 19), 8 doubles to 16, and (16 ^ 19) & 15 = 3, so expTable[4]
                // = 3.
                value = (value ^ primitive) & size - 1;
            }
        }
        // Only indices 0 to size - 2 are recorded, and logTable[0] is never written and stays 0.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zeroPoly = new Polynomial(this, new int[]{0});
        this.onePoly = new Polynomial(this, new int[]{1});
    }

    public final int inverse(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        }
        int log = this.logTable[value];
        // Takes exponent size - 1 - log, so multiply adds the two logs to size - 1, which reduces
        // to 0 and yields expTable[0] = 1.
        int index = this.size - log - 1;
        return this.expTable[index];
    }

    public final int multiply(int left, int right) {
        if (left != 0 && right != 0) {
            int[] logTable = this.logTable;
            // Zero has no log, hence the guard. For example, in FIELD_16 multiply(2, 8) adds logs
            // 1 + 3 = 4 and returns expTable[4] = 3.
            int index = (logTable[left] + logTable[right]) % (this.size - 1);
            return this.expTable[index];
        }
        return 0;
    }

    @Override
    public final String toString() {
        return d_2.v(new StringBuilder("GF(0x").append(Integer.toHexString(this.primitive)).append(','), this.size, ')');
    }
}
