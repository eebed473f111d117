/*
 * Toggles a single-video playlist card in the kept-playlist selection: swaps the check image, adds
 * or removes the playlist, then has the activity update its selection state.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.R;

class PlaylistSingleEditListener implements View.OnClickListener {

    final PlaylistSingleVideoCard owner;

    PlaylistSingleEditListener(PlaylistSingleVideoCard owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only installed by refreshEditMode when keptActivity exists, so it is never null on
        // click.
        if(owner.keptActivity.selectedVideos.contains(owner.playlist)) {
            owner.editCheck.setImageResource(R.drawable.ic_unselected);
            owner.keptActivity.selectedVideos.remove(owner.playlist);
        } else {
            owner.editCheck.setImageResource(R.drawable.ic_selected);
            owner.keptActivity.selectedVideos.add(owner.playlist);
        }
        owner.keptActivity.updateSelectionState();
    }
}
