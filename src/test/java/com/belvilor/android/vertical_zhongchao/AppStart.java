package com.belvilor.android.vertical_zhongchao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The program's start, as the device would run it: the API replacement serves the app's hosts and the storage is
 * mounted before the app is created ({@link Phone}), the app is created
 * from the manifest (WaquApplication), the launcher LaunchActivity starts, the main looper runs until the next
 * screen opens, and that screen is printed (activity and the texts on screen).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(LaunchActivity.class).setup();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		@SuppressWarnings("unchecked")
		Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, next).setup().get();
		Waits.idleFor(3000);
		StringBuilder out = new StringBuilder("Screen: ").append(screen.getSimpleName()).append('\n');
		printTexts(activity.getWindow().getDecorView(), out);
		System.out.print(out);
	}

	private static void printTexts(View view, StringBuilder out) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
