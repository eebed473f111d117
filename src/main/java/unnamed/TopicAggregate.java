/*
 * Holds a titled group of topics with a key, the topics and an inviter value, all marked @Expose.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.Topic;

import java.io.Serializable;
import java.util.List;

public class TopicAggregate implements Serializable {
    @Expose
    public String title;
    @Expose
    public String aggKey;
    @Expose
    public List<Topic> topics;
    @Expose
    public String inviter;
}
