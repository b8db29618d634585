/*
 * Holds the sixteen values of an AnimeActionRow call and replays that call when invoked with a
 * Composer. The values run from tracking status and dates, through the click callbacks, to the
 * track item and modifier. Nothing is computed; invoke forwards the fields in constructor order.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.tachiyomi.ui.anime.track.TrackItem;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimeInfoHeaderTrackLambda implements Function2 {
    public final boolean isTracked;
    public final int status;
    public final Instant date;
    public final boolean isRatingEnabled;
    public final Function0 onIncrement;
    public final Function0 onDecrement;
    public final Function0 onStatusClick;
    public final Function0 onScoreClick;
    public final Function0 onStartDate;
    public final Function0 onEndDate;
    public final Function0 onRemove;
    public final boolean isDirty;
    public final Double rating;
    public final Function0 onClick;
    public final TrackItem track;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The trailing changed argument is not kept, so whatever mask the caller supplies here never
     * reaches AnimeActionRow.
     */
    public AnimeInfoHeaderTrackLambda(boolean isTracked, int status, Instant date, boolean isRatingEnabled, Function0 onIncrement, Function0 onDecrement, Function0 onStatusClick, Function0 onScoreClick, Function0 onStartDate, Function0 onEndDate, Function0 onRemove, boolean isDirty, Double rating, Function0 onClick, TrackItem track, androidx.compose.ui.Modifier modifier, int changed) {
        this.isTracked = isTracked;
        this.status = status;
        this.date = date;
        this.isRatingEnabled = isRatingEnabled;
        this.onIncrement = onIncrement;
        this.onDecrement = onDecrement;
        this.onStatusClick = onStatusClick;
        this.onScoreClick = onScoreClick;
        this.onStartDate = onStartDate;
        this.onEndDate = onEndDate;
        this.onRemove = onRemove;
        this.isDirty = isDirty;
        this.rating = rating;
        this.onClick = onClick;
        this.track = track;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The changed mask is always updateChangedFlags(1), with only bit 0 set before
        // normalisation. The final default mask is 0, so no parameter is flagged as defaulted.
        AnimeInfoHeaderKt.AnimeActionRow(this.isTracked, this.status, this.date, this.isRatingEnabled, this.onIncrement, this.onDecrement, this.onStatusClick, this.onScoreClick, this.onStartDate, this.onEndDate, this.onRemove, this.isDirty, this.rating, this.onClick, this.track, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
