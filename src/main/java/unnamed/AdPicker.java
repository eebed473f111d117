package unnamed;

import com.belvilor.android.framework.store.model.Advertisement;

import java.util.List;

/**
 * 从广告表中挑选要展示的广告
 */
public class AdPicker {

    /**
     * 挑选某种广告（info / pre / pause）中排序最前的一个
     */
    public static Advertisement pickAd(List<Advertisement> ads, String adType) {
        Advertisement picked = null;
        for (Advertisement ad : ads) {
            if (adType.equals(ad.ad_type) && (picked == null || ad.seq < picked.seq)) {
                picked = ad;
            }
        }
        return picked;
    }

    /**
     * 挑选某种广告中指定展示形式（of）的一个
     */
    public static Advertisement pickAdOfType(List<Advertisement> ads, String adType, int of) {
        Advertisement picked = null;
        for (Advertisement ad : ads) {
            if (ad.of == of && adType.equals(ad.ad_type) && (picked == null || ad.seq < picked.seq)) {
                picked = ad;
            }
        }
        return picked;
    }
}
