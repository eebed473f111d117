package com.belvilor.android.framework;

import android.os.Handler;
import android.os.Looper;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.HttpClientFactory;

/**
 * 服务入口：网络服务
 */
public class ServiceManager {

	private static NetworkService networkService;

	public static synchronized NetworkService getNetworkService() {
		if (networkService == null) {
			networkService = new NetworkService();
		}
		return networkService;
	}

	/**
	 * 一次请求的结果：状态码(网络异常时为0)和内容(网络异常时为null)
	 */
	private static class Response {
		final int status;
		final String body;

		Response(int status, String body) {
			this.status = status;
			this.body = body;
		}
	}

	/**
	 * http请求：同步方法在当前线程执行，异步方法在后台执行并在主线程回调
	 */
	public static class NetworkService {

		private final ExecutorService executor = Executors.newCachedThreadPool();

		private Handler mainHandler;

		public DefaultHttpClient getHttpClient() {
			return new HttpClientFactory().createClient();
		}

		/**
		 * 用给定的client发GET请求，带上请求头和参数
		 */
		public HttpResponse getResponse(HttpClient client, String url, HttpRequester requester) throws IOException {
			return client.execute(buildRequest(false, url, requester));
		}

		public String getSync(String url) {
			return getSync(url, null);
		}

		public String getSync(String url, HttpRequester requester) {
			return send(false, url, requester).body;
		}

		public void get(String url, RequestListener listener) {
			execute(false, url, null, listener);
		}

		public String post(String url, HttpRequester requester) {
			return send(true, url, requester).body;
		}

		public void post(String url, RequestListener listener) {
			execute(true, url, null, listener);
		}

		public void post(String url, RequestListener listener, HttpRequester requester) {
			execute(true, url, requester, listener);
		}

		public int postSync(String url, HttpRequester requester) {
			return send(true, url, requester).status;
		}

		/**
		 * 后台执行请求，在主线程回调
		 */
		public void execute(final boolean post, final String url, final HttpRequester requester,
				final RequestListener listener) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					final Response response = send(post, url, requester);
					if (listener != null) {
						runOnMain(new Runnable() {
							@Override
							public void run() {
								listener.onComplete(response.status, response.body);
							}
						});
					}
				}
			});
		}

		private synchronized void runOnMain(Runnable runnable) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
			mainHandler.post(runnable);
		}

		private Response send(boolean post, String url, HttpRequester requester) {
			DefaultHttpClient client = getHttpClient();
			try {
				HttpResponse response = client.execute(buildRequest(post, url, requester));
				int status = response.getStatusLine().getStatusCode();
				String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				return new Response(status, body);
			} catch (Exception e) {
				LogUtil.e(e, "request failed: " + url);
				return new Response(0, null);
			} finally {
				client.getConnectionManager().shutdown();
			}
		}

		private HttpRequestBase buildRequest(boolean post, String url, HttpRequester requester) throws IOException {
			Map<String, String> params = requester == null ? null : requester.getParams();
			HttpRequestBase request;
			if (post) {
				HttpPost httpPost = new HttpPost(url);
				if (params != null && !params.isEmpty()) {
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					for (Map.Entry<String, String> entry : params.entrySet()) {
						pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
					}
					httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
				}
				request = httpPost;
			} else {
				StringBuilder sb = new StringBuilder(url);
				if (params != null) {
					for (Map.Entry<String, String> entry : params.entrySet()) {
						sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
								.append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
					}
				}
				request = new HttpGet(sb.toString());
			}
			if (requester != null) {
				for (Map.Entry<String, String> header : requester.getHeaders().entrySet()) {
					request.addHeader(header.getKey(), header.getValue());
				}
			}
			return request;
		}
	}
}
