/*
 * List adapter that shows SearchTopicHistory keywords for a search title view, one row per item,
 * with each row's delete icon hidden. Both getItem and getView go through getHistory, which
 * returns null when the adapter has no items.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchTitleView;

public class SearchHistoryAdapter2 extends ItemListAdapter<SearchTopicHistory> {
	final SearchTitleView titleView;

	
	public Object getItem(int position)
	{
	    return getHistory(position);
	}

	
	public SearchHistoryAdapter2(SearchTitleView searchtitleview, Context context)
	{
	    super(context);
	    titleView = searchtitleview;
	}

	public SearchTopicHistory getHistory(int i)
	{
	    Object obj;
	    // Null comes back when CommonUtil reports the list empty; otherwise the index is passed
	    // straight to get with no bounds check.
	    if (CommonUtil.isEmpty(items))
	        obj = null;
	    else
	        obj = (SearchTopicHistory)items.get(i);
	    return ((SearchTopicHistory) (obj));
	}

	
	public View getView(int i, View view, ViewGroup viewgroup)
	{
	    // Each call inflates a new row instead of reusing the passed-in view, so every row starts
	    // from the layout's defaults.
	    view = inflater.inflate(R.layout.list_item_search_history, null);
	    TextView textview = (TextView)view.findViewById(R.id.tv_history_keyword);
	    view.findViewById(R.id.img_delete).setVisibility(View.GONE);
	    SearchTopicHistory searchtopichistory = getHistory(i);
	    // A null history leaves the keyword text at the layout default.
	    if (searchtopichistory != null)
	        textview.setText(searchtopichistory.keyword);
	    return view;
	}

}
