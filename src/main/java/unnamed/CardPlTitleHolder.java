/*
 * Builds a full-width, centred title row for a video card and turns taps on it into a click on one
 * of the card's own views. Callers place the row through getTitleView and may set its text with
 * setLabel.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.card.CardPlVideoView;

public class CardPlTitleHolder implements View.OnClickListener
{
	final CardPlVideoView cardView;
	private TextView titleView;

	public void setLabel(String label)
	{
		titleView.setText(label);
	}

	public CardPlTitleHolder(CardPlVideoView view)
	{
		cardView = view;
		// A width of -1 makes the row fill its parent; the height is 45dp converted to pixels for
		// the current screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ScreenUtil.dip2px(view.getContext(), 45.0F));
		titleView = new TextView(view.getContext());
		titleView.setGravity(17);
		titleView.setTextColor(view.getResources().getColor(R.color.text_color_back));
		titleView.setTextSize(2, 16.0F);
		titleView.setLayoutParams(params);
		titleView.setOnClickListener(this);
	}

	public TextView getTitleView()
	{
		return titleView;
	}

	public void onClick(View view)
	{
		// The topic view is tagged with source position 1 before the click is forwarded, so
		// whichever view handles it sees that position.
		cardView.getTopicView().setSourcePos(1);
		// callOnClick exists only from API 15, so older devices fall back to performClick. A ct of
		// "tcsc" routes the tap to the topic view, and any other value routes it to the title
		// layout.
		if (Build.VERSION.SDK_INT < 15)
			if ("tcsc".equals(cardView.card.ct))
				cardView.getTopicView().performClick();
			else
				cardView.getTitleLayout().performClick();
		else if ("tcsc".equals(cardView.card.ct))
			cardView.getTopicView().callOnClick();
		else
			cardView.getTitleLayout().callOnClick();

	}
}
