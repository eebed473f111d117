/*
 * A click listener whose onClick does nothing; it only keeps a reference to the history card it
 * was built for.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.card.CardHistoryVideoView;

public class NoopClickListener implements View.OnClickListener {

    final  CardHistoryVideoView cardView;

    public NoopClickListener(CardHistoryVideoView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {

    }
}
