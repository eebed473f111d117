/*
 * Reacts to a choice between two storage paths in a dialog: item 0 stands for firstPath and item 1
 * for secondPath. If the chosen path already equals the stored "root_file_path" preference, only a
 * success toast is shown. Otherwise SettingsActivity.startCacheMove is called with both paths.
 * Every click, whatever its index, logs an analytics event and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

public class CacheDirClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        default:
            break;

        case 0:
            // The other path is passed first and the chosen path second, so for item 0 that is
            // secondPath then firstPath.
            if (PrefsUtil.getStringPrefs("root_file_path", "").equals(firstPath))
                CommonUtil.showToast(activity.currentActivity, R.string.card_set_success, Toast.LENGTH_SHORT);
            else
                SettingsActivity.startCacheMove(activity, secondPath, firstPath);
            break;

        case 1:
            if (PrefsUtil.getStringPrefs("root_file_path", "").equals(secondPath))
                CommonUtil.showToast(activity.currentActivity, R.string.card_set_success, Toast.LENGTH_SHORT);
            else
                SettingsActivity.startCacheMove(activity, firstPath, secondPath);
            break;
        }
        // The index is logged as given; choosing item 1 sends "dto:1", and an index outside 0 and
        // 1 is logged even though nothing else happens.
        Analytics.getInstance().event("esetting", "type:cache", (new StringBuilder()).append("dto:").append(i).toString());
        dialoginterface.dismiss();
    }

    final SettingsActivity activity;
    final String firstPath;
    final String secondPath;

    public CacheDirClickListener(SettingsActivity settingsactivity, String s, String s1)
    {
        super();
        activity = settingsactivity;
        firstPath = s;
        secondPath = s1;
    }
}
