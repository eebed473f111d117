/*
 * Callback for a chosen video with its position, and for a refresh.
 */
package unnamed;

import com.belvilor.android.framework.store.model.Video;

public interface VideoSelectListener {

    public void onVideoSelected(Video video, int position);

    public void onRefresh();
}
