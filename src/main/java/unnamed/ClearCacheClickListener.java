/*
 * Clears the offline video cache when the dialog button is pressed. It flags the activity as
 * clearing, logs the current cache size, deletes each ZeromVideo record passed in, removes the
 * offline directory from disk, wipes every OfflineVideo record and then refreshes the cache view.
 * The button index is not read, so any button wired to this listener clears.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.OfflineVideoDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.OfflineVideo;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

import java.io.File;
import java.util.List;

public class ClearCacheClickListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        SettingsActivity.setClearing(activity, true);
        // The size is measured before anything is deleted and sent in whole megabytes; integer
        // division truncates, so 5,767,168 bytes (5.5 MB) is logged as "dfrom:5".
        Analytics.getInstance().event("esetting", "type:clzero", (new StringBuilder()).append("dfrom:").append(FileHelper.getDirSize(new File(FileHelper.getOfflineDir())) / 1024L / 1024L).toString());
        // videos is a raw List from the constructor, cast here, so each element must be a
        // ZeromVideo.
        for (ZeromVideo zeromvideo : (List<ZeromVideo>) videos)
            DaoManager.getDao(ZeromVideoDao.class).delete(zeromvideo);

        FileHelper.delete(FileHelper.getOfflineDir());
        DaoManager.getDao(OfflineVideoDao.class).deleteAll(OfflineVideo.class);
        SettingsActivity.refreshCacheView(activity);
    }

    final SettingsActivity activity;
    final List videos;

    public ClearCacheClickListener(SettingsActivity settingsactivity, List list)
    {
        super();
        activity = settingsactivity;
        videos = list;
    }
}
