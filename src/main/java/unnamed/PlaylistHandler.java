/*
 * Message handler for a PlaylistView. Message 1 moves the tab indicator to a given tab. Message 2
 * jumps the video list to a row and then posts a check that may load more.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.PlaylistView;

public class PlaylistHandler extends Handler 
{
final PlaylistView view;

public PlaylistHandler(PlaylistView view) {
	this.view = view;
}
@Override
public void handleMessage(Message msg) {
switch (msg.what) {
case 1:
	Bundle bundle = msg.getData();
	// Bundle getters return false and 0 when a key is missing, so without extras nothing scrolls.
	boolean needScroll = bundle.getBoolean("needScroll");
	int tabPos = bundle.getInt("tabPos");
	if (needScroll) {
		PlaylistView.getTabIndicator(view).setSelection(tabPos);
	}
	break;
case 2:
	// msg.obj must hold an Integer row index; any other object makes the cast fail.
	PlaylistView.getListView(view).setSelection((int) msg.obj);
	// The bottom check is posted to the list's queue, so it runs after the new selection has been
	// applied.
	PlaylistView.getListView(view).post(new ScrollToTabRunnable(this));
	break;
}
}
}
