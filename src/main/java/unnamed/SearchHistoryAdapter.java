/*
 * Shows search-history entries two per row: row p holds items 2p and 2p+1. Each cell gets click
 * and delete listener objects that report to this adapter's listener field at click time. getCount
 * turns the item count into a row count, capped at two rows while the SearchHistoryView is
 * collapsed. Every getView call inflates a new row and binds both cells.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchHistoryView;

public class SearchHistoryAdapter extends ItemListAdapter<SearchHistory> {
    private final SearchHistoryView view;
    /**
     * Package-private so the cell listener classes can read it when clicked; while null, taps and
     * deletes do nothing.
     */
    HistoryActionListener listener;

    public SearchHistoryAdapter(SearchHistoryView view, Context context) {
        super(context);
        this.view = view;
    }

    public void setListener(HistoryActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        int itemCount = getItems().size();

        // When expanded, every item gets a cell.
        if (SearchHistoryView.isExpanded(view)) {
            return countRows(itemCount);
        } else {
            // When collapsed, more than four items shows only two rows (four items), so 7 items
            // give 2 rows. Four or fewer use the normal count, so 3 items give 2 rows.
            return itemCount > 4 ? 2 : countRows(itemCount);
        }
    }

    private int countRows(int itemCount) {
        // Rounds up so an odd item gets its own row: 5 items give 3 rows, 4 give 2, and 0 give 0.
        return itemCount % 2 == 0 ? itemCount / 2 : (itemCount / 2 + 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View layout = LayoutInflater.from(view.getContext()).inflate(R.layout.include_item_search_history, null);
        RelativeLayout firstContainer = (RelativeLayout) layout.findViewById(R.id.rlayout_first_container);
        TextView tvFirstHistory = (TextView) layout.findViewById(R.id.tv_first_history);
        ImageButton btnFirstDel = (ImageButton) layout.findViewById(R.id.btn_first_del);

        RelativeLayout secondContainer = (RelativeLayout) layout.findViewById(R.id.rlayout_second_container);
        TextView tvSecondHistory = (TextView) layout.findViewById(R.id.tv_second_history);
        ImageButton btnSecondDel = (ImageButton) layout.findViewById(R.id.btn_second_del);

        bindFirst(position, firstContainer, tvFirstHistory, btnFirstDel);
        bindSecond(position, secondContainer, tvSecondHistory, btnSecondDel);
        return layout;
    }

    private void bindFirst(int position, RelativeLayout firstContainer, TextView tvFirstHistory, ImageButton btnFirstDel) {
        // The left item always exists, because the row count is rounded up: the last row p still
        // has 2p below the size.
        final SearchHistory firstItem = getItems().get(position * 2);

        // Set to VISIBLE explicitly, so the cell shows whatever visibility the layout starts with.
        firstContainer.setVisibility(View.VISIBLE);
        tvFirstHistory.setText(firstItem.keyword);
        firstContainer.setOnClickListener(new FirstHistoryClickListener(this, position, firstItem));
        btnFirstDel.setOnClickListener(new FirstHistoryDeleteListener(this, firstItem));
    }

    private void bindSecond(int position, RelativeLayout secondContainer, TextView tvSecondHistory, ImageButton btnSecondDel) {
        // The right item is bound only if it exists. With 5 items, row 2 would need index 5, so
        // its cell is hidden.
        if (position * 2 + 1 < getItems().size()) {
            final SearchHistory secondItem = getItems().get(position * 2 + 1);
            secondContainer.setVisibility(View.VISIBLE);
            tvSecondHistory.setText(secondItem.keyword);
            secondContainer.setOnClickListener(new SecondHistoryClickListener(this, position, secondItem));
            btnSecondDel.setOnClickListener(new SecondHistoryDeleteListener(this, secondItem));
        } else {
            // INVISIBLE keeps the empty cell's space in the layout, unlike GONE.
            secondContainer.setVisibility(View.INVISIBLE);
        }
    }
}
