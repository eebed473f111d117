/*
 * Builds a full-width, centred button row for a search-home card that switches the search results
 * screen to tab 1. Callers place it through getButton and give it text with setLabel, since the
 * constructor sets none.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.ui.SearchResultActivity;
import com.belvilor.android.vertical_zhongchao.ui.card.CardSearchHomePlView;

public class SearchHomeHolder implements View.OnClickListener
{
	final CardSearchHomePlView cardView;
	private TextView button;

	public void setLabel(String label)
	{
		button.setText(label);
	}

	public SearchHomeHolder(CardSearchHomePlView view)
	{
		cardView = view;
		// A width of -1 fills the parent; the height is 45dp converted to pixels for the current
		// screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ScreenUtil.dip2px(view.activity, 45.0F));
		button = new TextView(view.activity);
		button.setGravity(17);
		button.setTextColor(view.activity.getResources().getColor(R.color.text_color_back));
		button.setTextSize(2, 16.0F);
		button.setLayoutParams(params);
		button.setOnClickListener(this);
	}

	public TextView getButton()
	{
		return button;
	}

	public void onClick(View view)
	{
		// Only clicks on this holder's own button are handled; clicks from any other view are
		// ignored.
		if (button == view)
		{
			// The app-wide tag is set to the card's referrer before the tab switch, so the newly
			// selected tab can read it. The card's activity must be a SearchResultActivity or the
			// cast fails.
			WaquApplication.getApp().appTag = cardView.getReferrer();
			((SearchResultActivity) cardView.activity).selectTab(1);
		}
	}
}
