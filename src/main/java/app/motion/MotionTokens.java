/*
 * Builds twenty-two ComposableLambda specs once, during class initialization, each wrapping the
 * matching SliderStyle content static together with false and an integer literal. The fields are
 * blank finals filled in one static block, so their values are fixed after initialization and
 * shared by every reader, including MotionAliases, which copies most of them. Because each spec
 * reads SliderStyle first, touching any field here also initializes SliderStyle.
 */
package app.motion;

import app.compose.ComposableLambda;

public abstract class MotionTokens {
    /**
     * Each of these blank finals must be assigned exactly once in the static block below; adding a
     * field without an assignment there fails to compile.
     */
    public static final ComposableLambda motionSpecA;
    public static final ComposableLambda motionSpecB;
    public static final ComposableLambda motionSpecC;
    public static final ComposableLambda motionSpecD;
    public static final ComposableLambda motionSpecE;
    public static final ComposableLambda motionSpecF;
    public static final ComposableLambda motionSpecG;
    public static final ComposableLambda motionSpecH;
    public static final ComposableLambda motionSpecI;
    public static final ComposableLambda motionSpecJ;
    public static final ComposableLambda motionSpecK;
    public static final ComposableLambda motionSpecL;
    public static final ComposableLambda motionSpecM;
    public static final ComposableLambda motionSpecN;
    public static final ComposableLambda motionSpecO;
    public static final ComposableLambda motionSpecP;
    public static final ComposableLambda motionSpecQ;
    public static final ComposableLambda motionSpecR;
    public static final ComposableLambda motionSpecS;
    public static final ComposableLambda motionSpecT;
    public static final ComposableLambda motionSpecU;
    public static final ComposableLambda motionSpecV;

    static {
        // Each step reads one SliderStyle static into a local and passes it straight to the
        // constructor; the local only names the value and is not reused.
        SliderStyle motionSpecAContent = SliderStyle.motionSpecAContent;
        // Every spec passes false and its own integer literal; all twenty-two literals in this
        // block differ from one another.
        motionSpecA = new ComposableLambda(false, 331152197, motionSpecAContent);
        SliderStyle motionSpecBContent = SliderStyle.motionSpecBContent;
        motionSpecB = new ComposableLambda(false, 1752436318, motionSpecBContent);
        SliderStyle motionSpecCContent = SliderStyle.motionSpecCContent;
        motionSpecC = new ComposableLambda(false, 242326187, motionSpecCContent);
        SliderStyle motionSpecDContent = SliderStyle.motionSpecDContent;
        motionSpecD = new ComposableLambda(false, -899602067, motionSpecDContent);
        SliderStyle motionSpecEContent = SliderStyle.motionSpecEContent;
        motionSpecE = new ComposableLambda(false, 1604122825, motionSpecEContent);
        SliderStyle motionSpecFContent = SliderStyle.motionSpecFContent;
        motionSpecF = new ComposableLambda(false, -852522976, motionSpecFContent);
        SliderStyle motionSpecGContent = SliderStyle.motionSpecGContent;
        motionSpecG = new ComposableLambda(false, 278263649, motionSpecGContent);
        SliderStyle motionSpecHContent = SliderStyle.motionSpecHContent;
        motionSpecH = new ComposableLambda(false, 1409050274, motionSpecHContent);
        SliderStyle motionSpecIContent = SliderStyle.motionSpecIContent;
        motionSpecI = new ComposableLambda(false, -1755130397, motionSpecIContent);
        SliderStyle motionSpecJContent = SliderStyle.motionSpecJContent;
        motionSpecJ = new ComposableLambda(false, -624343772, motionSpecJContent);
        // The order of assignments in this block does not affect the values, since no spec reads
        // another spec.
        SliderStyle motionSpecKContent = SliderStyle.motionSpecKContent;
        motionSpecK = new ComposableLambda(false, 506442853, motionSpecKContent);
        SliderStyle motionSpecLContent = SliderStyle.motionSpecLContent;
        motionSpecL = new ComposableLambda(false, 572024191, motionSpecLContent);
        SliderStyle motionSpecMContent = SliderStyle.motionSpecMContent;
        motionSpecM = new ComposableLambda(false, 1702810816, motionSpecMContent);
        SliderStyle motionSpecNContent = SliderStyle.motionSpecNContent;
        motionSpecN = new ComposableLambda(false, -1690655072, motionSpecNContent);
        SliderStyle motionSpecOContent = SliderStyle.motionSpecOContent;
        motionSpecO = new ComposableLambda(false, -1981090537, motionSpecOContent);
        SliderStyle motionSpecPContent = SliderStyle.motionSpecPContent;
        motionSpecP = new ComposableLambda(false, -1079294572, motionSpecPContent);
        SliderStyle motionSpecQContent = SliderStyle.motionSpecQContent;
        motionSpecQ = new ComposableLambda(false, -1794801381, motionSpecQContent);
        // motionSpecR is the last spec that MotionAliases copies in a field initializer; specs
        // from S onward are read in its static block.
        SliderStyle motionSpecRContent = SliderStyle.motionSpecRContent;
        motionSpecR = new ComposableLambda(false, 1659920708, motionSpecRContent);
        SliderStyle motionSpecSContent = SliderStyle.motionSpecSContent;
        motionSpecS = new ComposableLambda(false, -169095906, motionSpecSContent);
        SliderStyle motionSpecTContent = SliderStyle.motionSpecTContent;
        motionSpecT = new ComposableLambda(false, 1027552049, motionSpecTContent);
        SliderStyle motionSpecUContent = SliderStyle.motionSpecUContent;
        motionSpecU = new ComposableLambda(false, -700682889, motionSpecUContent);
        SliderStyle motionSpecVContent = SliderStyle.motionSpecVContent;
        // Every field gets a fresh instance from new, so no two specs share an object even if two
        // content statics were equal.
        motionSpecV = new ComposableLambda(false, -1347673484, motionSpecVContent);
    }
}
