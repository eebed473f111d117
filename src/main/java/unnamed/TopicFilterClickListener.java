/*
 * Click listener that closes a topic filter fragment's topic selector through hideTopicSelector,
 * no matter which view was clicked.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseTopicFilterFragment;

public class TopicFilterClickListener implements android.view.View.OnClickListener
{

    final BaseTopicFilterFragment fragment;

    public TopicFilterClickListener(BaseTopicFilterFragment basetopicfilterfragment)
    {
        fragment = basetopicfilterfragment;
    }

    public void onClick(View view)
    {
        fragment.hideTopicSelector();
    }
}
