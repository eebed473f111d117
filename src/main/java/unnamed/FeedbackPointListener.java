/*
 * Response handler for a feedback message request that fills the fragment's list from the JSON
 * reply. It first tells the fragment loading has finished, then either shows an error state or
 * parses the body and replaces the adapter items, jumping to the newest entry.
 */
package unnamed;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.vertical_zhongchao.content.FbMessageSessionContent;
import com.belvilor.android.vertical_zhongchao.ui.fragments.FeedbackMyPointFragment;

public class FeedbackPointListener extends RequestListener
{

    final FeedbackMyPointFragment fragment;

    public FeedbackPointListener(FeedbackMyPointFragment feedbackmypointfragment)
    {
        fragment = feedbackmypointfragment;
    }

    public void onComplete(int i, String s)
    {
        FeedbackMyPointFragment.onLoadComplete(fragment);
        // The error status appears only when the code is not 200 and the list is still empty; a
        // failed refresh over existing items falls through to parsing, which leaves the old items
        // unless the body yields a non-empty data list.
        if (i != 200 && FeedbackMyPointFragment.getAdapter(fragment).getCount() == 0)
            FeedbackMyPointFragment.getStatusView(fragment).setStatus(LoadState.STATUS_DATA_ERROR, "pfpoint");
        else
        {
            FbMessageSessionContent fbmessagesessioncontent = JsonUtil.fromJson(s, FbMessageSessionContent.class);
            if (fbmessagesessioncontent != null && !CommonUtil.isEmpty(fbmessagesessioncontent.datas))
            {
                FeedbackMyPointFragment.getAdapter(fragment).setItems(fbmessagesessioncontent.datas);
                FeedbackMyPointFragment.getAdapter(fragment).notifyDataSetChanged();
                // Size minus one selects the last item, e.g. position 4 for 5 items.
                FeedbackMyPointFragment.getListView(fragment).setSelection(-1 + fbmessagesessioncontent.datas.size());
            }
        }
    }
}
