/*
 * Pairs a topic with an int and counts videos per topic, keyed by cid in the order each topic
 * first appears.
 */
package unnamed;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicPosition {

	public Topic topic;
	public int position;

	public TopicPosition(Topic topic, int position) {
		this.topic = topic;
		this.position = position;
	}

	/**
	 * 按话题数视频：话题cid到话题和它的视频数，按话题首次出现的次序
	 */
	public static Map<String, TopicPosition> countByTopic(List<? extends Video> videos) {
		Map<String, TopicPosition> counts = new LinkedHashMap<String, TopicPosition>();
		for (Video video : videos) {
			Topic topic = video.getTopic();
			if (topic != null) {
				TopicPosition tp = counts.get(topic.cid);
				if (tp == null) {
					counts.put(topic.cid, new TopicPosition(topic, 1));
				} else {
					// Here position holds the running count: topics A, B, A give A=2 and B=1, in
					// the order A, B. Videos without a topic are skipped.
					tp.position++;
				}
			}
		}
		return counts;
	}
}
