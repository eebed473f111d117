/*
 * Fetches the parser script from a fixed URL and caches it in preferences under SYNC_PARSER, along
 * with the ETag and Last-Modified values that are sent back on the next sync. syncParser is the
 * entry point and runs the request on a new thread; the private helpers read and write the cached
 * values. VideoSiteParser reads the cached script and calls syncParser when it finds none.
 */
package com.belvilor.android.framework.parser;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.InputStream;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.apache.http.util.EntityUtils;

public class SyncParserScriptTask {

	public static final String SYNC_PARSER = "sync_parser_sd";
	/**
	 * Each syncParser call on this one instance starts its own thread, so syncs can overlap.
	 */
	private static SyncParserScriptTask instance = new SyncParserScriptTask();

	private SyncParserScriptTask() {
	}

	public static SyncParserScriptTask getInstance() {
		return instance;

	}

	private void handleETag(Header etag) {
		if (etag == null) return;
		PrefsUtil.saveStringPrefs("sync_parser_etag", etag.getValue());
	}

	private String getETag() {
		return PrefsUtil.getStringPrefs("sync_parser_etag", null);
	}

	private void handleLastModified(Header lm){
		if (lm == null) return;
		try {
			// Stored as epoch milliseconds; a date that cannot be parsed is logged and the earlier
			// value is kept.
			long time = DateUtils.parseDate(lm.getValue()).getTime();
			PrefsUtil.saveLongPrefs("sync_parser_lm", time);
		} catch (DateParseException e) {
			LogUtil.e(e);
		}
	}

	private String getLastModified(){
		long l = PrefsUtil.getLongPrefs("sync_parser_lm", 0);
		// A timestamp is only sent back while a script is cached; 0 means none was ever stored.
		if(l == 0 || !PrefsUtil.contains(SYNC_PARSER)){
			return null;
		}
		return DateUtils.formatDate(new Date(l));
	}

	private void handleParer(String parser) {
		// An empty body never overwrites a cached script.
		if(!StringUtil.isNull(parser)){
			PrefsUtil.saveStringPrefs(SYNC_PARSER, parser);
		}
	}

	public void syncParser() {
		if (NetworkUtil.isConnected(Application.getInstance())) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					HttpRequester requester = new HttpRequester();
					requester.addRequestHeader("ETag", getETag());
					requester.addRequestHeader("If-Modified-Since",getLastModified());
					DefaultHttpClient client = ServiceManager.getNetworkService().getHttpClient();
					try {
						String url = "http://www.videohub.example/static/script1.js";
						HttpResponse response = ServiceManager.getNetworkService().getResponse(client,url, requester);
						int status = response.getStatusLine().getStatusCode();
						// Any other status, including 304, leaves the cached script and validators
						// untouched.
						if (200 == status) {
							HttpEntity entity = response.getEntity();
							String json = null;
							Header contentEncoding = response.getFirstHeader("Content-Encoding");
							// The body is decompressed here when the server reports gzip;
							// otherwise the entity is read as text.
							if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding.getValue())) {
								InputStream in = new GZIPInputStream(entity.getContent());
								json = StringUtil.getFromStream(in);
							} else {
								json = EntityUtils.toString(entity);
							}
							// The body is cached only when X-server equals videohub, and the
							// script and both validators are then written together so they stay in
							// step.
							if(response.getFirstHeader("X-server").getValue().equals("videohub")){
								handleParer(json);
								handleETag(response.getFirstHeader("ETag"));
								handleLastModified(response.getFirstHeader("Last-Modified"));
							}
						}
					} catch (Exception e) {
						// Network, decoding and header errors all end here and are only logged.
						LogUtil.e(e);
					} finally {
						if(client != null){
							// The client is shut down after every attempt, whether it succeeded or
							// failed.
							client.getConnectionManager().shutdown();
						}
					}
				}
			}).start();
		}
	}
}
