/*
 * Caches one invite row's five text views and its progress view so a recycled row skips
 * findViewById.
 */
package unnamed;

import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.ProgressCircleView;

class InviteRecordViewHolder {
    final InviteRecordAdapter adapter;
    TextView dateView;
    TextView descView;
    TextView integralView;
    TextView relationView;
    TextView friendshipView;
    ProgressCircleView progressView;

    InviteRecordViewHolder(InviteRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
