/*
 * Posted by PlaylistHandler after it jumps the list to a row. It loads the next page only if the
 * list is then at its bottom.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.PlaylistView;

class ScrollToTabRunnable implements Runnable 
{
private final PlaylistHandler owner;

ScrollToTabRunnable(PlaylistHandler owner) {
	this.owner = owner;
}
@Override
public void run() {
	if (PlaylistView.getListView(owner.view).isAtBottom()) {
		owner.view.loadMore();
	}
}
}
