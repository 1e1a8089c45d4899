/*
 * Stand-in for the author's own debug library (ric.debug), which no package registry serves.
 * It holds only the checks that this project calls; a failed condition throws.
 */
package ric.debug;

public class Debug
{
	public static void prec(Object object)
	{
		prec(object != null);
	}
	
	public static void prec(boolean condition)
	{
		if (!condition)
			throw new IllegalArgumentException("Precondición no cumplida");
	}
	
	public static void check(boolean condition)
	{
		if (!condition)
			throw new IllegalStateException("Comprobación no cumplida");
	}
}
