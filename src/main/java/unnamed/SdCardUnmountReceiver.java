/*
 * Listens for broadcasts on behalf of SettingsActivity. On an unmount action it sets the stored
 * "root_file_path" to SDCardManager's default root directory and refreshes the cache and root path
 * views. Any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.SDCardManager;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

public class SdCardUnmountReceiver extends BroadcastReceiver
{

    // Falls back to the default SD card when the current one is unmounted
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("android.intent.action.MEDIA_UNMOUNTED"))
        {
            // The preference is written before the views are refreshed, so both refreshes read the
            // new root path.
            PrefsUtil.saveStringPrefs("root_file_path", SDCardManager.getDefaultRootDir());
            SettingsActivity.refreshCacheView(activity);
            SettingsActivity.refreshRootPathView(activity);
        }
    }

    final SettingsActivity activity;

    private SdCardUnmountReceiver(SettingsActivity settingsactivity)
    {
        super();
        activity = settingsactivity;
    }

    /**
     * The second argument is unused; it only selects this public constructor, which delegates to
     * the private one.
     */
    public SdCardUnmountReceiver(SettingsActivity settingsactivity, SaveFileTypeClickListener savefiletypeclicklistener)
    {
        this(settingsactivity);
    }
}
