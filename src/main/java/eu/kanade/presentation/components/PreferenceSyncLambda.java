package eu.kanade.presentation.components;

import app.clock.o0_2;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundService;

import eu.kanade.tachiyomi.ui.home.FeedManageScreenModel;
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitleSettingsTypographyCardKt;
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitlesBorderStyle;
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences;
import eu.kanade.tachiyomi.util.system.ContextExtensionsKt;

import app.ui.compose3.v1_2;

import is.xyz.mpv.MPVLib;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import t1.b1_2;
import t1.f3_2;

import tachiyomi.core.common.preference.Preference;
import tachiyomi.core.common.preference.PreferenceStore;
import tachiyomi.domain.source.model.FeedSavedSearch;
import tachiyomi.domain.source.model.SavedSearch;

import w.f1_2;
import w.g0_2;
import w.h0_2;

/**
 * kind picks one of several unrelated actions. receiver, argument, second and third are cast to
 * different types for each kind, so constructor arguments must be in the order the chosen kind
 * reads them.
 */
public final class PreferenceSyncLambda implements Function0 {
   public final int kind;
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
            k2.i_2 focusManager = (k2.i_2) this.second;
            v1_2 keyboardController = (v1_2) this.third;
            Unit result;
            // Blank or whitespace-only queries do nothing. Otherwise the query goes to onSearch,
            // then k2.i_2.a runs on focusManager, and a() runs on keyboardController only when it
            // is not null.
            if (StringsKt.isBlank(query)) {
               result = Unit.INSTANCE;
            } else {
               onSearch.invoke(query);
               k2.i_2.a(focusManager);
               if (keyboardController != null) {
                  keyboardController.a();
               }

               result = Unit.INSTANCE;
            }

            return result;
         }
         case 1: {
            Context context = (Context) this.receiver;
            f3_2 firstPart = (f3_2) this.argument;
            f3_2 secondPart = (f3_2) this.second;
            f3_2 thirdPart = (f3_2) this.third;
            // The three values are joined with no separator, in the order first, second, third.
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
            b1_2 dialogState = (b1_2) this.third;
            model.updateFeed(feed, FeedSavedSearch.Type.SavedSearch, savedSearch.id);
            dialogState.setValue(null);
            return Unit.INSTANCE;
         }
         case 3: {
            SubtitlePreferences preferences = (SubtitlePreferences) this.receiver;
            b1_2 positionState = (b1_2) this.argument;
            b1_2 scaleState = (b1_2) this.second;
            b1_2 overrideAssState = (b1_2) this.third;
            // Each of the three preferences is deleted and then read back. The value returned
            // after deletion is what goes to both the state holder and mpv.
            Preference positionPreference = preferences.preferenceStore.intPreference(100, "pref_sub_pos");
            positionPreference.delete();
            int position = ((Number) positionPreference.get()).intValue();
            positionState.setValue(position);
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
            b1_2 borderStyleState = (b1_2) this.second;
            b1_2 expandedState = (b1_2) this.third;
            // Reads a static field of SubtitleSettingsTypographyCardKt, which initializes that class
            Regex inputRegex = SubtitleSettingsTypographyCardKt.inputRegex;
            // Order is UI state, then the stored preference, then mpv's sub-border-style.
            // expandedState is set false last.
            borderStyleState.setValue(borderStyle);
            preferences.borderStyle().set(borderStyle);
            MPVLib.setPropertyString("sub-border-style", borderStyle.value);
            expandedState.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         }
         case 5: {
            j8.q_2 updater = (j8.q_2) this.receiver;
            UUID id = (UUID) this.argument;
            z7.n_2 foregroundInfo = (z7.n_2) this.second;
            Context context = (Context) this.third;
            String workSpecId = id.toString();
            i8.r_2 workSpec = updater.c.j(workSpecId);
            // Throws when no work spec exists for this id, or when b.b() on it is true. Either way
            // nothing is moved to the foreground.
            if (workSpec == null || workSpec.b.b()) {
               throw new IllegalStateException(
                  "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
               );
            }

            a8.g_2 processor = updater.b;
            // The removal from g, the lock acquisition and the put into f all happen under
            // processor.k. processor.a is created and acquired only while it is still null.
            synchronized (processor.k) {
               z7.x_2.e().f(a8.g_2.l, "Moving WorkSpec (" + workSpecId + ") to the foreground");
               // Only a wrapper still present in g moves to f and starts a foreground service.
               // Without one, the notify intent below is still sent.
               o0_2 wrapper = (o0_2) processor.g.remove(workSpecId);
               if (wrapper != null) {
                  if (processor.a == null) {
                     (processor.a = j8.m_2.a(processor.b, "ProcessorForegroundLck")).acquire();
                  }

                  processor.f.put(workSpecId, wrapper);
                  Intent intent = h8.a_2.a(processor.b, com.google.common.util.concurrent.d_2.r(wrapper.a), foregroundInfo);
                  processor.b.startForegroundService(intent);
               }
            }

            i8.k generationalId = com.google.common.util.concurrent.d_2.r(workSpec);
            // Reads a static field of h8.a_2, which initializes that class
            String dispatcherTag = h8.a_2.r;
            // Sends ACTION_NOTIFY to SystemForegroundService carrying the notification id, service
            // type and notification from foregroundInfo, plus the work-spec id and generation.
            Intent intent = new Intent(context, SystemForegroundService.class);
            intent.setAction("ACTION_NOTIFY");
            intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a);
            intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b);
            intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c);
            intent.putExtra("KEY_WORKSPEC_ID", generationalId.a);
            intent.putExtra("KEY_GENERATION", generationalId.b);
            context.startService(intent);
            // Returns null here, unlike every other kind, which returns Unit.
            return null;
         }
         default: {
            Number initialValue = (Number) this.receiver;
            h0_2 animationState = (h0_2) this.argument;
            Number targetValue = (Number) this.second;
            g0_2 animationSpec = (g0_2) this.third;
            // The animation is rebuilt only if the initial or target value changed. Number.equals
            // also compares type, so Integer 1 and Float 1.0 count as a change.
            if (!initialValue.equals(animationState.b) || !targetValue.equals(animationState.e)) {
               animationState.b = initialValue;
               animationState.e = targetValue;
               animationState.m = new f1_2(animationSpec, animationState.k, initialValue, targetValue, null);
               animationState.q.b.setValue(Boolean.TRUE);
               animationState.n = false;
               animationState.o = true;
            }

            return Unit.INSTANCE;
         }
      }
   }
}
