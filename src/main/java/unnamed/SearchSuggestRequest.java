/*
 * GET request that fetches keyword suggestions for a search title view and merges them into one of
 * its two suggestion adapters. setKeyword must be called before the URL is built, and without a
 * keyword generalUrl returns an empty URL. On completion, onPostExecute parses the body into a map
 * of string lists and turns the "suggestion" list into SearchHistory or SearchTopicHistory
 * objects, depending on the view's search type. It then drops entries whose keyword the adapter
 * already holds, appends the rest, and finally shows or hides the suggestion panel.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchSuggestRequest extends GetRequest {

    final SearchTitleView titleView;
    /**
     * Query text set by setKeyword and read by generalUrl; null or empty means no URL is built.
     */
    private String keyword;

    private SearchSuggestRequest(SearchTitleView searchtitleview)
    {
        titleView = searchtitleview;
    }

    public SearchSuggestRequest(SearchTitleView searchtitleview, SearchTitleListener listener)
    {
        this(searchtitleview);
    }

    public void setKeyword(String s)
    {
        keyword = s;
    }

    protected void onPostExecute(int i, String s)
    {
    	//数据解析成联想词
        Map map = JsonUtil.fromJson(s, (new SearchSuggestTypeToken(this)).getType());
        // A null map skips merging but still runs the visibility logic below.
        if (map != null)
        {
            // Search type 1 selects the video suggestion adapter; any other type uses the topic
            // adapter.
            if (SearchTitleView.getSearchType(titleView) == 1)
            {
            	//转换成SearchHistory
                List list = toSearchHistories((List)map.get("suggestion"));
                //合并视频联想词
                mergeSearchHistories(titleView.videoSuggestAdapter.getItems(), list);
                // The merge mutates the list returned by getItems() in place, so the adapter must
                // be notified afterwards.
                titleView.videoSuggestAdapter.notifyDataSetChanged();
            } else
            {
                List list1 = toTopicHistories((List)map.get("suggestion"));
                mergeTopicHistories(titleView.topicSuggestAdapter.getItems(), list1);
                titleView.topicSuggestAdapter.notifyDataSetChanged();
            }
        }
        // The panel is made visible and then hidden again if suggestions are switched off or the
        // chosen adapter ended up empty, so it stays visible only when there is something to list.
        titleView.suggestLayout.setVisibility(View.VISIBLE);
        if (!SearchTitleView.isShowSuggest(titleView))
        {
            titleView.suggestLayout.setVisibility(View.GONE);
        } else
        if (SearchTitleView.getSearchType(titleView) == 1)
        {
            if (CommonUtil.isEmpty(titleView.videoSuggestAdapter.getItems()))
            {
                titleView.suggestLayout.setVisibility(View.GONE);
            }
        } else
        if (CommonUtil.isEmpty(titleView.topicSuggestAdapter.getItems()))
        {
            titleView.suggestLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each keyword in a SearchTopicHistory in order; a null input returns null, which the
     * merge treats as nothing to add.
     */
    private List<SearchTopicHistory> toTopicHistories(List<String> list)
    {
        List list1;
        if (list == null)
        {
            list1 = null;
        } else
        {
            list1 = new ArrayList();
            String s;
            // The update clause adds the entry after the body has assigned s, so each element is
            // converted once.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); list1.add(new SearchTopicHistory(s)))
            {
                s = (String)iterator.next();
            }

        }
        return list1;
    }

    /**
     * For each existing item, removes the first incoming entry with the same keyword, then appends
     * what remains. Example: existing [a, b] and incoming [b, c, b] remove the first b and append
     * [c, b], giving [a, b, c, b]. Incoming keywords must be non-null because equals is called on
     * them.
     */
    private void mergeTopicHistories(List<SearchTopicHistory> list, List<SearchTopicHistory> list1)
    {
        if (list != null && list1 != null)
        {
            int i = 0;
            do
            {
                // Appending only after the scan ends keeps the loop from visiting the new entries.
                if (i >= list.size())
                {
                    list.addAll(list1);
                    break;
                }
                SearchTopicHistory searchtopichistory = (SearchTopicHistory)list.get(i);
                int j = 0;
                do
                {
                    if (j >= list1.size())
                    {
                        break;
                    }
                    if (((SearchTopicHistory)list1.get(j)).keyword.equals(searchtopichistory.keyword))
                    {
                        // Breaking after the removal stops the inner scan, so the shifted indices
                        // are never read, and at most one duplicate is dropped per existing item.
                        list1.remove(j);
                        break;
                    }
                    j++;
                } while (true);
                i++;
            } while (true);
        }
    }

    /**
     * Same conversion as toTopicHistories, but producing SearchHistory entries for the video
     * adapter.
     */
    private List<SearchHistory> toSearchHistories(List<String> list)
    {
        List list1;
        if (list == null)
        {
            list1 = null;
        } else
        {
            list1 = new ArrayList();
            String s;
            for (Iterator iterator = list.iterator(); iterator.hasNext(); list1.add(new SearchHistory(s)))
            {
                s = (String)iterator.next();
            }

        }
        return list1;
    }

    /**
     * Same removal and append as mergeTopicHistories, for SearchHistory; keyword matching is exact
     * and case-sensitive.
     */
    private void mergeSearchHistories(List<SearchHistory> list, List<SearchHistory> list1)
    {
        if (list != null && list1 != null)
        {
            int i = 0;
            do
            {
                if (i >= list.size())
                {
                    list.addAll(list1);
                    break;
                }
                SearchHistory searchhistory = (SearchHistory)list.get(i);
                //如果联想词在历史记录里面有，则把联想词删除掉，
                int j = 0;
                do
                {
                    if (j >= list1.size())
                    {
                        break;
                    }
                    if (((SearchHistory)list1.get(j)).keyword.equals(searchhistory.keyword))
                    {
                        list1.remove(j);
                        break;
                    }
                    j++;
                } while (true);
                i++;
            } while (true);
        }
    }

    /**
     * Builds the request URL with q set to the keyword and size fixed at 10, and returns an empty
     * URL when no keyword is set.
     */
    protected String generalUrl()
    {
        String s = "";
        if (!TextUtils.isEmpty(keyword))
        {
        	//搜索接口关键词查询，拼接url，
            ApiParamBuilder apiparambuilder = new ApiParamBuilder();
            apiparambuilder.addParam("q", keyword);
            apiparambuilder.addParam("size", 10);
            s = ApiUrls.buildUrl(apiparambuilder.getParams(), "http://video.example/v3/search/ss.json");
        }
        return s;
    }
}
