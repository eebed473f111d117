/*
 * Pairs a Video with a relevance score so VideoRelevanceSorter can order videos by using it as a
 * TreeMap key.
 */
package unnamed;

import com.belvilor.android.framework.store.model.Video;

class ScoredVideo {
    public double score;
    public Video video;

    public ScoredVideo(double score, Video video) {
        this.score = score;
        this.video = video;
    }
}
