/*
 * Saves the file type chosen in a dialog as the integer preference "flag_save_file_type". Indices
 * 0, 1 and 2 are stored as themselves, and any other index saves nothing. Whatever the index, the
 * activity refreshes its display, the dialog closes and an analytics event records the index.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

public class SaveFileTypeClickListener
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
            PrefsUtil.saveIntPrefs("flag_save_file_type", 0);
            break;

        case 1:
            PrefsUtil.saveIntPrefs("flag_save_file_type", 1);
            break;

        case 2:
            PrefsUtil.saveIntPrefs("flag_save_file_type", 2);
            break;
        }
        // Refreshed even when nothing was saved, in which case the view shows the stored value
        // unchanged.
        SettingsActivity.refreshSaveFileType(activity);
        dialoginterface.dismiss();
        Analytics.getInstance().event("esetting", "type:dlikv", (new StringBuilder()).append("dto:").append(i).toString());
    }

    final SettingsActivity activity;

    public SaveFileTypeClickListener(SettingsActivity settingsactivity)
    {
        super();
        activity = settingsactivity;
    }
}
