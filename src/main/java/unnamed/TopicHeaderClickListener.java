/*
 * Handles a tap on the recommended-topics header by asking the host activity to hide those topics.
 * The activity is found by checking the view's context against four activity types.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.SearchResultActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchResultActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.HorizontalScrollTopicsView;

public class TopicHeaderClickListener implements OnClickListener {

    final HorizontalScrollTopicsView view;

    public TopicHeaderClickListener(HorizontalScrollTopicsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The first matching type wins, and any other context does nothing. SearchResultActivity
        // uses hideRecommendedTopics, while the other three use hideRecomTopics.
        if (view.getContext() instanceof PlayActivity) {
            ((PlayActivity) view.getContext()).hideRecomTopics();
        } else if (view.getContext() instanceof SearchResultActivity) {
            ((SearchResultActivity) view.getContext()).hideRecommendedTopics();
        } else if (view.getContext() instanceof TopicSearchResultActivity) {
            ((TopicSearchResultActivity) view.getContext()).hideRecomTopics();
        } else if (view.getContext() instanceof TopicHomeActivity) {
            ((TopicHomeActivity) view.getContext()).hideRecomTopics();
        }
    }
}
