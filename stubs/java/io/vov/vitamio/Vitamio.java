package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for Vitamio's library entry point (io.vov.vitamio.Vitamio). The real one unpacks and
 * loads the native decoder libraries; the stand-in player (see MediaPlayer) needs none.
 */
public class Vitamio {

	public static boolean initialize(Context ctx) {
		return true;
	}
}
