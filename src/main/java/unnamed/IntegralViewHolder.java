/*
 * Caches one points row's three text views so a recycled row skips findViewById.
 */
package unnamed;

import android.widget.TextView;

class IntegralViewHolder {
    final IntegralRecordAdapter adapter;
    TextView dateView;
    TextView descView;
    TextView integralView;

    IntegralViewHolder(IntegralRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
