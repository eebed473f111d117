/*
 * Builds the tab row of a HorizontalScrollPageView from a list of page titles. The tab whose index
 * equals the view's selectedIndex is shown as selected.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.HorizontalScrollPageView;

public class PageTabAdapter extends ItemListAdapter<String> {

    final HorizontalScrollPageView pageView;

    public PageTabAdapter(HorizontalScrollPageView pageView, Context context) {
        super(context);
        this.pageView = pageView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new view is inflated on every call, and the recycled view argument is not reused.
        View tabView = LayoutInflater.from(pageView.getContext()).inflate(
                R.layout.list_item_page, null);
        TextView tv = (TextView) tabView.findViewById(R.id.tv_page);
        tv.setText((String) getItem(i));
        // The selected tab gets the selected state and white text; every other tab gets gray text.
        tv.setSelected(pageView.selectedIndex == i);
        if (pageView.selectedIndex == i) {
            tv.setTextColor(pageView.getResources().getColor(R.color.white));
        } else {
            tv.setTextColor(pageView.getResources().getColor(R.color.text_color_gray));
        }
        // Each tab gets a listener that carries its own index.
        tv.setOnClickListener(new PageTabClickListener(this, i));
        return tabView;
    }

}
