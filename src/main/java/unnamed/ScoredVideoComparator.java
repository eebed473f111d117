/*
 * Orders by score descending, then by title ascending. Entries with equal score and title compare
 * as 0, so a TreeMap keeps only one.
 */
package unnamed;

import java.util.Comparator;

final class ScoredVideoComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareScored((ScoredVideo) o1, (ScoredVideo) o2);
    }

    public int compareScored(ScoredVideo o1, ScoredVideo o2) {
        return o2.score > o1.score ? 1 : (o2.score < o1.score ? -1 : o1.video.title.compareTo(o2.video.title));
    }
}
