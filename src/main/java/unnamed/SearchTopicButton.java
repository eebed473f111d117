/*
 * Builds and owns the "show all" label under a search card's topic list. A tap makes the topic
 * adapter show every topic, refreshes the card and logs a button-click event.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.card.CardSearchHomeTopicView;

public class SearchTopicButton implements OnClickListener {

    private TextView label;

    final CardSearchHomeTopicView cardView;

    public void setLabelText(String label) {
        // label is created in the constructor, so it is non-null here.
        this.label.setText(label);
    }

    public SearchTopicButton(CardSearchHomeTopicView cardView) {
        this.cardView = cardView;
        // The label fills the parent's width and is 45 dp tall, converted to pixels for the card's
        // context.
        LinearLayout.LayoutParams topicLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(
                cardView.context, 45));
        label = new TextView(cardView.context);
        // label's params
        label.setGravity(Gravity.CENTER);
        label.setTextColor(cardView.context.getResources().getColor(
                R.color.text_color_back));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setLayoutParams(topicLayoutParams);
        // This object is its own click listener, so onClick below handles taps on the label.
        label.setOnClickListener(this);
    }

    public TextView getLabel() {
        return label;
    }

    @Override
    public void onClick(View v) {
        // Only taps on the label are handled; any other view passed in is ignored.
        if (label == v) {
            CardSearchHomeTopicView.getTopicAdapter(cardView).setShowAll(true);
            CardSearchHomeTopicView.refreshTopics(cardView);
            String directFrom = cardView.getRefer();
            // type:open_t: the button below the topics was clicked
            Analytics.getInstance().event("btncli", "refer:" + directFrom,
                    "type:open_t");
        }
    }

}
