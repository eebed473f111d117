/*
 * Caches the date, bubble layouts and bubble text views of one history row so that rebinding skips
 * view lookups.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

class FbHistoryViewHolder {

	final FbHistoryAdapter adapter;
	TextView replyDateView;//提交日期
	TextView leftContentView;
	TextView rightContentView;
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;

	FbHistoryViewHolder(FbHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
