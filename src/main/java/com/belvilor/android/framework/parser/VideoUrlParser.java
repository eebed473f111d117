/*
 * Routes a Video's play URLs to the matching parser and stops at the first one that yields
 * download URLs. parse walks video.getUrls() in order and copies each entry into the shared
 * VideoResolu; parseByType then picks the script parser for type 8 and the CDN parser for any
 * other type. For play requests it also logs step events, and it logs a failure event and returns
 * when offline or when there are no URLs.
 */
package com.belvilor.android.framework.parser;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.PlayUrl;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;

/**
 * 视频播放链接的解析
 *
 */
public class VideoUrlParser {

    private AbstractParser mThirdCdnParser;
    private VideoSiteParser mVideoSiteParser;

    public VideoUrlParser() {
        mThirdCdnParser = new ThirdCdnParser();
        mVideoSiteParser = new VideoSiteParser();
    }

    public void getVideoUrlForThirdCdn(Video video, VideoResolu resolu, boolean isPlay) {
        mThirdCdnParser.getVideoDownloadUrl(video, resolu, isPlay);
    }

    public void getVideoUrlForSiteParser(Video video, VideoResolu resolu, boolean isPlay) {
        mVideoSiteParser.getVideoDownloadUrl(video, resolu, isPlay);
    }

    /**
     * 解析视频地址
     * @param video         视频
     * @param resolu        清晰度
     * @param isPlay        是否是播放行为
     */
    public void parse(Video video, VideoResolu resolu, boolean isPlay) {
        if (isPlay) {
            Analytics.getInstance().event("pstep", "wid:" + video.wid, "seq:" + video.sequenceId, "step:0");
        }

        // Download requests skip this check, so they still try each URL while offline, and with no
        // URLs the loop below does nothing.
        if (isPlay && (!NetworkUtil.isConnected(Application.getInstance()) || CommonUtil.isEmpty(video.getUrls()))) {
            Analytics.getInstance().event("pfail", "wid:" + video.wid, "seq:" + video.sequenceId, "failstep:0", "finfo:" + (CommonUtil.isEmpty(video.getUrls()) ? "url_error" : "none"));
            return ;
        }

        if (isPlay) {
            Analytics.getInstance().event("pstep", "wid:" + video.wid, "seq:" + video.sequenceId, "step:1");
        }
        // The loop stops at the first entry that leaves urls non-empty, so index and playUrl then
        // identify that entry.
        for(int i = 0; i < video.getUrls().size(); i++) {
            resolu.index = i;
            resolu.playUrl = (PlayUrl) video.getUrls().get(i);
            parseByType(video, resolu, isPlay);
            if (!CommonUtil.isEmpty(resolu.urls)) {
                return ;
            }
        }
    }

    public void parseByType(Video video, VideoResolu resolu, boolean isPlay) {
        // A null resolu or playUrl makes this call do nothing, leaving urls as they were.
        if (resolu == null || resolu.playUrl == null) {
            return ;
        }

        // type 8 marks a play page that must be parsed by script
        if (resolu.playUrl.type == 8) {
            getVideoUrlForSiteParser(video, resolu, isPlay);
        } else {
            getVideoUrlForThirdCdn(video, resolu, isPlay);
        }
    }
}
