/*
 * Checks whether space for offline videos is short and shows one of two dialogs. It acts only when
 * VideoExpireder's space check fails. An offline directory larger than free disk space triggers
 * the low-space dialog. Otherwise the zero-traffic dialog may appear, but only while its stored
 * show count is 2 or less and local watch history exceeds (count+1)*20 entries. The count is kept
 * in preferences and rises only when that dialog is actually shown.
 */
package unnamed;

import android.app.Activity;

import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.download.VideoExpireder;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;

import java.io.File;

/**
 * 空间检测器。检查手机的可用空间是否可以提供足够的0流量使用，
 * 如果不足，提示用户进入设置界面手动修改空间设置。
 */
public class OfflineSpaceChecker {

    /**
     * Preference key for the zero-traffic dialog's show count. Changing its spelling would reset
     * the stored count to 0.
     */
    private static final String PREF_OFFLINE_SPACE_KEY = "add_offlien_space";

    public static void checkOfflineSpace(MainActivity activity) {
        if (!VideoExpireder.getInstance().checkSpace()) {
            // 当前可用空间不能提供0流量的使用
            if (FileHelper.getDirSize(new File(FileHelper.getOfflineDir())) > FileHelper.getAvailableDiskCount()) {
                // 离线目录大于可用空间
                showLowSpaceDialog((Activity) activity);
            } else {
                int showCount = PrefsUtil.getIntPrefs(PREF_OFFLINE_SPACE_KEY, 0);
                if (showCount <= 2) {
                    // For example, a count of 0 needs 21 or more local watch records, 1 needs 41
                    // and 2 needs 61. Once the count reaches 3 the dialog stops.
                    if (DaoManager.getDao(HisVideoDao.class).getLocalWatchVideos().size() - ((showCount + 1) * 20) > 0) {
                        // 本地观看记录超过 (showCount + 1) * 20 条时提示扩展空间
                        showZeroTrafficDialog(activity, showCount);
                    }
                }
            }
        }
    }

    /**
     * 显示手机空间不足弹框
     */
    private static void showLowSpaceDialog(Activity activity) {

        DialogBuilder3 builder = new DialogBuilder3(activity);
        builder.setTitle("手机空间不足");
        builder.setCancelable(true);

        // The message reports current free disk space, formatted by FileHelper.
        String msg = "空间少于" + FileHelper.formatFileSize(FileHelper.getAvailableDiskCount())
                + ",建议减少0流量空间获得更好性能";

        builder.setMessage(msg);
        builder.setPositiveButton("调整0流量空间", new LowSpaceSettingsListener(activity));
        builder.setNegativeButtonRes(R.string.action_cancel, new LowSpaceDismissListener());

        // Not shown while the activity is finishing, since attaching a dialog to a finishing
        // activity can fail.
        if (!activity.isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * 显示0流量空间扩展弹框
     */
    private static void showZeroTrafficDialog(Activity activity, int shawCount) {

        DialogBuilder3 builder = new DialogBuilder3(activity);
        builder.setTitle("0流量空间已充满");
        builder.setCancelable(true);

        // The message shows the configured zero-traffic space, falling back to
        // Config.DEFLAUT_ZEROM_SPACE when none was saved, not the free disk space.
        long availableSize = PrefsUtil.getLongPrefs("zerom_disk_count", Config.DEFLAUT_ZEROM_SPACE);

        String msg = FileHelper.formatFileSize(availableSize) + "建议增加空间获得更多0流量视频";

        builder.setMessage(msg);
        builder.setPositiveButton("调整0流量空间", new ZeroTrafficSettingsListener(activity));
        builder.setNegativeButtonRes(R.string.action_cancel, new ZeroTrafficDismissListener());

        if (!activity.isFinishing()) {
            builder.create().show();
            // Incremented only after a real show, so a finishing activity does not use up one of
            // the three allowed showings.
            PrefsUtil.saveIntPrefs(PREF_OFFLINE_SPACE_KEY, shawCount + 1);
        }
    }
}
