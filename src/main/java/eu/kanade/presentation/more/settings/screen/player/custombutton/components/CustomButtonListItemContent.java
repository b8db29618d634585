/*
 * Captures every argument of CustomButtonListItem so Compose can call it again with the same
 * values when its scope recomposes, forcing the call to run instead of skipping.
 */
package eu.kanade.presentation.more.settings.screen.player.custombutton.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.custombuttons.model.CustomButton;

public final class CustomButtonListItemContent implements Function2 {
  public final CustomButton button;
  public final boolean enabled;
  public final boolean selected;
  public final boolean checked;
  public final Function1 onClick;
  public final Function1 onLongClick;
  public final Function0 onEdit;
  public final Function0 onDelete;
  public final Function0 onDuplicate;
  public final Modifier modifier;

  /**
   * The trailing int is not stored; each recomposition uses fixed flags instead.
   */
  public CustomButtonListItemContent(CustomButton customButton, boolean z, boolean z2, boolean z3, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Modifier modifier3, int i) {
    this.button = customButton;
    this.enabled = z;
    this.selected = z2;
    this.checked = z3;
    this.onClick = function1;
    this.onLongClick = function12;
    this.onEdit = function0;
    this.onDelete = function02;
    this.onDuplicate = function03;
    this.modifier = modifier3;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
    ((Integer) obj2).getClass();
    // updateChangedFlags(1) sets the force bit, so the item runs again even if none of these
    // values changed.
    CustomButtonListItemKt.CustomButtonListItem(this.button, this.enabled, this.selected, this.checked, this.onClick, this.onLongClick, this.onEdit, this.onDelete, this.onDuplicate, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    return Unit.INSTANCE;
  }
}
