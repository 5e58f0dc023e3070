/* Plain stand-in for the Vitamio video engine's resources: the one colour the app names. */
package io.vov.vitamio;

public final class R {
	public static final class color {
		public static final int transparent = android.R.color.transparent;
	}
}
