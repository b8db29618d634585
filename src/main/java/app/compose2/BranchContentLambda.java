/*
 * Renders one item through a branch chosen by the item's runtime type. When invoked with a
 * Composer and change flags, it either skips, or opens a keyed group, calls the function captured
 * for that type with the shared itemState, and closes the group. QuestionItem goes to whenQuestion
 * and BooleanListSetter to whenResponse. ComposeBottomSheet goes to whenOther, which also receives
 * the item and otherState.
 */
package app.compose2;

import app.modifier.Modifier3;

import app.ui.compose4.PathArcs;
import app.motion.ComposeDialogState;
import app.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import app.screen.SliderController;
import app.screen.QuestionItem;
import app.screen.BooleanListSetter;
import app.screen.ComposeBottomSheet;

public final class BranchContentLambda implements Function2
{
	public final SliderController item;
	public final ComposeDialogState otherState;
	public final Modifier3 itemState;
	public final Function3 whenQuestion;
	public final Function3 whenResponse;
	public final Function5 whenOther;

	public BranchContentLambda(SliderController item, Function3 whenQuestion, Modifier3 itemState, Function3 whenResponse, Function5 whenOther, ComposeDialogState otherState)
	{
		this.item = item;
		this.whenQuestion = whenQuestion;
		this.itemState = itemState;
		this.whenResponse = whenResponse;
		this.whenOther = whenOther;
		this.otherState = otherState;
	}

	@Override
	public final Object invoke(Object obj, Object changedArg)
	{
		Composer composer = (Composer)obj;
		int intValue = ((Number)changedArg).intValue();
		Integer changed = 0;
		// Skips only when the low two flag bits equal 2 and the composer reports it is skipping.
		// For example, flags 6 give 6 & 3 = 2 and may skip, while flags 3 give 3 and never skip.
		if ((intValue & 3) == 2 && composer.isSkipping()) {
			composer.skipToGroupEnd();
		}
		else {
			SliderController item = this.item;
			boolean isQuestion = item instanceof QuestionItem;
			Modifier3 itemState = this.itemState;
			if (isQuestion) {
				composer.startGroup(-114901166);
				this.whenQuestion.invoke(itemState, composer, changed);
				composer.endGroup(false);
			} else if (item instanceof BooleanListSetter) {
				composer.startGroup(-114899628);
				this.whenResponse.invoke(itemState, composer, changed);
				composer.endGroup(false);
			} else if (item instanceof ComposeBottomSheet) {
				composer.startGroup(-114898006);
				ComposeDialogState otherState = this.otherState;
				Modifier3 itemState2 = this.itemState;
				this.whenOther.invoke(item, otherState, itemState2, composer, changed);
				composer.endGroup(false);
			} else {
				// An item of any other type ends composition by throwing the exception that
				// PathArcs.unexpectedBranch returns.
				throw PathArcs.unexpectedBranch(-114902894, composer, false);
			}
		}
		Unit unit = Unit.INSTANCE;
		return unit;
	}
}
