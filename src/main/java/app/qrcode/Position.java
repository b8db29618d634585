/*
 * Mutable row and column pair with a fixed kind tag. toPoint turns it into a ResultPoint. toString
 * formats it through d_2.v only when kind is 4, and otherwise falls back to Object.toString.
 */
package app.qrcode;

import android.support.v4.media.d_2;

import app.geometry.ResultPoint;

public final class Position {
    public int row;
    public int column;
    public final int kind;

    public Position() {
        // Kind 2, with row and column left at 0.
        kind = 2;
    }

    public Position(int row, int column, int kind) {
        this.kind = kind;
        this.row = row;
        this.column = column;
    }

    public ResultPoint toPoint() {
        return new ResultPoint(row, column);
    }

    @Override 
    public String toString() {
        switch (kind) {
        case 4: 
            return d_2.v(new StringBuilder("<").append(row).append(' '), column, '>');
        default: 
            return super.toString();
        }
    }
}
