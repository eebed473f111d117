/*
 * Callback receiving an integer action code together with the topic it concerns.
 */
package unnamed;

import com.belvilor.android.framework.store.model.Topic;

public interface OnTopicActionListener {
    void onTopicAction(int action, Topic topic);
}
