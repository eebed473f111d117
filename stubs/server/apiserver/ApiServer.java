package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ContentHandler;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app maker's HTTP servers (mediaapp.example, video-api.example, videoapp.example, api.example,
 * feedback.mediaapp.example, www.videohub.example, the picture and video CDNs, ...), which can't be had.
 * <p>
 * It is reached as an HTTP proxy: {@link #start()} runs it in this JVM on free ports and points the JVM's
 * http.proxyHost/http.proxyPort at it, and https.proxyHost/https.proxyPort at its CONNECT tunnel (see
 * {@link TlsTunnel}), so a request arrives with its full URL and is routed on the URL's path whatever the host.
 * JSON endpoints are in {@link Api}; here are pictures (a tiny PNG), video and APK bytes (with Range), the videohub
 * site script and play pages, and the record of what was received.
 */
public final class ApiServer {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** a request as the server received it */
	public static final class Request {
		public final String method, scheme, host, path;
		/** query and form parameters (first value of each name) */
		public final Map<String, String> query, form;
		/** request headers, names in lower case */
		public final Map<String, String> headers;

		Request(String method, String scheme, String host, String path, Map<String, String> query, Map<String, String> form,
				Map<String, String> headers) {
			this.method = method;
			this.scheme = scheme;
			this.host = host;
			this.path = path;
			this.query = Collections.unmodifiableMap(query);
			this.form = Collections.unmodifiableMap(form);
			this.headers = Collections.unmodifiableMap(headers);
		}

		/** a form parameter, else a query parameter */
		public String param(String name) {
			return form.containsKey(name) ? form.get(name) : query.get(name);
		}

		@Override
		public String toString() {
			return method + " " + scheme + "://" + host + path + " " + query + (form.isEmpty() ? "" : " form" + form);
		}
	}

	static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		final Map<String, String> headers = new LinkedHashMap<String, String>();

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		Reply(int status, String type, String body) {
			this(status, type, body.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static ApiServer running;

	private final HttpServer http;
	private final HttpServer tlsSide;
	private final TlsTunnel tunnel;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "apiserver");
		t.setDaemon(true);
		return t;
	});
	private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private Api api;

	private ApiServer(int port) throws Exception {
		api = new Api(Data.load());
		InetAddress loopback = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(loopback, port), 50);
		http.createContext("/", ex -> handle(ex, "http"));
		http.setExecutor(pool);
		tlsSide = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
		tlsSide.createContext("/", ex -> handle(ex, "https"));
		tlsSide.setExecutor(pool);
		http.start();
		tlsSide.start();
		tunnel = new TlsTunnel(tlsSide.getAddress().getPort(), pool);
	}

	/** starts the server (once per JVM class loader) and points the JVM's proxy settings and trust store at it */
	public static synchronized ApiServer start() {
		return start(0);
	}

	static synchronized ApiServer start(int port) {
		if (running == null) {
			try {
				running = new ApiServer(port);
			} catch (Exception e) {
				throw new IllegalStateException("API server did not start", e);
			}
			try { // as on Android, URL.getContent() of an image is its stream (the JVM would make an AWT image source)
				URLConnection.setContentHandlerFactory(type -> type.startsWith("image/") ? new ContentHandler() {
					@Override
					public Object getContent(URLConnection connection) throws IOException {
						return connection.getInputStream();
					}
				} : null);
			} catch (Error alreadySet) {
				// set by an earlier class loader in this JVM
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(running.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(running.httpsPort()));
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.tunnel.close();
			running.http.stop(0);
			running.tlsSide.stop(0);
			running.pool.shutdownNow();
			for (String key : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
				System.clearProperty(key);
			}
			running = null;
		}
	}

	/** the running server, or null */
	public static ApiServer get() {
		return running;
	}

	/** the HTTP proxy port */
	public int port() {
		return http.getAddress().getPort();
	}

	/** the HTTPS (CONNECT) proxy port */
	public int httpsPort() {
		return tunnel.port();
	}

	/** every request received, in order */
	public List<Request> requests() {
		synchronized (requests) {
			return new ArrayList<Request>(requests);
		}
	}

	/** the requests received for a path */
	public List<Request> requests(String path) {
		return requests().stream().filter(r -> r.path.equals(path)).collect(java.util.stream.Collectors.toList());
	}

	/** the usage events posted to /log/event.json: t (type), ts, n and the event's own keys, plus sid */
	public List<Map<String, String>> events() {
		synchronized (this) {
			return new ArrayList<Map<String, String>>(api.events);
		}
	}

	/** forgets the recorded requests and events and every sid's state (likes, kept items, invites, points, feedback) */
	public synchronized void reset() {
		api = new Api(api.data);
		requests.clear();
	}

	public static void main(String[] args) throws InterruptedException {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("API server: HTTP proxy 127.0.0.1:" + s.port() + ", HTTPS (CONNECT) proxy 127.0.0.1:" + s.httpsPort()
				+ ", CA certificate for curl: " + TlsTunnel.certificatePem());
		Thread.currentThread().join();
	}

	// ---- serving

	private void handle(HttpExchange ex, String scheme) {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				String h = ex.getRequestHeaders().getFirst("Host");
				host = h == null ? "" : h.replaceAll(":\\d+$", "");
			}
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> form = new LinkedHashMap<String, String>();
			if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
				form = parse(new String(body, StandardCharsets.UTF_8));
			}
			Map<String, String> headers = new LinkedHashMap<String, String>();
			for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
				headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
			}
			Request r = new Request(ex.getRequestMethod(), scheme, host, uri.getPath() == null ? "/" : uri.getPath(),
					parse(uri.getRawQuery()), form, headers);
			requests.add(r);
			Reply reply = serve(r);
			if (reply == null) {
				reply = new Reply(404, "text/plain; charset=utf-8", "not found: " + r.path);
			}
			ex.getResponseHeaders().set("Content-Type", reply.type);
			for (Map.Entry<String, String> h : reply.headers.entrySet()) {
				ex.getResponseHeaders().set(h.getKey(), h.getValue());
			}
			boolean empty = reply.status == 304 || "HEAD".equals(r.method);
			ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
			if (!empty) {
				OutputStream out = ex.getResponseBody();
				out.write(reply.body);
				out.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (IOException ignored) {
				// the headers went out already
			}
		} finally {
			ex.close();
		}
	}

	private Reply serve(Request r) {
		String p = r.path;
		if (p.matches(".*\\.(jpg|jpeg|png|gif)") || p.startsWith("/is/img/")) {
			return new Reply(200, "image/png", PNG);
		}
		if (p.equals("/static/script1.js")) {
			return script(r);
		}
		Matcher m = Pattern.compile("/v/(\\w+)\\.html").matcher(p);
		if (m.matches()) {
			return playPage(m.group(1));
		}
		if (p.matches(".*\\.(mp4|apk)|/media/.*")) {
			return media(r);
		}
		synchronized (this) {
			return api.serve(r);
		}
	}

	static Map<String, String> parse(String s) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (s != null) {
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				String k = decode(i < 0 ? pair : pair.substring(0, i));
				if (!k.isEmpty() && !m.containsKey(k)) {
					m.put(k, i < 0 ? "" : decode(pair.substring(i + 1)));
				}
			}
		}
		return m;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	// ---- pictures, media, the videohub script and pages

	/** a 1x1 PNG */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

	/** bytes of a media path: videos pass the app's 100 KB minimum (VideoDownloader), previews, ad videos and APKs are smaller */
	static int mediaLength(String path) {
		int h = path.hashCode() & 0x7fffffff;
		if (path.endsWith(".apk")) {
			return 48 * 1024 + h % 4096;
		}
		if (path.startsWith("/preview/") || path.startsWith("/ad/")) {
			return 24 * 1024 + h % 4096;
		}
		return 112 * 1024 + h % (24 * 1024);
	}

	private static final Pattern MEDIA = Pattern.compile("/media/(\\w+)/(normal|sd|hd|fd)|/(?:dl|preview)/(\\w+)\\.mp4|/seg/(\\w+)/(\\d+)\\.mp4");

	/** video files of known videos (CDN qualities, videohub segments, downloads, previews), ad videos, APKs; honours Range: bytes=N- */
	private Reply media(Request r) {
		Matcher m = MEDIA.matcher(r.path);
		boolean known = r.path.endsWith(".apk") || r.path.startsWith("/ad/");
		if (m.matches()) {
			String wid = m.group(1) != null ? m.group(1) : m.group(3) != null ? m.group(3) : m.group(4);
			Data.Video v = api.data.videoMap.get(wid);
			known = v != null && (m.group(5) == null || Integer.parseInt(m.group(5)) < Data.segments(v));
		}
		if (!known) {
			return null;
		}
		int length = mediaLength(r.path);
		byte[] bytes = new byte[length];
		long x = r.path.hashCode() | 1L;
		for (int i = 0; i < length; i++) {
			x ^= x << 13;
			x ^= x >>> 7;
			x ^= x << 17;
			bytes[i] = (byte) x;
		}
		String type = r.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4";
		Matcher range = Pattern.compile("bytes=(\\d+)-").matcher(String.valueOf(r.headers.get("range")));
		if (range.lookingAt()) {
			int from = (int) Math.min(Long.parseLong(range.group(1)), Integer.MAX_VALUE);
			if (from >= length) {
				Reply reply = new Reply(416, type, new byte[0]);
				reply.headers.put("Content-Range", "bytes */" + length);
				return reply;
			}
			byte[] part = new byte[length - from];
			System.arraycopy(bytes, from, part, 0, part.length);
			Reply reply = new Reply(206, type, part);
			reply.headers.put("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
			reply.headers.put("Accept-Ranges", "bytes");
			return reply;
		}
		Reply reply = new Reply(200, type, bytes);
		reply.headers.put("Accept-Ranges", "bytes");
		return reply;
	}

	/** a videohub play page; the site script reads data-segments and data-cdn from it */
	private Reply playPage(String wid) {
		Data.Video v = api.data.videoMap.get(wid);
		if (v == null) {
			return null;
		}
		return new Reply(200, "text/html; charset=utf-8", "<html><head><title>" + v.title + "</title></head><body>"
				+ "<div id=\"player\" data-wid=\"" + wid + "\" data-segments=\"" + Data.segments(v) + "\" data-cdn=\"" + Api.CDN
				+ "\"></div></body></html>");
	}

	/** the videohub site script (script1.js beside the data file) that framework/parser/VideoSiteParser runs with Rhino */
	private static final String SCRIPT = resource("/script1.js");

	static String resource(String name) {
		try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
			return new String(readAll(in), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(name + " is not on the classpath", e);
		}
	}

	private static final long SCRIPT_TIME = Data.ms("2016-03-01 00:00");

	/**
	 * The site script with X-server, ETag and Last-Modified. 304 when If-Modified-Since (sent by the app only while it
	 * holds a script) is current and the ETag it sends back, if any, is this one.
	 */
	private Reply script(Request r) {
		String etag = "\"script1-" + Integer.toHexString(SCRIPT.hashCode()) + "\"", sent = r.headers.get("etag");
		SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		http.setTimeZone(TimeZone.getTimeZone("GMT"));
		boolean current = false;
		try {
			String since = r.headers.get("if-modified-since");
			current = since != null && http.parse(since).getTime() >= SCRIPT_TIME && (sent == null || sent.equals(etag));
		} catch (Exception ignored) {
			// not a date: send the script
		}
		Reply reply = new Reply(current ? 304 : 200, "application/javascript; charset=utf-8", current ? "" : SCRIPT);
		reply.headers.put("X-server", "videohub");
		reply.headers.put("ETag", etag);
		reply.headers.put("Last-Modified", http.format(SCRIPT_TIME));
		return reply;
	}
}
