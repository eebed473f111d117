/*
 * Wraps a success flag and one topic aggregate for JSON mapping.
 */
package unnamed;

import com.google.gson.annotations.Expose;

public class TopicAggregateResponse {
    @Expose
    public boolean success;
    @Expose
    public TopicAggregate data;
}
