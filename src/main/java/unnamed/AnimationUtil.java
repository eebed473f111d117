/*
 * Builds animations: two half-turn rotations about the view's own centre, and a looping frame
 * animation for search.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.RotateAnimation;

public class AnimationUtil {

	/**
	 * 创建旋转反转动效
	 */
	public static RotateAnimation createRotateInAnimation() {
		// No duration is set on either rotation, so callers need to set one before starting it.
		RotateAnimation ra = new RotateAnimation(-180f, 0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		return ra;
	}

	/**
	 * 创建旋转正转动效
	 */
	public static RotateAnimation createRotateOutAnimation() {
		RotateAnimation ra = new RotateAnimation(0f, -180f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		return ra;
	}

	public static AnimationDrawable createSearchAnimation(Context c) {
		AnimationDrawable ad = new AnimationDrawable();
		// Frames are looked up by name as drawables ic_search_ap_1 to ic_search_ap_4; each shows
		// for 200 ms, so one loop takes 800 ms.
		for (int i = 1; i <= 4; i++) {
			int resId = c.getResources().getIdentifier(
					"ic_search_ap_" + i, "drawable", c.getPackageName());
			Drawable drawable = c.getResources().getDrawable(resId);
			ad.addFrame(drawable, 200);
		}
		ad.setOneShot(false);
		return ad;
	}
}
