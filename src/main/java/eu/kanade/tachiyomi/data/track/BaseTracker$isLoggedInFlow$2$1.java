package eu.kanade.tachiyomi.data.track;

import kotlin.jvm.functions.Function3;

/**
 * The combine step of BaseTracker.isLoggedInFlow (see TrackerLoggedInFlow): logged in while both
 * the stored user name and password are non-empty. It never suspends, so it returns its result.
 */
public final class BaseTracker$isLoggedInFlow$2$1 implements Function3 {

    public BaseTracker$isLoggedInFlow$2$1(int arity, Object completion) {
    }

    @Override
    public Object invoke(Object username, Object password, Object continuation) {
        return !((String) username).isEmpty() && !((String) password).isEmpty();
    }
}
