/*
 * Resolves play-page URLs by running the cached parser script in Rhino. parse reads the script
 * from preferences, calls its sniff function for a play or its download function otherwise, and
 * turns the returned JSON into a ParseVideo whose videoUri fills vr.urls. The script calls back
 * into Java through the static log and getHtmlUrl methods, which the prelude in source binds by
 * reflection. With no cached script, parse starts a background sync and reports failure for this
 * call.
 */
package com.belvilor.android.framework.parser;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptableObject;

/**
 * 解析播放网页地址
 * 
 */
public class VideoSiteParser extends AbstractParser {

	/**
	 * Mirrors the JSON object a script function returns; parse uses only videoUri and multiple.
	 */
	class ParseVideo {
		public String title;
		public String header;
		public String videoSiteUri;
		public boolean multiple;
		public String videoUri;
		public String videoUriSD;
		public String videoUriED;
		public String videoUriHD720;
		public String videoUriHD1080;
	}

	/**
	 * Prelude evaluated before each cached script: it loads this class through javaLoader and
	 * defines log and getHtmlUrl as JavaScript wrappers over the static methods of the same names.
	 */
	private final static String source = "var WParser = java.lang.Class.forName(\"" + VideoSiteParser.class.getName()
			+ "\", true, javaLoader);" + "var methodLog = WParser.getMethod(\"log\", [java.lang.String]);" + "var log = function(msg) {"
			+ "methodLog.invoke(null, msg);" + "};" + "var methodRead = WParser.getMethod(\"getHtmlUrl\", [java.lang.String,java.util.Map]);"
			+ "var getHtmlUrl = function(url,headers) {" + "return methodRead.invoke(null,url,headers);" + "};";

	private void parse(Video video, VideoResolu vr, boolean isPlay) {
		long start = System.currentTimeMillis();

		vr.resoluType = 8;
		if (StringUtil.isNull(vr.playUrl.url)) {
			analyticsParse(video, 0, vr.resolu.toString(), isPlay, vr.resoluType, video.sequenceId, 0,
					CommonUtil.getUrlHost(vr.playUrl.url), vr.index);
		} else {
			vr.urls = new ArrayList<>();
			ParseVideo pv = null;
			// This local shadows the prelude field; runScript still prepends the field to it.
			String source = PrefsUtil.getStringPrefs(SyncParserScriptTask.SYNC_PARSER, "");
			if (StringUtil.isNull(source)) {
				// The sync runs asynchronously, so this call fails and only a later parse can use
				// the fetched script.
				SyncParserScriptTask.getInstance().syncParser();
				analyticsParse(video, 0, vr.resolu.toString(), isPlay, vr.resoluType, video.sequenceId, 0,
						CommonUtil.getUrlHost(vr.playUrl.url), vr.index);
			} else {
				pv = runScript(source, isPlay ? "sniff" : "download", new Object[] { vr.playUrl.url, "and" });
				if (StringUtil.isNull(pv.videoUri)) {
					analyticsParse(video, 0, vr.resolu.toString(), isPlay, vr.resoluType, video.sequenceId, 0, 
							CommonUtil.getUrlHost(vr.playUrl.url), vr.index);
				} else {
					if (pv.multiple) {
						// With multiple set, videoUri holds a JSON array of strings, so ["a","b"]
						// gives two urls; on a malformed array the error is logged and any entries
						// added before it are kept.
						try {
							JSONArray array = new JSONArray(pv.videoUri);
							for (int i = 0; i < array.length(); i++) {
								vr.urls.add(array.getString(i));
							}
						} catch (JSONException e) {
							LogUtil.e(e);
						}
					} else {
						vr.urls.add(pv.videoUri);
					}
					// Only this branch reports elapsed time; every failure path reports 0.
					analyticsParse(video, CommonUtil.isEmpty(vr.urls) ? 0 : 1, vr.resolu.toString(), isPlay, vr.resoluType,
							video.sequenceId, System.currentTimeMillis() - start,
							CommonUtil.getUrlHost(vr.playUrl.url), vr.index);
				}
			}
		}
	}

	private ParseVideo runScript(String script, String method, Object[] args) {
		ParseVideo pv = new ParseVideo();
		Context cx = Context.enter();
		// Level -1 makes Rhino interpret the script instead of compiling it to classes.
		cx.setOptimizationLevel(-1);
		try {
			// A fresh scope on each call means no script state carries over between parses.
			ScriptableObject scope = cx.initStandardObjects();
			ScriptableObject.putProperty(scope, "javaContext", Context.javaToJS(this, scope));
			ScriptableObject.putProperty(scope, "javaLoader", Context.javaToJS(getClass().getClassLoader(), scope));
			cx.evaluateString(scope, source + script, this.getClass().getSimpleName(), 1, null);
			// The named function must exist and return a JSON string; getString throws when a
			// listed key is absent, which leaves that field and all later ones null.
			Function fct = (Function) scope.get(method, scope);
			Object result = fct.call(cx, scope, scope, args);
			String object = (String) result;
			JSONObject obj = new JSONObject(object);
			pv.title = obj.getString("title");
			pv.header = obj.getString("header");
			pv.videoSiteUri = obj.getString("uri");
			pv.multiple = obj.optBoolean("multiple");
			pv.videoUri = obj.getString("video_uri");
			pv.videoUriSD = obj.getString("video_uri_sd");
			pv.videoUriED = obj.getString("video_uri_ed");
			pv.videoUriHD720 = obj.getString("video_uri_hd720");
			pv.videoUriHD1080 = obj.getString("video_uri_hd1080");
		} catch (Exception e) {
			// A failure is only logged, and pv is returned with just the fields set before it.
			LogUtil.e(e);
		} finally {
			// Runs on every path, so the context entered above is always exited on this thread.
			Context.exit();
		}
		return pv;
	}

	public static void log(String msg) {
		LogUtil.d("----jsLog: " + msg);
	}

	public static String getHtmlUrl(String url, Map<String, String> headers) {
		HttpRequester request = new HttpRequester();
		// A null or empty map sends the request with no extra headers.
		if (headers != null && !headers.isEmpty()) {
			Iterator<String> iterator = headers.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				request.addRequestHeader(key, headers.get(key));
			}
		}
		return ServiceManager.getNetworkService().getSync(url, request);
	}

	@Override
	public void getVideoDownloadUrl(Video video, VideoResolu resolu, boolean isPlay) {
		parse(video, resolu, isPlay);
	}
}
