/*
 * Immutable holder for five color longs of a context menu: background, text, icon and the two
 * disabled variants. equals and hashCode read the same five fields, so instances that are equal
 * also hash alike. toString prints every field with its label.
 */
package app.ui.compose2;

import kotlin.ULong;

import m2.Color2;

import v.HashCombiner;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(other == null || !(other instanceof ContextMenuColors)) return false;
        ContextMenuColors typedOther = (ContextMenuColors)other;
        // Each field goes through ULong.equals_impl0, Kotlin's unsigned-long equality. The first
        // mismatch returns false and the remaining fields are not checked.
        if(!ULong.equals_impl0(this.backgroundColor, typedOther.backgroundColor)) return false;
        if(!ULong.equals_impl0(this.textColor, typedOther.textColor)) return false;
        if(!ULong.equals_impl0(this.iconColor, typedOther.iconColor)) return false;
        if(!ULong.equals_impl0(this.disabledTextColor, typedOther.disabledTextColor)) return false;
        if(!ULong.equals_impl0(this.disabledIconColor, typedOther.disabledIconColor)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        // Starts from the background hash times 31 and folds the next three fields in through
        // HashCombiner.f with 31. The disabled icon hash is then added without another multiply,
        // so the order of the fields changes the result.
        int result = Long.hashCode(this.backgroundColor) * 31;
        result = HashCombiner.f(result, this.textColor, 31);
        result = HashCombiner.f(result, this.iconColor, 31);
        result = HashCombiner.f(result, this.disabledTextColor, 31);
        return Long.hashCode(this.disabledIconColor) + result;
    }

    @Override
    public String toString() {
        // Each d_2.z call gets a field value and the label of the field after it. The last field
        // goes through Color2.h, followed by the closing parenthesis.
        StringBuilder builder = new StringBuilder("ContextMenuColors(backgroundColor=");
        android.support.v4.media.d_2.z(this.backgroundColor, ", textColor=", builder);
        android.support.v4.media.d_2.z(this.textColor, ", iconColor=", builder);
        android.support.v4.media.d_2.z(this.iconColor, ", disabledTextColor=", builder);
        android.support.v4.media.d_2.z(this.disabledTextColor, ", disabledIconColor=", builder);
        return builder.append((Object) Color2.h(this.disabledIconColor)).append(')').toString();
    }
}
