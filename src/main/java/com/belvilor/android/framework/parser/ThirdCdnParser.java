/*
 * Builds one CDN URL for a VideoResolu by appending a suffix chosen by the requested resolution to
 * the play URL, then reports whether a URL was produced.
 */
package com.belvilor.android.framework.parser;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.ArrayList;

/**
 * 视频第三方CDN解析
 * 
 */
public class ThirdCdnParser extends AbstractParser{

	@Override
	public void getVideoDownloadUrl(Video video, VideoResolu vr, boolean isPlay) {
		vr.resoluType = vr.playUrl.type;
		vr.urls = new ArrayList<>(1);
		if(!StringUtil.isNull(vr.playUrl.url)){
			// For example, a base of .../v with HIGH gives .../v/hd, and NORMAL gives .../v/sd.
			switch (vr.resolu){
				case LOW:
					vr.urls.add(vr.playUrl.url + "/normal");
					break;
				case NORMAL:
					vr.urls.add(vr.playUrl.url + "/sd");
					break;
				case HIGH:
					vr.urls.add(vr.playUrl.url + "/hd");
					break;
				case SUPER:
					vr.urls.add(vr.playUrl.url + "/fd");
					break;
				default:
					vr.urls.add(vr.playUrl.url + "/sd");
					break;
			}
		}
		// The result is 1 when a URL was added and 0 when the play URL was empty; parse time is
		// always reported as 0.
		analyticsParse(video, vr.urls.size() == 0 ? 0 : 1, vr.resolu.toString(),
				isPlay, vr.resoluType, video.sequenceId, 0, CommonUtil.getUrlHost(vr.playUrl.url), vr.index);
	}
}
