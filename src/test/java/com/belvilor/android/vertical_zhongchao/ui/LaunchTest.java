package com.belvilor.android.vertical_zhongchao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import apiserver.ApiServer;

/** App start: launch, guide with its profile choice, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	/** starts the launcher, lets the splash pass and answers the screen it opens */
	private Intent launch() {
		Robolectric.buildActivity(LaunchActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsGuideWhereChosenProfileIsSavedAndMainOpens() {
		Intent next = launch();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewGroup profiles = (ViewGroup) GuideActivity.getContentView(guide).findViewById(R.id.llayout_profiles);
		Waits.until(() -> profiles.getChildCount() > 0);

		profiles.findViewWithTag("general_women").performClick();

		assertEquals("general_women", PrefsUtil.getProfile());
		assertEquals(MainActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// the launch followed the default topics and counted itself
		Waits.until(() -> PrefsUtil.getBooleanPrefs("has_topic_liked", false) && PrefsUtil.getIntPrefs("flag_app_launch_count", 0) == 1);
		assertEquals(Config.DEFAULT_TOPICIDS, server.requests("/v3/user/like.json").get(0).param("cid"));
	}

	@Test
	public void secondLaunchGoesStraightToMainAndFollowsDefaultTopicsNoMore() {
		Robolectric.buildActivity(GuideActivity.class, launch()).setup();
		Waits.until(() -> PrefsUtil.getBooleanPrefs("has_topic_liked", false));

		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
		assertEquals(1, server.requests("/v3/user/like.json").size());
	}

	@Test
	public void mainScreenTabsSwitch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] tabs = {R.id.tv_tab_playlist, R.id.tv_tab_offline, R.id.tv_tab_me, R.id.tv_tab_video};
		String[] refers = {"ppl", "pzerom", "pme", "pvideo"};
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			int current = MainActivity.getViewPager(main).getCurrentItem();
			assertEquals(refers[i], main.getRefer());
			assertNotNull(MainActivity.getFragments(main)[current].getView());
			// the chosen tab's icon shows, and looks unlike the tab left
			Drawable icon = ((TextView) main.findViewById(tabs[i])).getCompoundDrawables()[1];
			assertTrue(icon.getIntrinsicWidth() > 0);
			assertNotEquals(((GradientDrawable) icon).getColor().getDefaultColor(),
					((GradientDrawable) ((TextView) main.findViewById(tabs[(i + 3) % 4])).getCompoundDrawables()[1]).getColor().getDefaultColor());
		}
		assertEquals("设置", main.titleBar.actionWord.getText().toString());
		MainActivity.getViewPager(main).setCurrentItem(MainActivity.TAB_ME);
		main.findViewById(R.id.v_history).performClick();
		assertEquals(HistoryActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
