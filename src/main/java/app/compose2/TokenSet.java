/*
 * Holds thirteen static values built at class load, each wrapping a LocalDefaultLambda created
 * with the integer that matches its field suffix, 12 through 24. Six are ScreenRouter instances
 * and seven are Density instances.
 */
package app.compose2;

import app.locals.LocalDefaultLambda;

import app.runtime.Density;
import app.runtime.ScreenRouter;

public abstract class TokenSet
{
	/**
	 * Java initializes these in declaration order, so token12 and token19 through token24 are
	 * built before token13 through token18.
	 */
	public static final ScreenRouter token12 = new ScreenRouter(new LocalDefaultLambda(12));
	public static final ScreenRouter token19 = new ScreenRouter(new LocalDefaultLambda(19));
	public static final ScreenRouter token20 = new ScreenRouter(new LocalDefaultLambda(20));
	public static final Density token21 = new Density(new LocalDefaultLambda(21));
	public static final Density token22 = new Density(new LocalDefaultLambda(22));
	public static final ScreenRouter token23 = new ScreenRouter(new LocalDefaultLambda(23));
	public static final Density token24 = new Density(new LocalDefaultLambda(24));
	public static final ScreenRouter token13 = new ScreenRouter(new LocalDefaultLambda(13));
	public static final ScreenRouter token14 = new ScreenRouter(new LocalDefaultLambda(14));
	public static final Density token15 = new Density(new LocalDefaultLambda(15));
	public static final Density token16 = new Density(new LocalDefaultLambda(16));
	public static final Density token17 = new Density(new LocalDefaultLambda(17));
	public static final Density token18 = new Density(new LocalDefaultLambda(18));
}
