/*
 * Keeps a SearchTitleView's clear button and optional placeholder in step with the search text,
 * and runs a search after each edit unless searches are paused once.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchTitleView;

public class SearchTextWatcher implements TextWatcher 
{
private final SearchTitleView view;

public SearchTextWatcher(SearchTitleView view) {
	this.view = view;
}
@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {
}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {

}

@Override
public void afterTextChanged(Editable s) {
	// Non-empty text shows the clear button and hides the placeholder; empty text does the
	// reverse.
	if (s.length() > 0) {
		SearchTitleView.getClearButton(view).setVisibility(View.VISIBLE);
		// The placeholder is touched only when the view has one.
		if (view.hasPlaceholder) {
			view.placeholderView.setVisibility(View.GONE);
		}
	} else {
		SearchTitleView.getClearButton(view).setVisibility(View.GONE);
		if (view.hasPlaceholder) {
			view.placeholderView.setVisibility(View.VISIBLE);
		}
	}

	// The suggesting flag skips exactly one search. When it is false, this edit runs no search and
	// sets it back to true, so the next edit searches.
	if (SearchTitleView.isSuggesting(view)) {
		SearchTitleView.search(view, s.toString());
	} else {
		SearchTitleView.setSuggesting(view, true);
	}
}
}
