/*
 * Wraps a no-argument function together with a numeric kind; on invoke it runs the function and
 * shapes the result by kind. Kinds 0 to 21 discard the result and return Unit. Kind 22 passes a
 * List through, kind 23 wraps a Call.Factory in CallFactoryWrapper, and any other kind returns the
 * raw result.
 */
package app.ui.compose2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;

import r9.CallFactoryWrapper;

public final class DeferredAction implements Function0 {
	public final int kind;
	public final Function0 action;

	/**
	 * The kind is not checked here: any int is accepted, and unknown values fall through to the
	 * default branch.
	 */
	public DeferredAction(int kind, Function0 action) {
        this.kind = kind;
		this.action = action;
	}
	
	@Override
	public final Object invoke() {
    	int kind = this.kind;
		Function0 action = this.action;
		switch(kind) {
    	    // These kinds call action without a guard, so a null action throws
    	    // NullPointerException.
    	    case 0:
    	        action.invoke();
    	        return Unit.INSTANCE;
   	        case 1:
                action.invoke();
                return Unit.INSTANCE;
   	        case 2:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 3:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 4:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 5:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 6:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 7:
	            action.invoke();
	            return Unit.INSTANCE;
   	        case 8:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 9:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 10:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 11:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 12:
   	        	// Only kinds 12, 13 and 15 tolerate a null action, in which case they just return
   	        	// Unit.
   	        	if(action != null) action.invoke();
   	        	return Unit.INSTANCE;
   	        case 13:
   	        	if(action != null) action.invoke();
   	        	return Unit.INSTANCE;
   	        case 14:
    	        action.invoke();
    	        return Unit.INSTANCE;
   	        case 15:
   	            if(action != null) action.invoke();
   	            return Unit.INSTANCE;
   	        case 16:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	        case 17:
   	            action.invoke();
   	            return Unit.INSTANCE;
   	    	case 18:
   	    	    action.invoke();
   	    	    return Unit.INSTANCE;
   	    	case 19:
   	    	    action.invoke();
   	    	    return Unit.INSTANCE;
   	    	case 20:
   	    		action.invoke();
   	    		return Unit.INSTANCE;
   	    	case 21:
   	    	    action.invoke();
   	    	    return Unit.INSTANCE;
   	        case 22:
   	        	try {
					// A result that is not a List throws ClassCastException. That exception is
					// caught and rethrown, since it is not an SSLPeerUnverifiedException.
					return (List) action.invoke();
				} catch (Exception e) {
					// Unverified peers yield an empty list, anything else propagates
					if (e instanceof SSLPeerUnverifiedException) return EmptyList.INSTANCE;
					throw e;
				}
   	        case 23:
   	        	// A new CallFactoryWrapper is built on every invoke, around whatever factory
   	        	// action returns at that moment.
   	        	Call.Factory delegateFactory = (Call.Factory)action.invoke();
   	        	return new CallFactoryWrapper(delegateFactory);
   	        // Kinds below 0 or above 23 return the action's result unchanged, including null.
   	        default: return action.invoke();
		}
	}

}
