/*
 * Bundles seven unrelated no-argument callbacks, each reading up to four captured objects whose
 * types its kind fixes. Kind 0 submits a search query. Kind 1 copies three text states to the
 * clipboard. Kind 2 points a feed at a saved search. Kind 3 resets three subtitle preferences and
 * pushes the values to the player. Kind 4 applies a subtitle border style. Kind 5 moves a running
 * work item to the foreground. Any other kind updates an infinite-transition animation. Every kind
 * returns Unit except kind 5, which returns null.
 */
package eu.kanade.presentation.components;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.work.ForegroundInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.WorkForegroundUpdater;

import eu.kanade.tachiyomi.ui.home.FeedManageScreenModel;
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitleSettingsTypographyCardKt;
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitlesBorderStyle;
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences;
import eu.kanade.tachiyomi.util.system.ContextExtensionsKt;

import is.xyz.mpv.MPVLib;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import tachiyomi.core.common.preference.Preference;
import tachiyomi.core.common.preference.PreferenceStore;
import tachiyomi.domain.source.model.FeedSavedSearch;
import tachiyomi.domain.source.model.SavedSearch;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.InfiniteTransition;

public final class PreferenceSyncLambda implements Function0 {
   public final int kind;
   /**
    * receiver, argument, second and third hold one kind's captured values in a fixed order. The
    * casts in invoke throw ClassCastException if the order or types differ from what that kind
    * expects.
    */
   public final Object receiver;
   public final Object argument;
   public final Object second;
   public final Object third;

