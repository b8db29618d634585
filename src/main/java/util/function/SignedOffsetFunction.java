/*
 * Returns the stored value, possibly negated, and ignores its argument.
 */
package util.function;

import kotlin.jvm.functions.Function1;

public final class SignedOffsetFunction implements Function1 {
	public final int mode;
	public final boolean negate;
	public final int value;

	public SignedOffsetFunction(int value, int mode, boolean negate) {
		this.mode = mode;
		this.negate = negate;
		this.value = value;
	}

	@Override
	public final Object invoke(Object obj) {
		int mode = this.mode;
		((Integer) obj).intValue();
		switch(mode) {
			case 0:
				boolean z = this.negate;
				int i = this.value;
				return Integer.valueOf(z? -i : i);
			default:
				boolean z2 = this.negate;
				int i2 = this.value;
				// Any nonzero mode flips the rule. For example, value 5 with negate true gives -5
				// in mode 0 and 5 here.
				return Integer.valueOf(!z2? -i2 : i2);
		}
	}
}
