/* Plain stand-in for the Vitamio video engine (not rebuilt): Android's own media classes do the playing. */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
	public static boolean initialize(Context context) {
		return true;
	}
}
