/*
 * Caches the four text views of one session row for reuse across rebinding.
 */
package unnamed;

import android.widget.TextView;

class FbSessionViewHolder {

	final FbSessionListAdapter adapter;
	TextView dateView;
	TextView titleView;
	TextView msgInfoView;
	TextView tipSizeView;

	FbSessionViewHolder(FbSessionListAdapter adapter) {
		this.adapter = adapter;
	}
}
