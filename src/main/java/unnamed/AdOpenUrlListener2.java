/*
 * Handles a tap on the ad dialog by opening the advert's openUrl with an ACTION_VIEW intent from
 * the banner's host context. The click is then logged under the same event name as the download
 * dialog, but without a package field.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AdBannerView;

/**
 * Click listener of the dialog that opens the ad link.
 */
public class AdOpenUrlListener2 implements OnClickListener {

    final AdBannerView banner;

    public AdOpenUrlListener2(AdBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null or unhandled URL, or no activity able to view it, is only logged; the analytics
        // call below still runs.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(AdBannerView.getAdvert(banner).openUrl));
            AdBannerView.getHostContext(banner).startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        Analytics
                .getInstance()
                .event(
                        "adcli_con",
                        "type:" + AdPlacement.INFO_IMAGE.toString(),
                        "refer:" + AdBannerView.getRefer(banner),
                        "adid:" + AdBannerView.getAdvert(banner).adid,
                        "pos:0");
    }

}
