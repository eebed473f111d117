/*
 * Mirrors the playlist switch for topics. Switching on removes the topic's cid from the excluded
 * cids in PrefsUtil, and switching off appends the cid and a semicolon.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

class TopicSwitchListener implements ViewToggleListener {

    final TopicDownloadAdapter adapter;
    final Topic topic;

    TopicSwitchListener(TopicDownloadAdapter topicDownloadAdapter, Topic t) {
        adapter = topicDownloadAdapter;
        topic = t;
    }

    @Override
    public void onViewToggled(View v, boolean on) {
        String cids = PrefsUtil.getExcludeCids();
        if (on) {
            if (!StringUtil.isNull(cids) && StringUtil.containsId(cids, topic.cid)) {
                PrefsUtil.saveExcludeCids(StringUtil.removeId(cids, topic.cid));
            }
        } else {
            // With nothing stored, cid "x" switched off saves "x;". With "a;" stored, it saves
            // "a;x;".
            if (StringUtil.isNull(cids)) {
                PrefsUtil.saveExcludeCids(topic.cid+";");
            }else {
                PrefsUtil.saveExcludeCids(cids+topic.cid+";");
            }
        }
    }

}