   public PreferenceSyncLambda(int kind, Object receiver, Object argument, Object second, Object third) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
      this.second = second;
      this.third = third;
   }

   @Override
   public Object invoke() {
      switch (this.kind) {
         case 0: {
            String query = (String) this.receiver;
            Function1 onSearch = (Function1) this.argument;
            FocusManager focusManager = (FocusManager) this.second;
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) this.third;
            Unit result;
            // Blank or whitespace-only queries do nothing. Otherwise the query goes to onSearch,
            // then focus is cleared, and the keyboard is hidden when there is a controller.
            if (StringsKt.isBlank(query)) {
               result = Unit.INSTANCE;
            } else {
               onSearch.invoke(query);
               focusManager.clearFocus(false);
               if (keyboardController != null) {
                  keyboardController.hide();
               }

               result = Unit.INSTANCE;
            }

            return result;
         }
         case 1: {
            Context context = (Context) this.receiver;
            State firstPart = (State) this.argument;
            State secondPart = (State) this.second;
            State thirdPart = (State) this.third;
            // The three values are joined with nothing between them, so "a", "b" and "c" are
            // copied as "abc" under the label Worker info. A null value would be appended as the
            // text null.
            ContextExtensionsKt.copyToClipboard(
               context,
               "Worker info",
               (String) firstPart.getValue() + (String) secondPart.getValue() + (String) thirdPart.getValue()
            );
            return Unit.INSTANCE;
         }
         case 2: {
            FeedManageScreenModel model = (FeedManageScreenModel) this.receiver;
            FeedSavedSearch feed = (FeedSavedSearch) this.argument;
            SavedSearch savedSearch = (SavedSearch) this.second;
            MutableState dialogState = (MutableState) this.third;
            // The feed is switched to the SAVED_SEARCH type with the chosen search's id. Only
            // after that is the dialog state set to null.
            model.updateFeed(feed, FeedSavedSearch.Type.SAVED_SEARCH, savedSearch.getId());
            dialogState.setValue(null);
            return Unit.INSTANCE;
         }
         case 3: {
            SubtitlePreferences preferences = (SubtitlePreferences) this.receiver;
            MutableState positionState = (MutableState) this.argument;
            MutableState scaleState = (MutableState) this.second;
            MutableState overrideAssState = (MutableState) this.third;
            // Each preference is deleted before it is read, and the value read feeds both the
            // Compose state and mpv. The defaults given at lookup are 100, 1.0F and false.
            Preference positionPreference = preferences.preferenceStore.getInt("pref_sub_pos", 100);
            positionPreference.delete();
            int position = ((Number) positionPreference.get()).intValue();
            positionState.setValue(position);
            // mpv gets the position as an int property and the scale widened to a double.
            MPVLib.setPropertyInt("sub-pos", position);
            PreferenceStore store = preferences.preferenceStore;
            Preference scalePreference = store.getFloat("pref_sub_scale", 1.0F);
            scalePreference.delete();
            float scale = ((Number) scalePreference.get()).floatValue();
            scaleState.setValue(scale);
            MPVLib.setPropertyDouble("sub-scale", (double) scale);
            Preference overrideAssPreference = store.getBoolean("pref_override_subtitles_ass", false);
            overrideAssPreference.delete();
            Boolean overrideAss = (Boolean) overrideAssPreference.get();
            overrideAssState.setValue(overrideAss);
            MPVLib.setPropertyString("sub-ass-override", "scale");
            return Unit.INSTANCE;
         }
         case 4: {
            SubtitlesBorderStyle borderStyle = (SubtitlesBorderStyle) this.receiver;
            SubtitlePreferences preferences = (SubtitlePreferences) this.argument;
            MutableState borderStyleState = (MutableState) this.second;
            MutableState expandedState = (MutableState) this.third;
            // Reads a static field of SubtitleSettingsTypographyCardKt, which initializes that class
            Regex inputRegex = SubtitleSettingsTypographyCardKt.inputRegex;
            // The Compose state, the stored preference and mpv's sub-border-style all receive the
            // same style, mpv as its string value. The expanded flag is then set to false.
            borderStyleState.setValue(borderStyle);
            preferences.borderStyle().set(borderStyle);
            MPVLib.setPropertyString("sub-border-style", borderStyle.getValue());
            expandedState.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         }
         case 5: {
            WorkForegroundUpdater updater = (WorkForegroundUpdater) this.receiver;
            UUID id = (UUID) this.argument;
            ForegroundInfo foregroundInfo = (ForegroundInfo) this.second;
            Context context = (Context) this.third;
            // The UUID's string form is the key for both the database lookup and the processor
            // call.
            String workSpecId = id.toString();
            // The updater's own work-spec store and processor are WorkManager's: reached through
            // its public instance.
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
            WorkSpec workSpec = workManager.getWorkDatabase().workSpecDao().getWorkSpec(workSpecId);
            // Throws when no work spec exists for this id, or when it has finished. Either way
            // nothing is moved to the foreground.
            if (workSpec == null || workSpec.state.isFinished()) {
               throw new IllegalStateException(
                  "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
               );
            }

            Processor processor = workManager.getProcessor();
            // Moves a running worker to the foreground and starts the foreground service for it.
            processor.startForeground(workSpecId, foregroundInfo);

            WorkGenerationalId generationalId = WorkSpecKt.generationalId(workSpec);
            // The ACTION_NOTIFY intent carries the notification, its id, its foreground service
            // type, and the work spec's id and generation to SystemForegroundService under these
            // extra keys.
            Intent intent = new Intent(context, SystemForegroundService.class);
            intent.setAction("ACTION_NOTIFY");
            intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.getNotificationId());
            intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.getForegroundServiceType());
            intent.putExtra("KEY_NOTIFICATION", foregroundInfo.getNotification());
            intent.putExtra("KEY_WORKSPEC_ID", generationalId.getWorkSpecId());
            intent.putExtra("KEY_GENERATION", generationalId.getGeneration());
            context.startService(intent);
            return null;
         }
         default: {
            // Every kind above 5 lands here.
            Number initialValue = (Number) this.receiver;
            InfiniteTransition.TransitionAnimationState animationState = (InfiniteTransition.TransitionAnimationState) this.argument;
            Number targetValue = (Number) this.second;
            AnimationSpec animationSpec = (AnimationSpec) this.third;
            // The animation is rebuilt only if the initial or target value changed (the
            // transition's own update, internal to animation-core).
            animationState.updateValues$animation_core(initialValue, targetValue, animationSpec);

            return Unit.INSTANCE;
         }
      }
   }
}
