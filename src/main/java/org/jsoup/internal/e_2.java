/*
 * Merges two StringUtil.StringJoiner instances by appending the completed text of the right one
 * onto the left, then returns the left one.
 */
package org.jsoup.internal;

import java.util.function.BinaryOperator;

public final class e_2 implements BinaryOperator {
    @Override
    public Object apply(Object l, Object r) {
        StringUtil.StringJoiner res = (StringUtil.StringJoiner) l;
        StringUtil.StringJoiner other = (StringUtil.StringJoiner) r;
        String[] strings = StringUtil.padding;
        // Only the left joiner is changed, so the caller must own it.
        res.append(other.complete());
        return res;
    }
}
