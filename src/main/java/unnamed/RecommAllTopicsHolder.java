/*
 * Builds a full-width, centred button row labelled with the app's "all" string that opens topic
 * search for the recommended-topics card. Callers place it through getButton.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchActivity;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommTopicsForNewUserView;

public class RecommAllTopicsHolder implements View.OnClickListener
{
	final CardRecommTopicsForNewUserView cardView;
	private TextView allButton;

	/**
	 * Replaces the default text set in the constructor.
	 */
	public void setLabel(String label)
	{
		allButton.setText(label);
	}

	public RecommAllTopicsHolder(CardRecommTopicsForNewUserView view)
	{
		cardView = view;
		// A width of -1 fills the parent; the height is 45dp converted to pixels for the current
		// screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ScreenUtil.dip2px(view.activity, 45.0F));
		allButton = new TextView(view.activity);
		allButton.setText(R.string.app_all);
		allButton.setGravity(17);
		allButton.setTextColor(view.activity.getResources().getColor(R.color.text_color_back));
		allButton.setTextSize(2, 16.0F);
		allButton.setLayoutParams(params);
		allButton.setOnClickListener(this);
	}

	public TextView getButton()
	{
		return allButton;
	}

	public void onClick(View view)
	{
		// The card's referrer is passed along so the search screen knows where it was opened from.
		TopicSearchActivity.start(cardView.activity, cardView.getReferrer());
	}
}
