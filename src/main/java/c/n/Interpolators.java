/*
 * Holds two compile-time int constants with consecutive values, 2131492871 and 2131492872.
 */
package c.n;

public final class Interpolators {
	public static final int mr_fast_out_slow_in = 2131492871;
	public static final int mr_linear_out_slow_in = 2131492872;
}
