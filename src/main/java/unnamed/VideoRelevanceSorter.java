/*
 * Reorders a topic's videos around a main video, and removes duplicates between two lists.
 * sortByTopicRelevance scores each video and reads the videos back from a TreeMap ordered by
 * ScoredVideoComparator, highest score first. Preselected wids get negative scores by position.
 * Videos in the main video's topic get 1. Others take their topic's weight from the main topic's
 * cf JSON, or 0. excludeDuplicates strips from the second list every video whose wid appears in
 * the first. quickSort, partition and parseScore sort "key:value" strings by their numeric part.
 */
package unnamed;

import android.text.TextUtils;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VideoRelevanceSorter {

    /**
     * 解析话题的"cf"字段
     */
    private static Map<String, Object> parseTopicExtras(Topic topic) {
        // An empty cf or a parse failure yields an empty map, so videos from other topics then
        // score 0.0.
        Map<String, Object> extras = new HashMap<>(8);
        if (!TextUtils.isEmpty(topic.cf)) {
            try {
                extras.putAll(StringUtil.parseJSONToHash(topic.cf));
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return extras;
    }

    /**
     * 快速排序，按照冒号后的数值升序排序数组
     */
    private static void quickSort(String sa[], int low, int high) {
        // Sorts sa[low..high] inclusive in ascending parseScore order. Pass 0 and length-1 for a
        // whole array.
        int pos;
        if (low < high) {
            pos = partition(sa, low, high);
            quickSort(sa, low, pos - 1);
            quickSort(sa, pos + 1, high);
        }
    }

    private static int partition(String sa[], int low, int high) {
        // sa[low] is the pivot. Values at least the pivot's end up on its right and values at most
        // its value on its left. The pivot's final index is returned.
        String middleStr = sa[low];
        double middleVal = parseScore(middleStr);
        while (low < high) {
            while (low < high && (parseScore(sa[high]) >= middleVal)) high--;
            sa[low] = sa[high];
            while (low < high && (parseScore(sa[low]) <= middleVal)) low++;
            sa[high] = sa[low];
        }
        sa[low] = middleStr;
        return low;
    }

    /**
     * 取出冒号后的数值部分（去掉最后一个字符）
     */
    private static double parseScore(String relevanceStr) {
        // For example, "k:2.5}" splits to "2.5}" and dropping the last character gives 2.5. A
        // string without a colon throws ArrayIndexOutOfBoundsException.
        String sa[] = relevanceStr.split(":");
        String valStr = sa[1];
        valStr = valStr.substring(0,valStr.length()-1);
        return Double.parseDouble(valStr);
    }

    /**
     * 话题相关度排序
     *
     * @param baseList,     话题视频列表
     * @param mainVideo,    主视频
     * @param preSelectWids 预选播放的视频ID列表
     * @return 排序后的视频列表，出错时返回null
     */
    public static List<Video> sortByTopicRelevance(List<Video> baseList, Video mainVideo, List<String> preSelectWids) {
        // Without a main topic the input list itself is returned unchanged. The normal path
        // instead returns a new list and clears baseList.
        if (mainVideo.getTopic() == null) {
            return baseList;
        }

        List<Video> sortedList = null;
        try {
            // Iteration follows ScoredVideoComparator order. A put whose key compares equal to an
            // existing one (same score and title) replaces that entry's video with the later one.
            Map<ScoredVideo, Video> hash = new TreeMap<>(new ScoredVideoComparator());
            Map<String, Object> topicExtras = parseTopicExtras(mainVideo.getTopic());
            for (Video item : baseList) {
                ScoredVideo sVideo;
                // wid是否存在于预选的视频ID
                if (preSelectWids.contains(item.wid)) {
                    LogUtil.d("------------wid " + item.wid);
                    // 分数-(index+1)，这样，符合预选wid条件的视频排序就按照preSelectWids的顺序
                    sVideo = new ScoredVideo(-(preSelectWids.indexOf(item.wid) + 1), item);
                } else {
                    if (item.getTopic() == null) {
                        sVideo = new ScoredVideo(0, item);
                    } else {
                        if (item.getTopic().cid.equals(mainVideo.getTopic().cid)) {
                            sVideo = new ScoredVideo(1, item);
                        } else {
                            if (topicExtras.keySet().contains(item.getTopic().cid)) {
                                // "cf"字段存在相关的话题相关度信息，取出对应的相关度
                                sVideo = new ScoredVideo((double) topicExtras.get(item.getTopic().cid), item);
                            } else {
                                sVideo = new ScoredVideo(0.0, item);
                            }
                        }
                    }
                }
                hash.put(sVideo, item);
            }
            sortedList = new ArrayList<>(hash.size());
            for (ScoredVideo key : hash.keySet()) {
                sortedList.add(hash.get(key));
            }
            // baseList is cleared after copying, so callers must use the returned list. If
            // anything throws before this point, null is returned and baseList is untouched.
            topicExtras.clear();
            hash.clear();
            baseList.clear();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return sortedList;
    }

    /**
     * 排除列表B中，出现列表A中的wid视频的重复条目
     *
     * @param baseA 结果不需要出现的视频
     * @param baseB 结果只需要的视频
     * @return 剔除掉baseA中相同的条目剩下的
     */
    public static List<Video> excludeDuplicates(List<? extends Video> baseA, List<? extends Video> baseB) {
        List<Video> remain;
        if (CommonUtil.isEmpty(baseB)) {
            // An empty baseB yields Collections.emptyList(), which cannot be modified.
            remain = Collections.emptyList();
        } else {
            if (CommonUtil.isEmpty(baseA)) {
                // baseB must be an ArrayList here, or the cast throws ClassCastException. The
                // caller gets back the same list object.
                remain = (ArrayList<Video>) baseB;
            } else {
                for (int i = 0; i < baseA.size(); i++) {
                    Video v1 = baseA.get(i);
                    for (int j = 0; j < baseB.size(); j++) {
                        Video v2 = baseB.get(j);
                        if (v2.wid.equals(v1.wid)) {
                            // baseB is modified in place. j-- rechecks the element that slid into
                            // index j. For example, B wids [x,x,y] with A [x] leaves [y].
                            baseB.remove(j);
                            j--;
                        }
                    }
                }
                // This branch returns a copy of the shrunk baseB, unlike the empty-baseA branch.
                remain = new ArrayList<>(baseB);
            }
        }
        return remain;
    }
}
