/*
 * Runs a search for any editor action in the search field, whatever its action id. It reads the
 * keyword from the title view's input and passes it with 1 to performSearch. It returns true so
 * the action counts as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.SearchResultActivity;

public class SearchSubmitListener implements TextView.OnEditorActionListener
{
	final SearchResultActivity activity;

	public SearchSubmitListener(SearchResultActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		String keyword = SearchResultActivity.getTitleView(activity).searchInput.getText()
				.toString();
		SearchResultActivity.performSearch(activity, keyword, 1);
		return true;
	}

}
