/*
 * Keeps the excluded playlist ids in PrefsUtil in step with a row's switch. Turning the switch on
 * removes the playlist id, and turning it off appends the id followed by a semicolon.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

class PlayListSwitchListener implements ViewToggleListener {

    final PlayListDownloadAdapter adapter;
    final PlayList playList;

    PlayListSwitchListener(PlayListDownloadAdapter playListDownloadAdapter, PlayList pl) {
        adapter = playListDownloadAdapter;
        playList = pl;
    }

    @Override
    public void onViewToggled(View v, boolean on) {
        String pids = PrefsUtil.getExcludePids();
        if (on) {
            // Removal runs only when the stored list is non-empty and holds the id.
            if (!StringUtil.isNull(pids) && StringUtil.containsId(pids, playList.id)) {
                PrefsUtil.saveExcludePids(StringUtil.removeId(pids, playList.id));
            }
        } else {
            if (StringUtil.isNull(pids)) {
                PrefsUtil.saveExcludePids(playList.id+";");
            }else {
                // For example, stored "12;" with playlist id "34" switched off gives "12;34;".
                PrefsUtil.saveExcludePids(pids+playList.id+";");
            }
        }
    }

}
