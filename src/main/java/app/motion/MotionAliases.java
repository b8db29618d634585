/*
 * Re-exports MotionTokens specs under alias names, each alias holding the very same
 * ComposableLambda object as the token it points to, not a copy.
 */
package app.motion;

import app.compose.ComposableLambda;

public abstract class MotionAliases {
    /**
     * Names are shifted by one letter: aliasA holds motionSpecB, and the run continues to aliasQ
     * holding motionSpecR.
     */
    public static final ComposableLambda aliasA = MotionTokens.motionSpecB;
    public static final ComposableLambda aliasB = MotionTokens.motionSpecC;
    public static final ComposableLambda aliasC = MotionTokens.motionSpecD;
    public static final ComposableLambda aliasD = MotionTokens.motionSpecE;
    public static final ComposableLambda aliasE = MotionTokens.motionSpecF;
    public static final ComposableLambda aliasF = MotionTokens.motionSpecG;
    public static final ComposableLambda aliasG = MotionTokens.motionSpecH;
    public static final ComposableLambda aliasH = MotionTokens.motionSpecI;
    public static final ComposableLambda aliasI = MotionTokens.motionSpecJ;
    public static final ComposableLambda aliasJ = MotionTokens.motionSpecK;
    public static final ComposableLambda aliasK = MotionTokens.motionSpecL;
    public static final ComposableLambda aliasL = MotionTokens.motionSpecM;
    public static final ComposableLambda aliasM = MotionTokens.motionSpecN;
    public static final ComposableLambda aliasN = MotionTokens.motionSpecO;
    public static final ComposableLambda aliasO = MotionTokens.motionSpecP;
    public static final ComposableLambda aliasP = MotionTokens.motionSpecQ;
    public static final ComposableLambda aliasQ = MotionTokens.motionSpecR;
    /**
     * These three have no initializer and are assigned once each in the static block, which runs
     * after the field initializers above in textual order.
     */
    public static final ComposableLambda aliasR;
    public static final ComposableLambda aliasS;
    public static final ComposableLambda aliasT;

    static {
        ComposableLambda composableLambda = MotionTokens.motionSpecS;
        // Reading any MotionTokens field first completes that class's initialization, so these
        // specs are already built when copied.
        aliasR = MotionTokens.motionSpecT;
        aliasS = MotionTokens.motionSpecU;
        aliasT = MotionTokens.motionSpecV;
    }
}
