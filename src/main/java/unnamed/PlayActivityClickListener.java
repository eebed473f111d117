/*
 * On any click of the view it is attached to, asks the play activity to hide its recommended
 * topics.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class PlayActivityClickListener implements View.OnClickListener 
{        final PlayActivity activity;
    
    public PlayActivityClickListener(PlayActivity activity){ this.activity = activity; } 
    
    @Override
    public void onClick(View v) { activity.hideRecomTopics(); }

}
