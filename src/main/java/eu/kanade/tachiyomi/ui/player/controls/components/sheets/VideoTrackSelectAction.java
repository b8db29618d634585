/*
 * Reports a chosen video track by passing its id to the stored callback when invoked; the track
 * and the callback are fixed at construction.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import eu.kanade.tachiyomi.ui.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoTrackSelectAction implements Function0 {
    public final int index;
    public final Function1 onTrackSelected;
    public final PlayerViewModel.VideoTrack track;

    public VideoTrackSelectAction(Function1 function1, PlayerViewModel.VideoTrack videoTrack, int i) {
        this.index = i;
        this.onTrackSelected = function1;
        this.track = videoTrack;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        PlayerViewModel.VideoTrack videoTrack = this.track;
        Function1 function1 = this.onTrackSelected;
        // Both branches make the same call, so the index does not change the outcome: any value
        // sends track.id to onTrackSelected and returns Unit.
        switch (i) {
            case 0:
                function1.invoke(videoTrack.id);
                return Unit.INSTANCE;
            default:
                function1.invoke(videoTrack.id);
                return Unit.INSTANCE;
        }
    }
}
