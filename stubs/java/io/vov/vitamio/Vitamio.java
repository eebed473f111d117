/*
 * Stand-in for Vitamio's library entry point (io.vov.vitamio.Vitamio). The real one unpacks and
 * loads the native decoder libraries; the stand-in player (see MediaPlayer) needs none.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

	public static boolean initialize(Context ctx) {
		return true;
	}
}
