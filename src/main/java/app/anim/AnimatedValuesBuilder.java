/*
 * Runs one composable step that animates a transition and hands the results to a renderer. When
 * the composer reports work to do, it gets a TabNavigator for the animate flag and the
 * transition's host. It then runs each TransitionEntry's animation into a SlotState remembered in
 * the composer's slots. States are merged into a map keyed by entry name and passed, with the
 * config owner, to DefaultSpecs.defaultSpec, which renders through LayoutRenderer. The
 * startGroup/endGroup pairs must stay balanced and in this order, or remembered slots will not
 * line up on the next composition.
 */
package app.anim;

import app.compose.ComposableLambda;

import app.motion.NavigationHost;
import app.motion.TabNavigator;

import app.runtime.ComposeStateHolder;
import app.runtime.Composer;
import app.runtime.ComposerDefaults;

import app.transitions.EntryAnimation;
import app.transitions.SlotState;
import app.transitions.TransitionEntry;
import app.transitions.TransitionSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class AnimatedValuesBuilder implements Function4 {
   public final boolean animateEnabled;
   public final TransitionSpec transition;

   public AnimatedValuesBuilder(boolean animateEnabled, TransitionSpec transition) {
      ComposableLambda spec = DefaultSpecs.defaultSpec;
      this.animateEnabled = animateEnabled;
      this.transition = transition;
   }

   @Override
   public final Object invoke(Object firstValue, Object secondValue, Object composerArg, Object changedArg) {
      ((Number)firstValue).floatValue();
      ((Number)secondValue).floatValue();
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // The second argument is false only when bit 7 of changed is set and bit 0 is clear (changed
      // & 0x81 == 128). Otherwise the body runs unless the composer decides to skip.
      if (composer.shouldRun(changed & 1, (changed & 0x81) != 128)) {
         Boolean target = this.animateEnabled;
         TransitionSpec transition = this.transition;
         TabNavigator navigator = NavigationHost.obtain(target, transition.config.host, composer, 0, 0);
         // A LinkedHashMap keeps names in the order of their first occurrence, so the renderer
         // sees a stable order across recompositions.
         LinkedHashMap states = new LinkedHashMap<>();
         composer.startGroup(-285052687);
         ArrayList entries = transition.entries;
         int count = entries.size();

         // Each entry gets its own nested group, so its remembered SlotState keeps the same slot
         // position as long as the entry list keeps its order and length.
         for (int i = 0; i < count; i++) {
            TransitionEntry entry = (TransitionEntry)entries.get(i);
            EntryAnimation animation = entry.animation;
            String name = entry.name;
            int key = transition.key;
            composer.startGroup(-675540367);
            Object slot = composer.nextSlot();
            // On first composition nextSlot yields the empty sentinel, so a fresh SlotState is
            // created and recorded. Later compositions get the same instance back.
            if (slot == ComposerDefaults.empty) {
               slot = new SlotState();
               composer.recordSlot(slot);
            }

            SlotState state = (SlotState)slot;
            // The animation fills some of the state's sixteen slots with ComposeStateHolder values
            // and leaves the others null, which the merge below relies on.
            animation.animate(navigator, state, key, composer, 0);
            composer.endGroup(false);
            // Entries sharing a name are merged: later non-null values win.
            SlotState existing = (SlotState)states.get(name);
            if (existing != null) {
               ComposeStateHolder value0 = state.slot0;
               if (value0 != null) {
                  existing.slot0 = value0;
               }

               ComposeStateHolder value1 = state.slot1;
               if (value1 != null) {
                  existing.slot1 = value1;
               }

               ComposeStateHolder value2 = state.slot2;
               if (value2 != null) {
                  existing.slot2 = value2;
               }

               ComposeStateHolder value3 = state.slot3;
               if (value3 != null) {
                  existing.slot3 = value3;
               }

               ComposeStateHolder value4 = state.slot4;
               if (value4 != null) {
                  existing.slot4 = value4;
               }

               ComposeStateHolder value5 = state.slot5;
               if (value5 != null) {
                  existing.slot5 = value5;
               }

               ComposeStateHolder value6 = state.slot6;
               if (value6 != null) {
                  existing.slot6 = value6;
               }

               ComposeStateHolder value7 = state.slot7;
               if (value7 != null) {
                  existing.slot7 = value7;
               }

               ComposeStateHolder value8 = state.slot8;
               if (value8 != null) {
                  existing.slot8 = value8;
               }

               ComposeStateHolder value9 = state.slot9;
               if (value9 != null) {
                  existing.slot9 = value9;
               }

               ComposeStateHolder value10 = state.slot10;
               if (value10 != null) {
                  existing.slot10 = value10;
               }

               ComposeStateHolder value11 = state.slot11;
               if (value11 != null) {
                  existing.slot11 = value11;
               }

               ComposeStateHolder value12 = state.slot12;
               if (value12 != null) {
                  existing.slot12 = value12;
               }

               ComposeStateHolder value13 = state.slot13;
               if (value13 != null) {
                  existing.slot13 = value13;
               }

               ComposeStateHolder value14 = state.slot14;
               if (value14 != null) {
                  existing.slot14 = value14;
               }

               ComposeStateHolder value15 = state.slot15;
               if (value15 != null) {
                  existing.slot15 = value15;
               }
            } else {
               // The first entry for a name stores its own SlotState object, so later entries with
               // that name write into that remembered instance.
               states.put(name, state);
            }
         }

         composer.endGroup(false);
         // The owner and the merged map go to the shared LayoutRenderer-backed lambda, with 0 as
         // the changed flags.
         DefaultSpecs.defaultSpec.invoke(transition.config.owner, states, composer, Integer.valueOf(0));
      } else {
         // If no run is needed, the composer skips past this group and keeps the previous output.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
