/*
 * Runs a GET request that fills TopicSearchResultActivity's topic list. It either searches topics
 * by keyword or, when a parent topic is set, pages through that parent's hot topics. It reads and
 * writes the activity's keyword, parent topic, stored TopicContent, adapter, list view and status
 * views through static accessors. onPreExecute resets the screen for a first load, generalUrl
 * builds the address, and onPostExecute parses the JSON and updates the rows, footer, status and
 * analytics.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchResultActivity;

public class TopicSearchTask extends GetRequest {
	final TopicSearchResultActivity activity;
	// 2: 首次加载, 3: 加载更多
    private int requestType;

    public TopicSearchTask(TopicSearchResultActivity activity, int type, TopicSearchTaskAccess access) {
        this(activity, type);
    }

    private TopicSearchTask(TopicSearchResultActivity activity, int type) {
        this.activity = activity;
        requestType = type;
    }

	@Override
	protected String generalUrl() {
		ApiParamBuilder builder = new ApiParamBuilder();
		String url = "";
		// Without a parent topic the request is a keyword search with q. With one, it asks for 20
		// hot topics under the parent's cid.
		if (TopicSearchResultActivity.getParentTopic(activity) == null) {
			builder.addParam("q", TopicSearchResultActivity.getKeyword(activity));
			url = ApiUrls.buildUrl(builder.getParams(), "http://site.example/v3/search/st.json");
		} else {
			// Load more starts at the last_pos of the content stored by the previous response.
			// Without stored content, the start parameter is left out.
			if (requestType == 3) {
				if(TopicSearchResultActivity.getTopicContent(activity) != null)
					builder.addParam("start", TopicSearchResultActivity.getTopicContent(activity).last_pos);
			}
			builder.addParam("size", 20);
			builder.addParam("parent", TopicSearchResultActivity.getParentTopic(activity).cid);
			url = ApiUrls.buildUrl(builder.getParams(), "http://site.example/v3/topic/hotTopics.json");
		}
		return url;
	}

	@Override
	protected void onPreExecute() {
		// 主题搜索
		if (requestType == 2) {
			// A first load discards the stored content. The search event logs the keyword, or the
			// parent's name when the keyword is empty.
			TopicSearchResultActivity.setTopicContent(activity, null);
			Analytics.getInstance().event("search",
					"kw:" + (TextUtils.isEmpty(TopicSearchResultActivity.getKeyword(activity)) ? TopicSearchResultActivity.getParentTopic(activity).name : TopicSearchResultActivity.getKeyword(activity)),
					"refer:" + TopicSearchResultActivity.getSearchRefer(activity), "pos:" + TopicSearchResultActivity.getSearchPos(activity),
					"type:t", "rseq:" + activity.getReferSeq());
		}
		
		if (TopicSearchResultActivity.getSearchHintView(activity) != null) {
			TopicSearchResultActivity.getSearchHintView(activity).setVisibility(View.GONE);
		}
		// On a first load, existing rows are cleared at once. Only an already empty list shows the
		// loading status.
		if (requestType == 2) {
			if (TopicSearchResultActivity.getTopicAdapter(activity).getCount() > 0) {
				TopicSearchResultActivity.getTopicAdapter(activity).clearItems();
				TopicSearchResultActivity.getTopicAdapter(activity).notifyDataSetChanged();
			} else {
				TopicSearchResultActivity.getLoadStatusView(activity).setStatus(LoadState.STATUS_LOADING, activity.getRefer());
			}
		}
	}

	@Override
	protected void onPostExecute(int status, String result) {
		// A first load clears the adapter again before adding, so its results replace the list,
		// while load more appends.
		if(requestType == 2) {
			TopicSearchResultActivity.getLoadStatusView(activity).setStatus(LoadState.STATUS_COMPLETION, activity.getRefer());
			TopicSearchResultActivity.getListView(activity).refreshComplete();
			if (TopicSearchResultActivity.getTopicAdapter(activity) != null) {
				TopicSearchResultActivity.getTopicAdapter(activity).clearItems();
				TopicSearchResultActivity.getTopicAdapter(activity).notifyDataSetChanged();
			}
		}
		if (requestType == 3) {
			TopicSearchResultActivity.getListView(activity).loadMoreComplete();
		}
		TopicContent parsed = JsonUtil.fromJson(result, TopicContent.class);
		// A null parse on load more hides the footer and returns before the stored content is
		// replaced, so the earlier last_pos is kept.
		if (parsed == null && requestType == 3) {
			TopicSearchResultActivity.getListView(activity).setHideFooter();
			return;
		}
		TopicSearchResultActivity.setTopicContent(activity, parsed);
		
		// Success needs parsed content with a non-empty topics list. Anything else goes to the
		// failure branch.
		if (TopicSearchResultActivity.getTopicContent(activity) != null && !CommonUtil.isEmpty(TopicSearchResultActivity.getTopicContent(activity).topics)) {
			// 结果中没有子主题时显示关注全部
			if (requestType == 2) {
				// One topic with hasChildren is enough to end the loop and leave the action button
				// untouched.
				boolean hasSubTopics = false;
                for (Topic topic : TopicSearchResultActivity.getTopicContent(activity).topics) {
                    if (topic.hasChildren) {
                        hasSubTopics = true;
                        break;
                    }
                }
				if (!hasSubTopics) {
					activity.titleBar.actionButton.setText("关注全部");
					activity.titleBar.actionButton.setVisibility(View.VISIBLE);
				}
			}
            TopicSearchResultActivity.getTopicAdapter(activity).addItems(TopicSearchResultActivity.getTopicContent(activity).topics);
            // For example, a first load of 8 topics leaves the footer as it was, while 12 topics
            // show it.
            if (TopicSearchResultActivity.getTopicAdapter(activity).getCount() >= 10) {
            	TopicSearchResultActivity.getListView(activity).setShowFooter();
            }
			if (requestType == 2) {
				Analytics.getInstance().event("sr",
						"kw:" + (TextUtils.isEmpty(TopicSearchResultActivity.getKeyword(activity)) ? TopicSearchResultActivity.getParentTopic(activity).name : TopicSearchResultActivity.getKeyword(activity)),
						"r:" + TopicSearchResultActivity.getTopicContent(activity).topics.size(), "type:t",
						"rseq:" + activity.getReferSeq());
			}
		} else {
			// 主题搜索请求失败时
			if (requestType == 2) {
				// The data-error status is set only when browsing a parent. A keyword search just
				// ends with an empty list.
				if (TopicSearchResultActivity.getParentTopic(activity) != null) {
					TopicSearchResultActivity.getLoadStatusView(activity).setStatus(LoadState.STATUS_DATA_ERROR, activity.getRefer());
				}
				TopicSearchResultActivity.getTopicAdapter(activity).clearItems();
			}
			
			// 无数据时隐藏加载更多
			if (TopicSearchResultActivity.getParentTopic(activity) != null)
				TopicSearchResultActivity.getListView(activity).setHideFooter();
		}
		// Notifying here covers every path that reaches this line, since addItems and clearItems
		// do not notify.
		TopicSearchResultActivity.getTopicAdapter(activity).notifyDataSetChanged();
		// The search hint is rebound with the keyword and current rows only for keyword searches.
		if (!StringUtil.isNull(TopicSearchResultActivity.getKeyword(activity))) {
			if (TopicSearchResultActivity.getSearchHintView(activity) != null) {
				TopicSearchResultActivity.getSearchHintView(activity).bind(TopicSearchResultActivity.getKeyword(activity), TopicSearchResultActivity.getTopicAdapter(activity).getItems());
			}
		}
	}
}
