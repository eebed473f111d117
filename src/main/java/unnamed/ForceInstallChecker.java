package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import java.io.File;

import org.json.JSONObject;

public class ForceInstallChecker extends Thread {

    @Override
    public void run() {
        try {
            int maxLocalVersion = getMaxLocalVersion();
            ApiParamBuilder builder = new ApiParamBuilder();
            builder.addParam("version", maxLocalVersion);
            builder.addParam("appV", Application.getInstance().getVersionName());
            builder.addParam("launchCount",
                    PrefsUtil.getIntPrefs("flag_app_launch_count", 0));
            builder.addParam("needTopic", StringUtil.isNull(PrefsUtil.getStringPrefs(
                    "flag_force_default_topic", null)) ? 1 : 0);
            String resJson = ServiceManager.getNetworkService().getSync(
                    ApiUrls.buildUrl(builder.getParams(), "http://server.example/v3/app/forceapp.json"));
            if (TextUtils.isEmpty(resJson)) {
                return;
            }

            JSONObject jo = new JSONObject(resJson);
            int serverVersion = jo.optInt("version");
            if (TextUtils.isEmpty(jo.optString("apkUrl")) || serverVersion == 0) {
                return;
            }

            PrefsUtil.saveStringPrefs("force_install_tag", resJson);
            ForceInstallResponse fir = JsonUtil.fromJson(resJson, ForceInstallResponse.class);
            // 强制推荐的话题内容
            if (fir != null && fir.topic != null) {
                DaoManager.getDao(TopicDao.class).save(fir.topic);
                PrefsUtil.saveStringPrefs("flag_force_default_topic", fir.topic.cid);
            }

            if (NetworkUtil.isWifiAvailable()) {
                // delete the previously downloaded apk.
                deleteApkByVersion(maxLocalVersion);
                // download apk file.
                String fileName = FileDownloader.buildApkFileName(serverVersion);
                FileDownloader.downloadFile(jo.optString("apkUrl"), FileHelper.getAppDir(), fileName);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static boolean hasPendingForceInstall() {
        String resJson = PrefsUtil.getStringPrefs("force_install_tag", "");
        return !TextUtils.isEmpty(resJson) && ApkInstaller.findLatestApkFile() != null;
    }

    public static int getForceInstallDay() {
        int day = 0;
        String resJson = PrefsUtil.getStringPrefs("force_install_tag", "");
        if (TextUtils.isEmpty(resJson)) {
            return day;
        }
        try {
            JSONObject jo = new JSONObject(resJson);
            day = jo.optInt("day");
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return day;
    }

    public static String getForceInstallPkg() {
        String pkg = "";
        String resJson = PrefsUtil.getStringPrefs("force_install_tag", "");
        if (TextUtils.isEmpty(resJson)) {
            return pkg;
        }

        try {
            JSONObject jo = new JSONObject(resJson);
            pkg = jo.optString("pkg");
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return pkg;
    }

    /**
     * 推广包（根据版本号）是否已经安装
     */
    public static boolean isForceInstallPkgInstalled(Context context) {
        String resJson = PrefsUtil.getStringPrefs("force_install_tag", "");
        if (TextUtils.isEmpty(resJson)) {
            return false;
        }

        try {
            JSONObject jo = new JSONObject(resJson);
            String pkg = jo.optString("pkg");
            int serverVersion = jo.optInt("version");
            if (TextUtils.isEmpty(pkg)) {
                return false;
            }
            return ApkInstaller.isPackageVersionAtLeast(context, pkg, serverVersion);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return false;
    }

    public static void launchWithVideo(BaseActivity activity, Video video) {
        String resJson = PrefsUtil.getStringPrefs("force_install_tag", "");
        if (TextUtils.isEmpty(resJson)) {
            return;
        }

        try {
            JSONObject jo = new JSONObject(resJson);
            String pkg = jo.optString("pkg");
            if (!TextUtils.isEmpty(pkg)) {
                Intent intent = new Intent();
                intent.setClassName(pkg, pkg + ".ui.LaunchActivity");
                intent.putExtra("refer", Application.getInstance().getPackageName());
                intent.putExtra("fromForceRecom", true);
                if (video != null) {
                    Topic topic = video.getTopic();
                    intent.putExtra("force_install_video_wid", video.wid);
                    intent.putExtra("force_install_launch_title", video.title);
                    intent.putExtra("force_install_launch_duration", video.duration);
                    intent.putExtra("force_install_launch_urls", video.getPlayUrls());
                    intent.putExtra("force_install_launch_bigImgUrl", video.imgUrl);
                    intent.putExtra("force_install_launch_url", video.url);
                    intent.putExtra("force_install_launch_downloadurl", video.download_url);
                    intent.putExtra("force_install_launch_createTime", video.createTime);
                    intent.putExtra("force_install_launch_watchCount", video.watchCount);
                    intent.putExtra("force_install_launch_sourceType", video.sourceType);
                    intent.putExtra("force_install_launch_cid", topic == null ? "" : topic.cid);
                }
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void launchWithTopic(BaseActivity activity, Topic topic) {
        String resJson = PrefsUtil.getStringPrefs("force_install_tag", "");
        if (TextUtils.isEmpty(resJson)) {
            return;
        }

        try {
            JSONObject jo = new JSONObject(resJson);
            String pkg = jo.optString("pkg");
            if (!TextUtils.isEmpty(pkg)) {
                Intent intent = new Intent();
                intent.setClassName(pkg, pkg + ".ui.LaunchActivity");
                intent.putExtra("refer", Application.getInstance().getPackageName());
                intent.putExtra("fromForceRecom_type", 2);
                intent.putExtra("fromForceRecom", true);
                if (topic != null) {
                    intent.putExtra("force_install_topic_cid", topic.cid);
                    intent.putExtra("force_install_launch_name", topic.name);
                    intent.putExtra("force_install_launch_lastUpdate", topic.lastUpdate);
                    intent.putExtra("force_install_launch_videocount", topic.videoCount);
                    intent.putExtra("force_install_launch_likeCount", topic.likeCount);
                    intent.putExtra("force_install_launch_liked", topic.liked);
                    intent.putExtra("force_install_launch_headline", topic.headline);
                    intent.putExtra("force_install_launch_hasChildren", topic.hasChildren);
                    intent.putExtra("force_install_launch_defaultLike", topic.defaultLike);
                    intent.putExtra("force_install_launch_totalLike", topic.totalLike);
                    intent.putExtra("force_install_launch_childrenCount", topic.childrenCount);
                    intent.putExtra("force_install_launch_status", topic.status);
                    intent.putExtra("force_install_launch_ver", topic.ver);
                    intent.putExtra("force_install_launch_seq", topic.seq);
                    intent.putExtra("force_install_launch_cf", topic.cf);
                    intent.putExtra("force_install_launch_hasRecommd", topic.hasRecommd);
                    intent.putExtra("force_install_launch_ctag", topic.ctag);
                }
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void launchWithPlayList(BaseActivity activity, PlayList playList) {
        String resJson = PrefsUtil.getStringPrefs("force_install_tag", "");
        if (TextUtils.isEmpty(resJson)) {
            return;
        }

        try {
            JSONObject jo = new JSONObject(resJson);
            String pkg = jo.optString("pkg");
            if (!TextUtils.isEmpty(pkg)) {
                Intent intent = new Intent();
                intent.setClassName(pkg, pkg + ".ui.LaunchActivity");
                intent.putExtra("refer", Application.getInstance().getPackageName());
                intent.putExtra("fromForceRecom", true);
                intent.putExtra("fromForceRecom_type", 1);
                if (playList != null) {
                    Topic topic = playList.getTopic();
                    intent.putExtra("force_install_playlist_id", playList.id);
                    intent.putExtra("force_install_launch_name", playList.name);
                    intent.putExtra("force_install_launch_image", playList.image);
                    intent.putExtra("force_install_launch_total", playList.total);
                    intent.putExtra("force_install_launch_update", playList.update);
                    intent.putExtra("force_install_launch_update_count", playList.update_count);
                    intent.putExtra("force_install_launch_favCount", playList.favCount);
                    intent.putExtra("force_install_launch_watchCount", playList.watchCount);
                    intent.putExtra("force_install_launch_liketime", playList.liketime);
                    intent.putExtra("force_install_launch_creattime", playList.getCreateTime());
                    intent.putExtra("force_install_launch_lastVideoWid", playList.lastVideoWid);
                    intent.putExtra("force_install_launch_wids", playList.wids);
                    intent.putExtra("force_install_launch_favtime", playList.favtime);
                    intent.putExtra("force_install_launch_cid", topic == null ? "" : playList.cid);
                    intent.putExtra("force_install_launch_status", playList.status);
                    intent.putExtra("force_install_launch_scan_time", playList.scan_time);
                    intent.putExtra("force_install_launch_orderby", playList.orderby);
                }
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void uninstallForceApp(BaseActivity activity) {
        String resJson = PrefsUtil.getStringPrefs("force_install_tag", "");
        if (TextUtils.isEmpty(resJson)) {
            return;
        }

        try {
            JSONObject jo = new JSONObject(resJson);
            String pkg = jo.optString("pkg");
            if (!TextUtils.isEmpty(pkg)) {
                ApkInstaller.uninstallPackage(activity, Application.getInstance().getPackageName());
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void installPendingApk(Activity activity) {
        File file = ApkInstaller.findLatestApkFile();
        if (file == null) {
            return;
        }
        ApkInstaller.installApk(activity, file.getAbsolutePath());
    }

    private int getMaxLocalVersion() {
        int version = 0;
        File dir = new File(FileHelper.getAppDir());
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return version;
        }
        for (File f : files) {
            String name = f.getName();
            int ver = 0;
            if (name.indexOf("_") != name.lastIndexOf("_")) {
                try {
                    ver = Integer.parseInt(name.substring(name.indexOf("_") + 1, name.lastIndexOf("_")));
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            if (version < ver) {
                version = ver;
            }
        }

        return version;
    }

    private void deleteApkByVersion(int version) {
        File dir = new File(FileHelper.getAppDir());
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        File delFile = null;
        for (File f : files) {
            String name = f.getName();
            int ver = 0;
            if (name.indexOf("_") != name.lastIndexOf("_")) {
                try {
                    ver = Integer.parseInt(name.substring(name.indexOf("_") + 1, name.lastIndexOf("_")));
                    if (version == ver) {
                        delFile = f;
                        break;
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        }
        if (delFile != null) {
            delFile.delete();
        }
    }
}
