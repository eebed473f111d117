package unnamed;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.dao.AdvertisementDao;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.content.AdContent;
import com.belvilor.android.vertical_zhongchao.content.PlayAdContent;

import java.util.List;

/**
 * 广告配置：信息流广告间隔、广告开关，以及从广告接口同步广告表
 */
public class AdConfig {

    /** 信息流中每隔多少条插入一条广告 */
    private static final int AD_INTERVAL = 5;

    private static final String PREF_AD_ENABLED = "flag_ad_enabled";

    private static AdConfig instance;

    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    public int getAdInterval() {
        return AD_INTERVAL;
    }

    public boolean isAdEnabled() {
        return PrefsUtil.getBooleanPrefs(PREF_AD_ENABLED, true);
    }

    /**
     * 用户关闭广告后不再同步和展示广告
     */
    public void setAdEnabled(boolean enabled) {
        PrefsUtil.saveBooleanPrefs(PREF_AD_ENABLED, enabled);
    }

    /**
     * 请求广告列表，写入广告表
     */
    public void syncAds(final RequestListener done) {
        if (!isAdEnabled()) {
            done.onComplete(0, null);
            return;
        }
        ServiceManager.getNetworkService().get(ApiUrls.ADS_URL, new RequestListener() {
            @Override
            public void onComplete(int statusCode, String response) {
                PlayAdContent content = statusCode == 200 ? JsonUtil.fromJson(response, PlayAdContent.class) : null;
                if (content != null) {
                    AdvertisementDao dao = DaoManager.getDao(AdvertisementDao.class);
                    dao.deleteAll();
                    saveAds(dao, content.ads, Advertisement.TYPE_ADS_DATA);
                    saveAds(dao, content.flow, Advertisement.TYPE_FLOW_DATA);
                }
                done.onComplete(statusCode, response);
            }
        });
    }

    private void saveAds(AdvertisementDao dao, List<AdContent> ads, String dataType) {
        if (CommonUtil.isEmpty(ads)) {
            return;
        }
        for (int i = 0; i < ads.size(); i++) {
            AdContent c = ads.get(i);
            Advertisement a = new Advertisement(c.adid);
            a.pos = c.pos;
            a.of = c.of;
            a.ratio = c.ratio;
            a.bannerUrl = c.banner;
            a.ad_data_type = dataType;
            a.seq = i;
            a.updateTime = System.currentTimeMillis();
            AdContent.Ad ad = c.info;
            a.ad_type = Advertisement.TYPE_INFO;
            if (ad == null && c.pre != null) {
                ad = c.pre;
                a.ad_type = Advertisement.TYPE_PRE;
            } else if (ad == null) {
                ad = c.pause;
                a.ad_type = Advertisement.TYPE_PAUSE;
            }
            if (ad != null) {
                a.duration = ad.duration;
                a.desc = ad.desc;
                a.image = ad.image;
                a.video = ad.video;
                a.close_desc = ad.close_desc;
                a.download_desc = ad.download_desc;
                a.confirm_bg = ad.confirm_bg;
                a.confirm_icon = ad.confirm_icon;
            }
            AdContent.ClickAction click = c.actions == null ? null : c.actions.click;
            if (click != null && click.openurl != null) {
                a.openUrl = click.openurl.url;
            }
            if (click != null && click.download != null) {
                a.download_url = click.download.url;
                a.download_appname = click.download.appname;
                a.download_pkgname = click.download.pkgname;
            }
            dao.save(a);
        }
    }
}
