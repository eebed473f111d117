/*
 * Callback for a chosen topic together with its list, and for a topic being unliked.
 */
package unnamed;

import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

public interface TopicSelectListener {

    public void onTopicSelected(Topic topic, List<Topic> topics);

    public void onTopicUnliked();
}
