/*
 * Adapts a Function2 to Comparator: compare hands both elements to the function in order and
 * returns its Number result as an int. Kinds 0, 1 and 2 and every other value take the same steps,
 * so kind does not change the result.
 */
package app.sort;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator
{
	public final int kind;
	public final Function2 comparison;

	public FunctionComparator(int kind, Function2 function)
	{
		this.kind = kind;
		this.comparison = function;
	}

	@Override
	public final int compare(Object element0, Object element1)
	{
		switch (this.kind) {
			case 0:
				// A non-Number result throws ClassCastException; a Long is narrowed by intValue,
				// so 4294967297L becomes 1.
				Number rawResult0 = (Number)this.comparison.invoke(element0, element1);
				return rawResult0.intValue();
			case 1:
				Object rawResult1 = this.comparison.invoke(element0, element1);
				Number result1 = (Number)rawResult1;
				return result1.intValue();
			case 2:
				Function2 comparison2 = this.comparison;
				Object val2 = comparison2.invoke(element0, element1);
				int result2 = ((Number)val2).intValue();
				return result2;
			default:
				Function2 comparisonRaw = this.comparison;
				Object comparisonResult = comparisonRaw.invoke(element0, element1);
				Number numberResult = (Number)comparisonResult;
				int compareResult = numberResult.intValue();
				return compareResult;
		}
	}
}
