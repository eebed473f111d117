/*
 * Callback told which PlayList the user selected.
 */
package unnamed;

import com.belvilor.android.framework.store.model.PlayList;

public interface PlayListSelectListener {
    public void onPlayListSelected(PlayList playList);
}
