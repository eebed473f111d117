/*
 * Decides whether to steer the user toward a separately installed package, and if so shows an
 * install or open prompt for a video, playlist or topic. getPromptState compares the time since a
 * stored first-launch timestamp with ForceInstallChecker's day count and returns NORMAL, INSTALL
 * or LAUNCH. showPrompt, showVideoPrompt and showPlayListPrompt map that state to a prompt method,
 * while showWifiVideoPrompt and showDefaultTopicPrompt make their own checks. Each prompt method
 * either shows a dialog whose button performs the action or acts at once, and on both paths then
 * records package info and backs up the database through RecommCache. getPromptState and
 * showDefaultTopicPrompt share the timestamp preference.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

public class FirstLaunchPrompter {

	/**
	 * Created on the first getInstance call and returned on every later call; the private
	 * constructor means getInstance is the only way to get an instance.
	 */
	private static FirstLaunchPrompter instance;
	
	private FirstLaunchPrompter() {
		
	}
	
	public static FirstLaunchPrompter getInstance() {
		
		if (instance == null) {
			instance = new FirstLaunchPrompter();
		}
		return instance;
	}
	
	/**
	 * 显示正式版提示界面。.
	 * 
	 * @param activity the activity
	 * @param lastVideo 最后播放的视频
	 * @param saveRecomm 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void showPrompt(BaseActivity activity, Video lastVideo, boolean saveRecomm, String firstTab) {

		// NORMAL falls to the default branch, so nothing is shown inside the day window, or
		// without Wi-Fi or a pending install.
		PromptState state = getPromptState(activity);
		
		switch (state) {
		case INSTALL:
			promptInstallPlayVideo(activity, lastVideo, saveRecomm, firstTab);
			break;
		case LAUNCH:
			promptOpenPlayVideo(activity, lastVideo, saveRecomm, firstTab);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示正式版提示界面。.
	 * 
	 * @param activity the activity
	 * @param lastVideo 最后播放的视频
	 * @param saveRecomm 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void showWifiVideoPrompt(BaseActivity activity, Video lastVideo, boolean saveRecomm, String firstTab) {

		// Unlike getPromptState, this skips the day window. With Wi-Fi and a pending install the
		// user is prompted at once: to open the package if it is installed, and to install it
		// otherwise.
		if (ForceInstallChecker.hasPendingForceInstall() && NetworkUtil.isWifiAvailable()) {
			if (ForceInstallChecker.isForceInstallPkgInstalled(activity)) {
				promptOpenVideo(activity, lastVideo, saveRecomm, firstTab);
			} else {
				promptInstallVideo(activity, lastVideo, saveRecomm, firstTab);
			}
		}
	}
	
	/**
	 * 获取首次激活的提示状态.
	 * 
	 * @param context the activity
	 */
	public PromptState getPromptState(Context context) {
		
		PromptState state = null;
		// Without Wi-Fi or a pending install the result is NORMAL, and the timestamp is neither
		// read nor written.
		if (NetworkUtil.isWifiAvailable() && ForceInstallChecker.hasPendingForceInstall()) {
			
			// A stored 0 means no timestamp yet, so the first qualifying call stores the current
			// time. The day window therefore starts at the first check made with Wi-Fi and a
			// pending install.
			long time = PrefsUtil.getLongPrefs("fr_first_launch_Time", 0l);
			if (time == 0l) {
				time = System.currentTimeMillis();
				PrefsUtil.saveLongPrefs("fr_first_launch_Time", time);
			}
			
			//配置的天数内显示正常版
			int dayCount = ForceInstallChecker.getForceInstallDay();
			// The long literal makes the product a long, so large day counts cannot overflow int;
			// for example, 3 days gives 3 * 86,400,000 = 259,200,000 ms.
			long intervalTime = dayCount * 86400000l;
			// Example with 3 days configured and the timestamp stored at time T: a call at T + 2
			// days gives NORMAL, and a call at T + 4 days falls through. A day count of 0 makes
			// the interval 0, which skips NORMAL for any non-negative elapsed time.
			if (System.currentTimeMillis() - time < intervalTime) {
				state = PromptState.NORMAL;
			} else if (ForceInstallChecker.isForceInstallPkgInstalled(context)) {
				state = PromptState.LAUNCH;
			} else {
				state = PromptState.INSTALL;
			}
		} else {
			state = PromptState.NORMAL;
		}
		
		return state;
	}
	
	/**
	 * 显示默认的提示界面。
	 * 
	 * @param activity the activity
	 * @param saveRecomm 没有默认频道时是否弹出对话框
	 * @param firstTab 来源
	 */
	public void showDefaultTopicPrompt(BaseActivity activity, boolean saveRecomm, String firstTab) {

		// The checks run in this order: pending install, then Wi-Fi, then the shared timestamp.
		// The timestamp is therefore written only when both of the first two hold.
		if (ForceInstallChecker.hasPendingForceInstall()) {
			
			if (!NetworkUtil.isWifiAvailable()) {
				return;
			}
			
			//配置的天数内显示正常版
			long time = PrefsUtil.getLongPrefs("fr_first_launch_Time", 0l);
			if (time == 0l) {
				time = System.currentTimeMillis();
				PrefsUtil.saveLongPrefs("fr_first_launch_Time", time);
			}
			int dayCount = ForceInstallChecker.getForceInstallDay();
			// Same interval calculation as in getPromptState, so both methods agree on when the
			// window ends.
			long intervalTime = dayCount * 86400000l;
			// Inside the day window this method does nothing; unlike getPromptState, it has no
			// NORMAL outcome to hand on.
			if (System.currentTimeMillis() - time >= intervalTime) {			
				String topicCid = PrefsUtil.getStringPrefs("flag_force_default_topic", "");
				Topic defaultTopic = null;
				// If StringUtil.isNull rejects the stored cid, the database lookup is skipped and
				// defaultTopic stays null.
				if (!StringUtil.isNull(topicCid)) {
					TopicDao topicDao = (TopicDao)DaoManager.getDao(TopicDao.class);
					defaultTopic = topicDao.getForEq(Topic.class, "cid", topicCid);
				}
				
				//超过天数后显示正式版
				//判断是否安装正式版app
				if (ForceInstallChecker.isForceInstallPkgInstalled(activity)) {
					//弹出打开app界面
					if (defaultTopic != null) {
						// A found topic always gets the dialog because showTips is passed as true.
						// saveRecomm only decides the dialog in the video fallback, which passes a
						// null video.
						promptOpenTopic(activity, defaultTopic, true, firstTab);
					} else {
						promptOpenVideo(activity, null, saveRecomm, firstTab);
					}
				} else {
					if (defaultTopic != null) {
						promptInstallTopic(activity, defaultTopic, true, firstTab);
					} else {
						promptInstallVideo(activity, null, saveRecomm, firstTab);
					}
				}
			}
		}
	}
	
	/**
	 * 显示默认的提示界面。
	 * 
	 * @param activity the activity
	 * @param video 当前播放的视频
	 * @param showTips 是否弹出对话框
	 * @param refer 来源
	 */
	public void showVideoPrompt(BaseActivity activity, Video video, boolean showTips, String refer) {

		// getInstance() returns this same singleton, so the state check matches showPrompt; NORMAL
		// shows nothing.
		PromptState state = getInstance().getPromptState(activity);
		if (state == PromptState.INSTALL) {
			promptInstallPlayVideo(activity, video, showTips, refer);
		} else if (state == PromptState.LAUNCH) {
			promptOpenPlayVideo(activity, video, showTips, refer);
		}

	}
	
	/**
	 * 显示默认的提示界面。
	 * 
	 * @param activity the activity
	 * @param playlist 当前播放的播单
	 * @param showTips 是否弹出对话框
	 * @param refer 来源
	 */
	public void showPlayListPrompt(BaseActivity activity, PlayList playlist, boolean showTips, String refer) {
		// Same state mapping as showVideoPrompt, but the playlist is saved or launched in place of
		// a video.
		PromptState state = getInstance().getPromptState(activity);
		if (state == PromptState.INSTALL) {
			promptInstallPlayList(activity, playlist, showTips, refer);
		} else if (state == PromptState.LAUNCH) {
			promptOpenPlayList(activity, playlist, showTips, refer);
		}
	}
	
	/**
	 * 提示安装正式版app。.
	 * 
	 * @param activity the activity
	 * @param lastVideo 最后播放的视频
	 * @param showTips 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void promptInstallVideo(final BaseActivity activity, final Video lastVideo, boolean showTips, final String firstTab) {
		// With tips, a page-start record is logged and the install only happens when the dialog
		// button is tapped. Without tips, the install, save and event happen at once.
		if (showTips) {
			Analytics.getInstance().onPageStart("refer:" + firstTab, "rseq:" + activity.getReferSeq());
			DialogHelper.showCustomButtonDialog(activity, "蛙趣视频正式版来了！", "更多精彩频道，体验全面提升！已为您提前下载！", 
					R.string.action_install_app, null, R.drawable.ic_general_video_icon, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ForceInstallChecker.installPendingApk(activity);
					// lastVideo is null when this method is reached through the fallback in
					// showDefaultTopicPrompt.
					RecommCache.getInstance().saveLaunchVideo(lastVideo);
					Analytics.getInstance().event("frin",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
				}
				
			});
		} else {
			ForceInstallChecker.installPendingApk(activity);
			RecommCache.getInstance().saveLaunchVideo(lastVideo);
			Analytics.getInstance().event("frin",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
		}
		// These two calls come after the if/else, so they run on both paths and are not tied to
		// the dialog button.
		RecommCache.getInstance().recordPackageInfo();
		RecommCache.getInstance().backupDatabase();
	}
	
	/**
	 * 提示打开正式版app。.
	 * 
	 * @param activity the activity
	 * @param lastVideo 最后播放的视频
	 * @param withTips 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void promptOpenVideo(final BaseActivity activity, final Video lastVideo, boolean withTips, final String firstTab) {

		// Mirrors promptInstallVideo, except that the action launches the installed package with
		// the video and the event logged is fril instead of frin.
		if (withTips) {
			Analytics.getInstance().onPageStart("refer:" + firstTab, "rseq:" + activity.getReferSeq());
			DialogHelper.showCustomButtonDialog(activity, "您已安装蛙趣视频正式版", "您关注的频道及保存的视频已为您导入正式版", 
					R.string.action_open_app, null, R.drawable.ic_general_video_icon, new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ForceInstallChecker.launchWithVideo(activity, lastVideo);
					Analytics.getInstance().event("fril",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
				}
	
			});
		} else {
			ForceInstallChecker.launchWithVideo(activity, lastVideo);
			Analytics.getInstance().event("fril",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
		}
		RecommCache.getInstance().recordPackageInfo();
		RecommCache.getInstance().backupDatabase();
	}
	
	/**
	 * 提示安装正式版app。.
	 * 
	 * @param activity the activity
	 * @param topic 要打开的频道
	 * @param showTips 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void promptInstallTopic(final BaseActivity activity, final Topic topic, boolean showTips, final String firstTab) {
		// Same flow as promptInstallVideo, but the topic is saved with saveLaunchTopic;
		// showDefaultTopicPrompt always calls this with tips on.
		if (showTips) {
			Analytics.getInstance().onPageStart("refer:" + firstTab, "rseq:" + activity.getReferSeq());
			DialogHelper.showCustomButtonDialog(activity, "蛙趣视频正式版来了！", "更多精彩频道，体验全面提升！已为您提前下载！", 
					R.string.action_install_app, null, R.drawable.ic_general_video_icon, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ForceInstallChecker.installPendingApk(activity);
					RecommCache.getInstance().saveLaunchTopic(topic);
					Analytics.getInstance().event("frin",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
				}
				
			});
		} else {
			ForceInstallChecker.installPendingApk(activity);
			RecommCache.getInstance().saveLaunchTopic(topic);
			Analytics.getInstance().event("frin",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
		}
		RecommCache.getInstance().recordPackageInfo();
		RecommCache.getInstance().backupDatabase();
	}
	
	/**
	 * 提示打开正式版app。.
	 * 
	 * @param activity the activity
	 * @param topic 要打开的频道
	 * @param withTips 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void promptOpenTopic(final BaseActivity activity, final Topic topic, boolean withTips, final String firstTab) {

		// Same flow as promptOpenVideo, but the package is launched with the topic instead of a
		// video.
		if (withTips) {
			Analytics.getInstance().onPageStart("refer:" + firstTab, "rseq:" + activity.getReferSeq());
			DialogHelper.showCustomButtonDialog(activity, "您已安装蛙趣视频正式版", "您关注的频道及保存的视频已为您导入正式版", 
					R.string.action_open_app, null, R.drawable.ic_general_video_icon, new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ForceInstallChecker.launchWithTopic(activity, topic);
					Analytics.getInstance().event("fril",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
				}
	
			});
		} else {
			ForceInstallChecker.launchWithTopic(activity, topic);
			Analytics.getInstance().event("fril",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
		}
		RecommCache.getInstance().recordPackageInfo();
		RecommCache.getInstance().backupDatabase();
	}
	
	/**
	 * 提示安装正式版app。.
	 * 
	 * @param activity the activity
	 * @param lastVideo 最后播放的视频
	 * @param showTips 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void promptInstallPlayVideo(final BaseActivity activity, final Video lastVideo, boolean showTips, final String firstTab) {

		// Differs from promptInstallVideo only in the dialog text and the button string;
		// showPrompt and showVideoPrompt reach it for INSTALL.
		if (showTips) {
			Analytics.getInstance().onPageStart("refer:" + firstTab, "rseq:" + activity.getReferSeq());
			DialogHelper.showCustomButtonDialog(activity, "免费升级蛙趣视频正式版", "下方视频即点即看，并拥有连播功能！", R.string.action_install_app_play_video, 
					null, R.drawable.ic_general_video_icon, new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ForceInstallChecker.installPendingApk(activity);
					RecommCache.getInstance().saveLaunchVideo(lastVideo);
					Analytics.getInstance().event("frin",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
				}
	
			});
		} else {
			ForceInstallChecker.installPendingApk(activity);
			RecommCache.getInstance().saveLaunchVideo(lastVideo);
			Analytics.getInstance().event("frin",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
		}
		RecommCache.getInstance().recordPackageInfo();
		RecommCache.getInstance().backupDatabase();
	}
	
	/**
	 * 提示打开正式版app。.
	 * 
	 * @param activity the activity
	 * @param lastVideo 最后播放的视频
	 * @param withTips 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void promptOpenPlayVideo(final BaseActivity activity, final Video lastVideo, boolean withTips, final String firstTab) {

		// Differs from promptOpenVideo only in the button string; showPrompt and showVideoPrompt
		// reach it for LAUNCH.
		if (withTips) {
			Analytics.getInstance().onPageStart("refer:" + firstTab, "rseq:" + activity.getReferSeq());
			DialogHelper.showCustomButtonDialog(activity, "您已安装蛙趣视频正式版", "您关注的频道及保存的视频已为您导入正式版", 
					R.string.action_open_app_play_video, null, R.drawable.ic_general_video_icon, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ForceInstallChecker.launchWithVideo(activity, lastVideo);
					Analytics.getInstance().event("fril",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
				}

			});
		} else {
			ForceInstallChecker.launchWithVideo(activity, lastVideo);
			Analytics.getInstance().event("fril",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
		}
		RecommCache.getInstance().recordPackageInfo();
		RecommCache.getInstance().backupDatabase();
	}
	
	/**
	 * 提示安装正式版app。.
	 * 
	 * @param activity the activity
	 * @param lastPlayList 最后播放的播单
	 * @param showTips 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void promptInstallPlayList(final BaseActivity activity, final PlayList lastPlayList, boolean showTips, final String firstTab) {

		// Playlist form of promptInstallPlayVideo; the playlist is stored with saveLaunchPlaylist,
		// and showPlayListPrompt calls it for INSTALL.
		if (showTips) {
			Analytics.getInstance().onPageStart("refer:" + firstTab, "rseq:" + activity.getReferSeq());
			DialogHelper.showCustomButtonDialog(activity, "免费升级蛙趣视频正式版", "下方趣单即点即看，并拥有连播功能！", R.string.action_install_app_play_video, 
					null, R.drawable.ic_general_video_icon, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ForceInstallChecker.installPendingApk(activity);
					RecommCache.getInstance().saveLaunchPlaylist(lastPlayList);
					Analytics.getInstance().event("frin",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
				}

			});
		} else {
			ForceInstallChecker.installPendingApk(activity);
			RecommCache.getInstance().saveLaunchPlaylist(lastPlayList);
			Analytics.getInstance().event("frin",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
		}
		RecommCache.getInstance().recordPackageInfo();
		RecommCache.getInstance().backupDatabase();
	}
	
	/**
	 * 提示打开正式版app。.
	 * 
	 * @param activity the activity
	 * @param lastPlayList 最后播放的播单
	 * @param withTips 是否弹出对话框
	 * @param firstTab 来源
	 */
	public void promptOpenPlayList(final BaseActivity activity, final PlayList lastPlayList, boolean withTips, final String firstTab) {

		// Playlist form of promptOpenPlayVideo; it launches with the playlist, uses its own button
		// string, and showPlayListPrompt calls it for LAUNCH.
		if (withTips) {
			Analytics.getInstance().onPageStart("refer:" + firstTab, "rseq:" + activity.getReferSeq());
			DialogHelper.showCustomButtonDialog(activity, "您已安装蛙趣视频正式版", " 您关注的频道及保存的视频已为您导入正式版", 
					R.string.action_open_app_play_playlist, null, R.drawable.ic_general_video_icon, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ForceInstallChecker.launchWithPlayList(activity, lastPlayList);
					Analytics.getInstance().event("fril",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
				}

			});
		} else {
			ForceInstallChecker.launchWithPlayList(activity, lastPlayList);
			Analytics.getInstance().event("fril",  "refer:" + firstTab, "target:" + ForceInstallChecker.getForceInstallPkg());
		}
		RecommCache.getInstance().recordPackageInfo();
		RecommCache.getInstance().backupDatabase();
	}
}
