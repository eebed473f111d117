/*
 * Lists search-history keywords for a SearchTitleView, one inflated row per item with the delete
 * icon always hidden.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchTitleView;

public class SearchTitleAdapter extends ItemListAdapter<SearchHistory> {
    private final SearchTitleView view;

    public SearchTitleAdapter(SearchTitleView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public Object getItem(int positioin) {
        // Returns the SearchHistory at that position through getHistory, so an empty list gives
        // null.
        return getHistory(positioin);
    }

    public SearchHistory getHistory(int position) {
        // Returns null for an empty or missing list. Otherwise it indexes directly, so the
        // position must be inside the list.
        return CommonUtil.isEmpty(items) ? null : items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        View found = inflater.inflate(R.layout.list_item_search_history, null);
        TextView keyView = (TextView) found.findViewById(R.id.tv_history_keyword);
        View imgDelView = found.findViewById(R.id.img_delete);

        // This list never offers deletion, so the icon is hidden on every row.
        imgDelView.setVisibility(View.GONE);

        SearchHistory history = getHistory(position);
        // A null history, as with an empty list, leaves the row with the layout's default text.
        if (history != null) {
            keyView.setText(history.keyword);
        }
        return found;
    }
}
