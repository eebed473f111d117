/*
 * WebViewClient for a feedback fragment that lets the WebView load URLs starting with "http"
 * itself and sends any other URL to an external activity via ACTION_VIEW. For those other URLs it
 * also stops the WebView's own loading and reports the URL as handled.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.ui.fragments.FeedbackCommonFragment;

public class FeedbackWebViewClient extends WebViewClient
{

    final FeedbackCommonFragment fragment;

    private FeedbackWebViewClient(FeedbackCommonFragment feedbackcommonfragment)
    {
        fragment = feedbackcommonfragment;
    }

    public FeedbackWebViewClient(FeedbackCommonFragment feedbackcommonfragment, FeedbackDownloadListener listener)
    {
        this(feedbackcommonfragment);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        boolean flag;
        if (s.startsWith("http"))
        {
            flag = super.shouldOverrideUrlLoading(webview, s);
        } else
        {
            openExternalLink(s);
            // Returning true, together with stopLoading, keeps the WebView on its current page
            // while the external activity opens.
            FeedbackCommonFragment.getWebView(fragment).stopLoading();
            flag = true;
        }
        return flag;
    }

    private void openExternalLink(String s)
    {
        // A missing handler activity or a bad URI is logged rather than thrown, so navigation
        // handling still returns normally.
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(s));
            fragment.startActivity(intent);
        }
        catch (Exception exception)
        {
            LogUtil.e(exception);
        }
    }
}
