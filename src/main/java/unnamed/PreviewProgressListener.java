/*
 * Forwards preview download progress to one row's control attribute as its load rate. A null
 * attribute makes each update a no-op.
 */
package unnamed;

import com.belvilor.android.framework.download.PreviewDownloader;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.VideoCtrlAttribute;

public class PreviewProgressListener implements PreviewDownloader.OnRreviewDownloadProgress {

    final AutoPlayListView listView;
    final VideoCtrlAttribute attribute;

    public PreviewProgressListener(AutoPlayListView listView, VideoCtrlAttribute attribute) {
        this.listView = listView;
        this.attribute = attribute;
    }

    @Override
    public void onProgress(int progress) {
        if (null != attribute) {
            attribute.setLoadRate(progress);
        }
    }
}
