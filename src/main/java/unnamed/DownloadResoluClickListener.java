/*
 * Stores the download resolution chosen in a dialog. Picking the index the activity already holds
 * only closes the dialog and logs. A new index is saved on the activity, mapped to a preference
 * value, and the resolution view is refreshed.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

public class DownloadResoluClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if (i != SettingsActivity.getDownloadResolu(activity))
        {
            SettingsActivity.setDownloadResolu(activity, i);
            // Index 0 saves NORMAL and 1 saves SUPER; any other index is kept on the activity but
            // leaves the stored preference unchanged.
            switch (SettingsActivity.getDownloadResolu(activity))
            {
            case 0:
                PrefsUtil.saveStringPrefs("flag_download_resolu", VideoResolu.Resolu.NORMAL.toString());
                break;

            case 1:
                PrefsUtil.saveStringPrefs("flag_download_resolu", VideoResolu.Resolu.SUPER.toString());
                break;

            default:
                break;
            }
            SettingsActivity.refreshDownloadResoluView(activity);
        }
        dialoginterface.dismiss();
        // Logged for every pick, a repeat of the current one included, as "dto:" plus the index.
        Analytics.getInstance().event("esetting", "type:dlpri", (new StringBuilder()).append("dto:").append(i).toString());
    }

    final SettingsActivity activity;

    public DownloadResoluClickListener(SettingsActivity settingsactivity)
    {
        super();
        activity = settingsactivity;
    }
}
