/*
 * WebView download callback for a feedback fragment: instead of downloading inside the WebView, it
 * hands the URL to the system in an ACTION_VIEW intent started from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.ui.fragments.FeedbackCommonFragment;

public class FeedbackDownloadListener
    implements DownloadListener
{

    final FeedbackCommonFragment fragment;

    public FeedbackDownloadListener(FeedbackCommonFragment feedbackcommonfragment)
    {
        fragment = feedbackcommonfragment;
    }

    public void onDownloadStart(String s, String s1, String s2, String s3, long l)
    {
        try
        {
            // Only the URL argument is used; the user agent, content disposition, MIME type and
            // length are ignored.
            Uri uri = Uri.parse(s);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            fragment.startActivity(intent);
        }
        catch (Exception exception)
        {
            // Any failure, such as no activity able to handle the URI, is logged and swallowed so
            // the WebView carries on.
            LogUtil.e(exception);
        }
    }
}
