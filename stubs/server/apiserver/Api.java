package apiserver;

import static java.util.stream.Collectors.toList;

import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Request;
import apiserver.Data.Playlist;
import apiserver.Data.Topic;
import apiserver.Data.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the JSON endpoints of the app maker's API servers (mediaapp.example, video-api.example,
 * api.example, feedback.mediaapp.example, ...), which can't be had. Each reply is computed from the request,
 * the data file and the state kept per sid (likes, kept videos and playlists, invites, points, feedback),
 * with the field names that the app's content classes and listeners read.
 */
final class Api {

	static final String IMG = "http://img.videohub.example";
	static final String CDN = "http://cdn.videohub.example";
	static final String PAGE = "http://www.videohub.example/v/";
	static final String MEDIA = "http://vcdn.mediaapp.example/media/";

	private static final Pattern TOPIC_PAGE = Pattern.compile("/v3/topic/([^/]*)/page\\.json");
	private static final Pattern V21 = Pattern.compile("/v2_1/m/and/(v/)?[^/]*/(\\w+)\\.json");
	private static final List<Video> NO_VIDEOS = Collections.emptyList();
	private static final List<Playlist> NO_PLAYLISTS = Collections.emptyList();

	/** what the server keeps for one sid */
	static final class User {
		final String sid;
		final Map<String, int[]> likes = new LinkedHashMap<>(); // cid -> {liked, ver, seq}
		final Map<String, Long> favPlaylists = new LinkedHashMap<>(), delPlaylists = new LinkedHashMap<>();
		final Map<String, long[]> keptVideos = new LinkedHashMap<>(); // wid -> {keepDownload, favtime}
		final Map<String, Long> delVideos = new LinkedHashMap<>();
		final Map<String, List<Video>> feeds = new HashMap<>();
		final Set<String> disabledAds = new HashSet<>();
		final List<String> codes = new ArrayList<>();
		final List<Map<String, Object>> invites = new ArrayList<>(), integral = new ArrayList<>(), unread = new ArrayList<>();
		final List<Session> sessions = new ArrayList<>();
		final Map<String, String> account = new LinkedHashMap<>();
		String nickname;

		User(String sid) {
			this.sid = sid;
		}

		boolean liked(String cid) {
			return likes.containsKey(cid) && likes.get(cid)[0] == 1;
		}

		List<String> likedCids() {
			return likes.keySet().stream().filter(this::liked).collect(toList());
		}
	}

	static final class Session {
		String sessId, title, message, presets;
		long messageId, createTime;
		int type;
		final List<Map<String, Object>> messages = new ArrayList<>();
	}

	final Data data;
	final List<Map<String, String>> events = new ArrayList<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> captchas = new HashMap<>(); // phone -> code
	private final Map<String, String> phoneUids = new HashMap<>(); // phone -> login uid
	private final Map<String, String> uidSids = new HashMap<>(); // login uid -> sid
	private final Map<String, String> sidOwners = new HashMap<>(); // sid -> uuid
	private final Map<String, String> snsUids = new HashMap<>(); // snsType:snsId -> uid
	private final Map<String, String[]> profiles = new HashMap<>(); // login uid -> {nickname, avatarUrl}
	private final Map<String, String> codeOwners = new HashMap<>(); // invite code -> sid
	private final Map<String, String> codeUsers = new HashMap<>(); // invite code -> accepting sid
	private final Random random = new Random();
	private long seq = 1000;

	Api(Data data) {
		this.data = data;
	}

	/** the JSON reply for an API path, or null when the path is not one of the API's */
	Reply serve(Request r) {
		User u = user(r.param("sid"));
		switch (r.path) {
		case "/v3/topic/startPage.json": return json(obj("data", map(data.profiles, p -> obj("title", p.title,
				"topics", topicList(topics(p.topics), u, false), "last_pos", "0"))));
		case "/v3/topic/hotTopics.json": return json(hotTopics(r, u));
		case "/v3/topic/recommTopics.json": return json(recommTopics(r, u));
		case "/v3/topic/matrix.json": return json(obj("matrix", topics(new LinkedHashSet<>(split(r.param("cids"), ","))).stream()
				.collect(LinkedHashMap::new, (m, t) -> m.put(t.cid, t.related), Map::putAll)));
		case "/v3/video/new/home.json": return json(home(r, u));
		case "/v3/video/pv.json": return json(pv(r, u));
		case "/v3/video/vrv.json": return json(vrv(r, u));
		case "/v3/video/td.json": return json(td(r, u));
		case "/v3/playlist/recomm.json": return json(playlistRecomm(r, u));
		case "/v3/playlist/bytopics.json": return json(playlistPage(where(data.playlists,
				p -> under(p.cid, split(r.param("topics"), ","))), Comparator.comparing(p -> -updated(p)), r, u));
		case "/v3/playlist/related.json": return json(playlistRelated(r, u));
		case "/v3/playlist/videos.json": return json(playlistVideos(r, u));
		case "/v3/search/srch.json": return json(search(r, u));
		case "/v3/search/ss.json": return json(suggest(r));
		case "/v3/search/st.json": return json(obj("topics", topicList(where(data.topics, t -> matches(t.name, terms(r))), u, true), "last_pos", "0"));
		case "/v3/user/like.json": return json(like(r, u));
		case "/v3/user/synclike.json": return json(syncLike(r, u));
		case "/v3/user/favplaylist": return json(favPlaylist(r, u));
		case "/v3/user/favVideo.json": return json(favVideo(r, u));
		case "/v3/user/checksid": return json(checkSid(r));
		case "/v3/user/update/info.json": return json(updateInfo(r, u));
		case "/v3/login/mobile/captcha.json": return captcha(r);
		case "/v3/login/checkcode.json": return json(checkCode(r));
		case "/v3/login/init.json": return json(obj("success", true));
		case "/v3/login/snsbind.json": return json(obj("success", true, "uid", snsUids.computeIfAbsent(r.param("snsType") + ":"
				+ r.param("snsId"), k -> r.param("uid") != null && !r.param("uid").isEmpty() ? r.param("uid") : "u" + (++seq))));
		case "/v3/login/check/liketopic.json": return json(loginTopics(u));
		case "/v3/login/nowithphone.json": return json(loginByTopics(r));
		case "/v3/app/forceapp.json": return json(forceApp(r, u));
		case "/v3/ad/ads.json": return json(ads(u));
		case "/v3/ad/disable.json": return disableAd(r, u);
		case "/log/event.json": return json(logEvents(r));
		case "/send.json": return sendFeedback(r, u);
		case "/lm.json": return json(feedbackSessions(r, u));
		case "/user_msg.json": return json(feedbackMessages(r, u));
		case "/fetch_new_count.json": return json(feedbackCount(r, u));
		default:
		}
		Matcher m = TOPIC_PAGE.matcher(r.path);
		if (m.matches()) {
			return json(topicPage(m.group(1), u));
		}
		m = V21.matcher(r.path);
		return m.matches() ? invite(m.group(2), r, u) : null;
	}

	// ---- helpers

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static Reply json(Object o) {
		return json(200, o);
	}

	private static Reply json(int status, Object o) {
		return new Reply(status, "application/json; charset=utf-8", ApiServer.GSON.toJson(o));
	}

	private User user(String sid) {
		String key = sid == null ? "" : uidSids.getOrDefault(sid, sid);
		return users.computeIfAbsent(key, User::new);
	}

	private static <T> List<T> where(Collection<T> c, Predicate<? super T> p) {
		return c.stream().filter(p).collect(toList());
	}

	private static <T> List<Object> map(Collection<T> c, Function<? super T, Object> f) {
		return c.stream().map(f).collect(toList());
	}

	private static int num(String s, int def) {
		return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, lnum(s, def)));
	}

	private static long lnum(String s, long def) {
		try {
			return s == null ? def : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static List<String> split(String s, String sep) {
		return s == null ? new ArrayList<>() : where(Arrays.asList(s.split(sep)), x -> !x.trim().isEmpty()).stream().map(String::trim).collect(toList());
	}

	private static <T> List<T> page(List<T> all, int from, int size) {
		from = Math.min(Math.max(0, from), all.size());
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	private static int size(Request r, int def) {
		return Math.max(1, Math.min(50, num(r.param("size"), def)));
	}

	private static List<String> terms(Request r) {
		return split(r.param("q"), "\\s+");
	}

	private static boolean matches(String text, List<String> terms) {
		return !terms.isEmpty() && terms.stream().allMatch(t -> text.toLowerCase().contains(t.toLowerCase()));
	}

	private List<Topic> topics(Collection<String> cids) {
		return cids.stream().filter(data.topicMap::containsKey).map(data.topicMap::get).collect(toList());
	}

	/** whether cid is one of the roots or under one */
	private boolean under(String cid, Collection<String> roots) {
		return roots.stream().anyMatch(root -> data.isUnder(cid, root));
	}

	private boolean under(Video v, Collection<String> roots) {
		return v.topics.stream().anyMatch(cid -> under(cid, roots));
	}

	private int likeCount(Topic t) {
		return t.likes + (int) users.values().stream().filter(u -> u.liked(t.cid)).count();
	}

	private static long updated(Playlist p) {
		return p.videos.get(p.videos.size() - 1).ms;
	}

	private static float hotness(Video v) {
		return Math.round(v.watch / 100f + v.favs) / 10f;
	}

	// ---- the shapes of topics, videos and playlists (framework/store/model, @Expose fields)

	Map<String, Object> topicJson(Topic t, User u, boolean withChildren) {
		Map<String, Object> m = obj("cid", t.cid, "name", t.name, "lastUpdate", t.videos.isEmpty() ? 0 : t.videos.get(0).ms,
				"videoCount", t.videos.size(), "likeCount", likeCount(t), "liked", u != null && u.liked(t.cid),
				"headline", t.headline, "ctag", data.aggTitle(t), "hasChildren", !t.children.isEmpty(),
				"childrenCount", t.children.size(), "totalLike", likeCount(t) + t.children.stream().mapToInt(this::likeCount).sum(),
				"defaultLike", data.defaultTopics.contains(t.cid), "hasRecommd", !t.related.isEmpty());
		if (withChildren && !t.children.isEmpty()) {
			m.put("childrens", topicList(t.children, u, false));
		}
		return m;
	}

	private List<Object> topicList(Collection<Topic> list, User u, boolean withChildren) {
		return map(list, t -> topicJson(t, u, withChildren));
	}

	/** the topics that videos and playlists refer to, for the app to save */
	private List<Object> topicsOf(Collection<Video> videos, Collection<Playlist> playlists, User u) {
		Set<String> cids = new LinkedHashSet<>();
		videos.forEach(v -> cids.addAll(v.topics));
		playlists.forEach(p -> cids.add(p.cid));
		return topicList(topics(cids), u, false);
	}

	Map<String, Object> videoJson(Video v) {
		Topic t = data.topicMap.get(v.topics.get(0));
		List<Object> urls = new ArrayList<>();
		if (v.site == 8) {
			urls.add(obj("type", 8, "url", PAGE + v.wid + ".html"));
		}
		urls.add(obj("type", 2, "url", MEDIA + v.wid));
		String time = Data.format(v.ms);
		return obj("wid", v.wid, "title", v.title, "url", PAGE + v.wid + ".html", "imgUrl", IMG + "/v/" + v.wid + ".jpg",
				"bigImgUrl", IMG + "/v/" + v.wid + "_b.jpg", "watchCount", v.watch, "createTime", time, "uploadTime", time,
				"favCount", v.favs + users.values().stream().filter(u -> u.keptVideos.containsKey(v.wid)).count(),
				"duration", v.duration, "tags", String.join(",", map(topics(v.topics), x -> x.name).toArray(new String[0])),
				"sourceType", v.site == 8 ? 1 : 0, "preview", CDN + "/preview/" + v.wid + ".mp4", "download_url", CDN + "/dl/" + v.wid + ".mp4",
				"videoSize", String.format("%.1fM", ApiServer.mediaLength("/dl/" + v.wid + ".mp4") / 1048576.0),
				"ctag", t == null ? "" : data.aggTitle(t), "hotness", hotness(v), "playlist", v.playlist,
				"cid", v.topics.get(0), "topicids", v.topics, "urls", urls,
				"topic", t == null ? null : obj("cid", t.cid, "name", t.name, "ctag", data.aggTitle(t)));
	}

	private List<Object> videoList(Collection<Video> list) {
		return map(list, this::videoJson);
	}

	private static List<Video> ordered(Playlist p, String orderby) {
		List<Video> list = new ArrayList<>(p.videos);
		if ("desc".equals(orderby) || (!"asc".equals(orderby) && "desc".equals(p.orderby))) {
			Collections.reverse(list);
		}
		return list;
	}

	Map<String, Object> playlistJson(Playlist p, int videos) {
		Video last = p.videos.get(p.videos.size() - 1);
		return obj("id", p.id, "name", p.name, "image", IMG + "/pl/" + p.id + ".jpg", "total", p.videos.size(),
				"update", last.ms, "update_count", p.videos.stream().filter(v -> v.ms > last.ms - 7 * 86400000L).count(),
				"favCount", p.favs + users.values().stream().filter(u -> u.favPlaylists.containsKey(p.id)).count(),
				"watchCount", p.watch, "createTime", Data.ms(p.created), "lastVideoWid", last.wid, "cid", p.cid,
				"orderby", p.orderby, "type", 0, "topicids", Collections.singletonList(p.cid),
				"videos", videoList(page(ordered(p, null), 0, videos)));
	}

	// ---- topics

	/** topics to choose from: a profile's own (men, women, aged), the ones under a topic (or its related ones, or all topics), grouped by kind */
	private Map<String, Object> topicPage(String id, User u) {
		Topic root = data.topicMap.get(id);
		List<Topic> pool = root == null ? data.topics : where(data.topics, t -> t != root && data.isUnder(t.cid, root.cid));
		for (Data.Profile p : data.profiles) {
			pool = p.key.equals("general_" + id) ? topics(p.topics) : pool;
		}
		if (root != null && pool.isEmpty()) {
			pool.add(root);
			pool.addAll(topics(root.related.keySet()));
		}
		List<Object> categories = new ArrayList<>();
		for (Data.Aggregate a : data.aggregates) {
			List<Topic> group = where(pool, t -> a.key.equals(t.agg));
			if (!group.isEmpty()) {
				categories.add(obj("name", a.title, "topics", topicList(group, u, false)));
			}
		}
		return obj("data", Collections.singletonList(obj("tabname", root == null ? "推荐" : root.name, "categories", categories)));
	}

	/** the children of parent, or all topics by likes; paged by start */
	private Map<String, Object> hotTopics(Request r, User u) {
		String parent = r.param("parent");
		Topic t = parent == null ? null : data.topicMap.get(parent);
		List<Topic> list = parent != null ? (t == null ? new ArrayList<>() : t.children) : new ArrayList<>(data.topics);
		if (parent == null) {
			list.sort(Comparator.comparing(x -> -likeCount(x)));
		}
		int start = num(r.param("start"), 0);
		List<Topic> items = page(list, start, size(r, 20));
		return obj("title", parent == null ? "热门频道" : t == null ? "" : t.name, "topics", topicList(items, u, true),
				"last_pos", String.valueOf(start + items.size()));
	}

	/** topics the sid does not follow, the closest to base (by the topics' related scores) first */
	private List<Topic> recommend(Collection<String> base, User u) {
		Map<String, Double> score = new HashMap<>();
		topics(base).forEach(b -> b.related.forEach((cid, s) -> score.merge(cid, s, Double::sum)));
		List<Topic> list = where(data.topics, t -> !u.liked(t.cid) && !base.contains(t.cid));
		list.sort(Comparator.comparing((Topic t) -> -score.getOrDefault(t.cid, 0.0)).thenComparing(t -> -likeCount(t)));
		return list;
	}

	/** recommendations for the followed topics (else the profile's, else the default ones); the pages go round */
	private Map<String, Object> recommTopics(Request r, User u) {
		List<String> base = u.likedCids();
		for (Data.Profile p : data.profiles) {
			base = base.isEmpty() && p.key.equals(r.param("profile")) ? p.topics : base;
		}
		List<Topic> list = recommend(base.isEmpty() ? data.defaultTopics : base, u);
		int start = num(r.param("start"), 0) >= list.size() ? 0 : num(r.param("start"), 0);
		List<Topic> items = page(list, start, size(r, 9));
		int next = start + items.size();
		return obj("title", "推荐频道", "topics", topicList(items, u, false), "last_pos", String.valueOf(next >= list.size() ? 0 : next));
	}

	// ---- videos

	/** the cards of a topic's home page; start is "1-<card index>", last_pos "2-0" marks the end (TopicHomeRequest) */
	private Map<String, Object> home(Request r, User u) {
		Topic t = data.topicMap.get(r.param("cid"));
		List<Map<String, Object>> cards = new ArrayList<>();
		Set<String> cids = new LinkedHashSet<>();
		Function<Collection<Topic>, List<Object>> tags = list -> map(list, c -> {
			cids.add(c.cid);
			return obj("cid", c.cid, "ctag", data.aggTitle(c));
		});
		if (t != null) {
			cids.add(t.cid);
			if (!t.children.isEmpty()) {
				cards.add(obj("ct", "tcc", "title", t.name + "的频道", "topic", t.cid, "topics", tags.apply(t.children)));
			}
			List<Video> shown = page(t.videos, 0, 4);
			cards.add(obj("ct", "rvc", "title", "最新视频", "topic", t.cid, "videos", videoList(shown)));
			for (Playlist p : where(data.playlists, p -> data.isUnder(p.cid, t.cid))) {
				List<Video> first = page(ordered(p, null), 0, 3);
				shown.addAll(first);
				cards.add(obj("ct", "tc", "title", p.name, "topic", t.cid, "playlist", playlistJson(p, 0), "videos", videoList(first)));
			}
			if (!t.related.isEmpty()) {
				cards.add(obj("ct", "trc", "title", "相关频道", "topic", t.cid, "topics", tags.apply(topics(t.related.keySet()))));
			}
			shown.forEach(v -> cids.addAll(v.topics));
		}
		String start = r.param("start");
		int from = start != null && start.startsWith("1-") ? num(start.substring(2), 0) : 0;
		List<Map<String, Object>> items = page(cards, from, size(r, 5));
		int next = from + items.size();
		return obj("cards", items, "topics", topicList(topics(cids), u, false), "last_pos", next >= cards.size() ? "2-0" : "1-" + next);
	}

	/**
	 * A video feed (VideosContent: "videos", and "datas" that LatestVideoRequest reads): a topic's videos (cid), the
	 * hot ones (hot=1, or when the sid follows nothing) or the newest of the followed topics. A first page (no start)
	 * puts the wids listed in scanned last; the order is kept per sid for the next pages.
	 */
	private Map<String, Object> pv(Request r, User u) {
		String cid = r.param("cid"), key = cid + "|" + r.param("hot");
		boolean hot = "1".equals(r.param("hot")) || "-3".equals(cid);
		if ("-2".equals(cid) || "-3".equals(cid)) {
			cid = null;
		}
		List<Video> list = u.feeds.get(key);
		if (r.param("start") == null || list == null) {
			Topic t = cid == null ? null : data.topicMap.get(cid);
			if (cid != null) {
				list = t == null ? new ArrayList<>() : new ArrayList<>(t.videos);
			} else if (hot || u.likedCids().isEmpty()) {
				list = new ArrayList<>(data.videos);
				list.sort(Comparator.comparing(v -> -hotness(v)));
			} else {
				list = where(data.videos, v -> under(v, u.likedCids()));
			}
			List<String> scanned = split(r.param("scanned"), "~");
			List<Video> seen = where(list, v -> scanned.contains(v.wid));
			list.removeAll(seen);
			list.addAll(seen);
			u.feeds.put(key, list);
		}
		int start = num(r.param("start"), 0);
		List<Video> items = page(list, start, size(r, 10));
		List<Object> videos = videoList(items);
		return obj("videos", videos, "datas", videos, "topics", topicsOf(items, NO_PLAYLISTS, u), "last_pos", String.valueOf(start + items.size()));
	}

	/** what to play after a video: its playlist (pid, sent on the first page only, so kept in last_pos), then the videos sharing most topics */
	private Map<String, Object> vrv(Request r, User u) {
		Video v = data.videoMap.get(r.param("wid"));
		String start = r.param("start") == null ? "0" : r.param("start");
		int at = start.indexOf('@');
		Playlist p = data.playlistMap.get(at >= 0 ? start.substring(at + 1) : String.valueOf(r.param("pid")));
		List<Video> list = new ArrayList<>();
		if (v != null) {
			if (p != null) {
				list.addAll(ordered(p, r.param("orderby")));
			}
			List<Video> near = where(data.videos, x -> !list.contains(x) && !Collections.disjoint(v.topics, x.topics));
			near.sort(Comparator.comparing(x -> -shared(x, v.topics)));
			list.addAll(near);
			list.remove(v);
		}
		int from = num(at >= 0 ? start.substring(0, at) : start, 0);
		List<Video> items = page(list, from, size(r, 10));
		return obj("videos", videoList(items), "topics", topicsOf(items, NO_PLAYLISTS, u), "playlist", p == null ? null : playlistJson(p, 0),
				"last_pos", (from + items.size()) + (p != null ? "@" + p.id : ""));
	}

	private static int shared(Video v, Collection<String> topics) {
		return (int) v.topics.stream().filter(topics::contains).count();
	}

	/**
	 * The zero-traffic download queue: the newest videos of the followed topics (the default ones when none), not
	 * scanned ("wid:scaned" in list) nor in exclude_cids, at most zeromMax; and for each followed playlist not in
	 * exclude_pids its newest unscanned video. Nothing when the app reports no space (status 2).
	 */
	private Map<String, Object> td(Request r, User u) {
		Set<String> scanned = new HashSet<>();
		for (String item : split(r.param("list"), ",")) {
			String[] kv = item.split(":");
			if (kv.length > 1 && !"0".equals(kv[1])) {
				scanned.add(kv[0]);
			}
		}
		List<Video> videos = new ArrayList<>();
		List<Object> playlists = new ArrayList<>();
		if (!"2".equals(r.param("status"))) {
			List<String> liked = u.likedCids().isEmpty() ? data.defaultTopics : u.likedCids(), excluded = split(r.param("exclude_cids"), ";");
			videos = page(where(data.videos, v -> under(v, liked) && Collections.disjoint(v.topics, excluded) && !scanned.contains(v.wid)),
					0, Math.min(size(r, 50), data.zeromMax));
			for (String pid : u.favPlaylists.keySet()) {
				Playlist p = data.playlistMap.get(pid);
				List<Video> fresh = where(ordered(p, "desc"), v -> !scanned.contains(v.wid));
				if (!split(r.param("exclude_pids"), ";").contains(pid) && !fresh.isEmpty()) {
					Map<String, Object> pl = playlistJson(p, 0);
					pl.put("videos", videoList(fresh.subList(0, 1)));
					playlists.add(pl);
				}
			}
		}
		return obj("videos", videoList(videos), "playlists", playlists, "topics", topicsOf(videos, NO_PLAYLISTS, u));
	}

	// ---- playlists

	private Map<String, Object> playlistPage(List<Playlist> list, Comparator<Playlist> order, Request r, User u) {
		list.sort(order);
		int start = num(r.param("start"), 0);
		List<Playlist> items = page(list, start, size(r, 10));
		return obj("playlists", map(items, p -> playlistJson(p, 3)), "topics", topicsOf(NO_VIDEOS, items, u),
				"last_pos", String.valueOf(start + items.size()));
	}

	/** the playlists of a topic (cid), or all, those of the followed topics first, then the latest updated */
	private Map<String, Object> playlistRecomm(Request r, User u) {
		String cid = "-2".equals(r.param("cid")) || "-3".equals(r.param("cid")) ? null : r.param("cid");
		List<String> liked = u.likedCids();
		return playlistPage(where(data.playlists, p -> cid == null ? !"-2".equals(r.param("cid")) || under(p.cid, liked) : data.isUnder(p.cid, cid)),
				Comparator.comparing((Playlist p) -> !under(p.cid, liked)).thenComparing(p -> -updated(p)), r, u);
	}

	/** playlists whose videos share the most topics with those of the playlist pid */
	private Map<String, Object> playlistRelated(Request r, User u) {
		Playlist p = data.playlistMap.get(String.valueOf(r.param("pid")));
		Set<String> own = new HashSet<>();
		if (p != null) {
			p.videos.forEach(v -> own.addAll(v.topics));
		}
		Map<Playlist, Integer> score = new HashMap<>();
		data.playlists.forEach(x -> score.put(x, x == p ? 0 : x.videos.stream().mapToInt(v -> shared(v, own)).sum()));
		return playlistPage(where(data.playlists, x -> score.get(x) > 0), Comparator.comparing(x -> -score.get(x)), r, u);
	}

	/**
	 * One tab (size videos, "1-10", "11-20", ...) of a playlist in the asked order. A negative tab means the tab
	 * holding the first video newer than scantime (where to go on), pos being its index in the tab.
	 */
	private Map<String, Object> playlistVideos(Request r, User u) {
		Playlist p = data.playlistMap.get(String.valueOf(r.param("playlist")));
		if (p == null) {
			return obj();
		}
		List<Video> list = ordered(p, r.param("orderby"));
		int size = size(r, 10), tab = num(r.param("tab"), -1), pos = 0;
		List<String> tabs = new ArrayList<>();
		for (int i = 0; i < list.size(); i += size) {
			tabs.add((i + 1) + "-" + Math.min(list.size(), i + size));
		}
		if (tab < 0) {
			long scantime = lnum(r.param("scantime"), 0);
			int index = Math.max(0, scantime == 0 ? 0 : list.indexOf(where(list, v -> v.ms > scantime).stream().findFirst().orElse(null)));
			tab = index / size;
			pos = index % size;
		}
		tab = Math.min(tab, tabs.size() - 1);
		List<Video> items = page(list, tab * size, size);
		return obj("videos", videoList(items), "tabs", tabs, "posOfTab", tab, "pos", pos, "currentTab", tab,
				"playlist", playlistJson(p, 0), "topics", topicsOf(items, Collections.singletonList(p), u));
	}

	// ---- search

	/** videos (type video) or playlists (type playlist) whose title holds every word of q, within cid; and the topics named so */
	private Map<String, Object> search(Request r, User u) {
		List<String> terms = terms(r), cid = split(r.param("cid"), ",");
		int start = num(r.param("start"), 0), size = size(r, 10), total;
		Map<String, Object> reply = obj("topics", topicList(where(data.topics, t -> matches(t.name, terms)), u, false));
		if ("playlist".equals(r.param("type"))) {
			List<Playlist> list = where(data.playlists, p -> matches(p.name, terms) && (cid.isEmpty() || under(p.cid, cid)));
			total = list.size();
			reply.put("playlists", map(page(list, start, size), p -> playlistJson(p, 3)));
		} else {
			List<Video> list = where(data.videos, v -> matches(v.title, terms) && (cid.isEmpty() || under(v, cid)));
			total = list.size();
			reply.put("videos", videoList(page(list, start, size)));
		}
		reply.put("total", total);
		reply.put("last_pos", (long) Math.min(total, start + size));
		return reply;
	}

	private Map<String, Object> suggest(Request r) {
		Set<String> words = new LinkedHashSet<>();
		data.topics.stream().filter(t -> matches(t.name, terms(r))).forEach(t -> words.add(t.name));
		data.videos.stream().filter(v -> matches(v.title, terms(r))).forEach(v -> words.add(v.title));
		return obj("suggestion", page(new ArrayList<>(words), 0, size(r, 10)));
	}

	// ---- likes, kept videos and playlists

	private void setLike(User u, String cid, boolean liked) {
		int[] l = u.likes.get(cid);
		int minSeq = u.likes.values().stream().mapToInt(x -> x[2]).min().orElse(0);
		u.likes.put(cid, new int[] {liked ? 1 : 0, l == null ? 1 : l[1] + 1, liked ? Math.min(0, minSeq - 1) : l == null ? 0 : l[2]});
	}

	/** (un)follows the topics in cid (comma separated); recomm_topics holds recommtopicsize topics close to them */
	private Map<String, Object> like(Request r, User u) {
		List<Topic> list = topics(split(r.param("cid"), ","));
		String action = r.param("action");
		if (list.isEmpty() || !("0".equals(action) || "1".equals(action))) {
			return obj("result", false);
		}
		list.forEach(t -> setLike(u, t.cid, "1".equals(action)));
		List<Topic> recomm = recommend(list.stream().map(t -> t.cid).collect(toList()), u);
		return obj("result", true, "recomm_topics", topicList(page(recomm, 0, num(r.param("recommtopicsize"), 0)), u, false));
	}

	/**
	 * Takes the app's like actions (list "cid:status:ver:seq;", the newer ver wins) and answers the topics the sid
	 * follows (status 1, ver, seq), with tranPlaylists: the playlists that followed topics have turned into.
	 */
	private Map<String, Object> syncLike(Request r, User u) {
		for (String item : split(r.param("list"), ";")) {
			String[] f = item.split(":");
			if (f.length == 4 && data.topicMap.containsKey(f[0]) && (!u.likes.containsKey(f[0]) || num(f[2], 0) >= u.likes.get(f[0])[1])) {
				u.likes.put(f[0], new int[] {"1".equals(f[1]) ? 1 : 0, num(f[2], 0), num(f[3], 0)});
			}
		}
		Map<String, Object> tran = new LinkedHashMap<>();
		List<Object> topics = map(topics(u.likedCids()), t -> {
			if (t.tranPlaylists != null) {
				tran.put(t.cid, map(where(t.tranPlaylists, data.playlistMap::containsKey), pid -> playlistJson(data.playlistMap.get(pid), 1)));
			}
			Map<String, Object> m = topicJson(t, u, false);
			m.put("status", 1);
			m.put("ver", u.likes.get(t.cid)[1]);
			m.put("seq", u.likes.get(t.cid)[2]);
			return m;
		});
		return obj("topics", topics, "tranPlaylists", tran.isEmpty() ? null : tran);
	}

	/** POST: follow (flag 1) or unfollow (flag 0) playlists; GET: the followed ones changed since tp, and the unfollowed */
	private Map<String, Object> favPlaylist(Request r, User u) {
		long now = System.currentTimeMillis(), tp = lnum(r.param("tp"), 0);
		if ("POST".equals(r.method)) {
			List<String> pids = where(split(r.param("playlists"), ","), data.playlistMap::containsKey);
			pids.forEach(pid -> mark(u.favPlaylists, u.delPlaylists, pid, "1".equals(r.param("flag")) ? now : null, now));
			return obj("success", !pids.isEmpty());
		}
		List<Playlist> kept = where(u.favPlaylists.keySet(), pid -> u.favPlaylists.get(pid) > tp).stream().map(data.playlistMap::get).collect(toList());
		return obj("tp", String.valueOf(now), "playlists", map(kept, p -> {
			Map<String, Object> m = playlistJson(p, 3);
			m.put("favtime", u.favPlaylists.get(p.id));
			m.put("status", 1);
			return m;
		}), "delfavs", where(u.delPlaylists.keySet(), pid -> u.delPlaylists.get(pid) > tp), "topics", topicsOf(NO_VIDEOS, kept, u));
	}

	private static <V> void mark(Map<String, V> kept, Map<String, Long> deleted, String key, V value, long now) {
		if (value != null) {
			kept.put(key, value);
			deleted.remove(key);
		} else if (kept.remove(key) != null) {
			deleted.put(key, now);
		}
	}

	/** POST: keep (flag 1, wids "wid:keepDownload,...") or drop (flag 0) videos; GET: the kept ones changed since tp */
	private Map<String, Object> favVideo(Request r, User u) {
		long now = System.currentTimeMillis(), tp = lnum(r.param("tp"), 0);
		if ("POST".equals(r.method)) {
			List<String> items = where(split(r.param("wids"), ","), item -> data.videoMap.containsKey(item.split(":")[0]));
			for (String item : items) {
				String[] f = item.split(":");
				mark(u.keptVideos, u.delVideos, f[0], "1".equals(r.param("flag")) ? new long[] {f.length > 1 ? num(f[1], 0) : 0, now} : null, now);
			}
			return obj("success", !items.isEmpty());
		}
		List<Video> kept = where(u.keptVideos.keySet(), wid -> u.keptVideos.get(wid)[1] > tp).stream().map(data.videoMap::get).collect(toList());
		return obj("tp", String.valueOf(now), "videos", map(kept, v -> {
			Map<String, Object> m = videoJson(v);
			m.put("keepDownload", u.keptVideos.get(v.wid)[0]);
			m.put("favtime", u.keptVideos.get(v.wid)[1]);
			return m;
		}), "delfavs", where(u.delVideos.keySet(), wid -> u.delVideos.get(wid) > tp), "topics", topicsOf(kept, NO_PLAYLISTS, u));
	}

	// ---- login

	/** a sid belongs to the first uuid that checks it: "success"; another uuid gets "error" (the app then takes a new sid) */
	private Map<String, Object> checkSid(Request r) {
		String uuid = r.param("uuid"), sid = r.query.get("sid");
		if (uuid == null || sid == null || sid.equals(uuid)) {
			return obj("res", "nocheck");
		}
		return obj("res", sidOwners.computeIfAbsent(sid, k -> uuid).equals(uuid) ? "success" : "error");
	}

	/** a 4-digit code kept for the phone number; PhoneCodeListener shows the text from "code=" on */
	private Reply captcha(Request r) {
		String phone = r.param("mobileNo");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return new Reply(400, "text/plain; charset=utf-8", "手机号码格式不正确");
		}
		captchas.put(phone, String.valueOf(1000 + random.nextInt(9000)));
		return new Reply(200, "text/plain; charset=utf-8", "mobileNo=" + phone + "&code=" + captchas.get(phone));
	}

	private Map<String, Object> checkCode(Request r) {
		String phone = String.valueOf(r.param("mobileNo")), code = captchas.get(phone);
		if (code == null || !code.equals(r.param("captcha"))) {
			return obj("success", false, "msg", code == null ? "请先获取验证码" : "验证码错误");
		}
		captchas.remove(phone);
		String uid = phoneUids.computeIfAbsent(phone, k -> "u" + (++seq));
		String[] profile = profiles.getOrDefault(uid, new String[] {"球迷" + phone.substring(7), null});
		if (r.param("sid") != null) {
			user(r.param("sid")).nickname = profile[0];
			uidSids.put(uid, user(r.param("sid")).sid);
		}
		return obj("success", true, "msg", "登录成功", "user", obj("uid", uid, "nickname", profile[0], "avatarUrl", profile[1], "phone", phone));
	}

	/** the nickname and avatar SetUserInfoActivity saves for the account (uid), returned with it at its next login */
	private Map<String, Object> updateInfo(Request r, User u) {
		u.nickname = r.param("nickname");
		if (r.param("uid") != null) {
			profiles.put(r.param("uid"), new String[] {r.param("nickname"), r.param("avatarUrl")});
		}
		return obj("success", true);
	}

	/** login by topics: the topics the sid followed mixed with others, to pick from (LoginTopicsListener) */
	private Map<String, Object> loginTopics(User u) {
		List<String> liked = u.likedCids();
		Set<Topic> set = new LinkedHashSet<>(topics(liked));
		set.addAll(page(recommend(liked, u), 0, Math.max(9 - liked.size(), 3)));
		List<Topic> list = new ArrayList<>(set);
		list.sort(Comparator.comparing(t -> t.cid.hashCode()));
		return liked.isEmpty() ? obj("status", false, "message", "没有找到您关注过的频道", "topics", Collections.emptyList())
				: obj("status", true, "message", "请选出您关注过的频道", "topics", topicList(list, null, false));
	}

	/** the user whose followed topics are exactly cids (LoginByTopicListener) */
	private Map<String, Object> loginByTopics(Request r) {
		Set<String> picked = new HashSet<>(split(r.param("cids"), ","));
		for (User u : users.values()) {
			if (!picked.isEmpty() && picked.equals(new HashSet<>(u.likedCids()))) {
				String uid = uidSids.entrySet().stream().filter(e -> e.getValue().equals(u.sid)).map(Map.Entry::getKey).findFirst().orElse(u.sid);
				String[] profile = profiles.getOrDefault(uid, new String[] {name(u), null});
				return obj("success", true, "msg", "登录成功", "user", obj("uid", uid, "nickname", profile[0], "avatarUrl", profile[1]));
			}
		}
		return obj("success", false, "msg", "选择的频道与记录不符");
	}

	// ---- app, ads, events

	/** the promoted app, once the app has been launched minLaunch times and has no APK of that version */
	private Map<String, Object> forceApp(Request r, User u) {
		Data.ForceApp f = data.forceApp;
		if (num(r.param("launchCount"), 0) < f.minLaunch || num(r.param("version"), 0) >= f.version) {
			return obj("version", 0);
		}
		Topic t = "1".equals(r.param("needTopic")) ? data.topicMap.get(f.topic) : null;
		return obj("version", f.version, "apkUrl", f.apkUrl, "pkg", f.pkg, "day", f.day, "topic", t == null ? null : topicJson(t, u, false));
	}

	/** PlayAdContent: the ads the sid has not disabled */
	private Map<String, Object> ads(User u) {
		List<Data.Ad> all = where(data.ads, a -> !u.disabledAds.contains(a.adid));
		return obj("ads", adList(where(all, a -> !"info".equals(a.place))), "flow", adList(where(all, a -> "info".equals(a.place))));
	}

	private List<Object> adList(List<Data.Ad> list) {
		return map(list, a -> {
			Map<String, Object> ad = obj("adid", a.adid, "banner", a.image, "pos", list.indexOf(a), "of", list.size(), "ratio", a.ratio,
					"actions", obj("click", a.apk != null ? obj("download", obj("url", a.apk, "appname", a.appname, "pkgname", a.pkgname))
							: obj("openurl", obj("url", a.url))));
			ad.put(a.place, obj("duration", a.duration, "desc", a.desc, "image", a.image, "video", a.video, "close_desc", "关闭广告",
					"download_desc", a.apk != null ? "下载" + a.appname : null, "confirm_bg", a.image, "confirm_icon", a.image));
			return ad;
		});
	}

	private Reply disableAd(Request r, User u) {
		boolean known = data.ads.stream().anyMatch(a -> a.adid.equals(r.param("adid")));
		if (known) {
			u.disabledAds.add(r.param("adid"));
		}
		return json(known ? 200 : 400, obj("success", known));
	}

	/** events come as "t:type,ts:...,n:...,key:value;..." (framework/analytics) */
	private Map<String, Object> logEvents(Request r) {
		for (String e : split(r.param("events"), ";")) {
			Map<String, String> m = new LinkedHashMap<>();
			for (String kv : e.split(",")) {
				int i = kv.indexOf(':');
				m.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : kv.substring(i + 1));
			}
			m.put("sid", r.param("sid"));
			events.add(Collections.unmodifiableMap(m));
		}
		return obj("success", true);
	}

	// ---- invites and points (/v2_1/m/and/<profile>/...)

	private List<Map<String, Object>> ledger(User u) {
		if (u.integral.isEmpty()) {
			u.integral.add(record("新用户奖励", "欢迎来到中超视频", "new_user", data.invite.newUserIntegral));
		}
		return u.integral;
	}

	private static Map<String, Object> record(String title, String subtitle, String reason, int integral) {
		return obj("title", title, "subtitle", subtitle, "status", 1, "reason", reason, "baseIntegral", Math.abs(integral),
				"integral", integral, "createTime", System.currentTimeMillis());
	}

	private int balance(User u) {
		return ledger(u).stream().mapToInt(rec -> (Integer) rec.get("integral")).sum();
	}

	private static String name(User u) {
		return u.nickname != null ? u.nickname : "球迷" + u.sid.substring(Math.max(0, u.sid.length() - 4)).toUpperCase();
	}

	private static String code(Request r) {
		return r.param("code") == null ? "" : r.param("code").trim().toUpperCase();
	}

	private Reply invite(String what, Request r, User u) {
		switch (what) {
		case "inviteCode":
			while (u.codes.size() < data.invite.codeCount) {
				String code = Long.toString(50000 + random.nextInt(1600000), 36).toUpperCase();
				if (codeOwners.putIfAbsent(code, u.sid) == null) {
					u.codes.add(code);
				}
			}
			return json(obj("codes", u.codes));
		case "sendInvite": {
			String code = r.param("code") != null ? code(r) : u.codes.isEmpty() ? null : u.codes.get(0);
			u.codes.remove(code);
			u.invites.add(obj("code", code, "name", r.param("name") != null ? r.param("name") : "好友",
					"relation", r.param("relation") != null ? r.param("relation") : "朋友", "createTime", System.currentTimeMillis()));
			return json(obj("success", true));
		}
		case "topsicsByCode": { // InviteAcceptCodeRequest: success means the code was used already, no data an unknown code
			String owner = codeOwners.get(code(r));
			if (codeUsers.containsKey(code(r)) || owner == null || owner.equals(u.sid)) {
				return json(obj("success", codeUsers.containsKey(code(r))));
			}
			User inviter = user(owner);
			List<String> cids = inviter.likedCids().isEmpty() ? data.defaultTopics : inviter.likedCids();
			return json(obj("success", false, "data", obj("title", name(inviter) + "推荐的频道", "aggKey", "invite",
					"topics", topicList(topics(cids), u, false), "inviter", name(inviter))));
		}
		case "acceptInvite": { // the inviter earns acceptIntegral for up to maxCount friends; the friend follows cids
			String code = code(r), owner = codeOwners.get(code);
			if (owner == null || owner.equals(u.sid) || codeUsers.putIfAbsent(code, u.sid) != null) {
				return json(obj("success", false, "msg", "邀请码无效"));
			}
			User inviter = user(owner);
			inviter.codes.remove(code);
			Map<String, Object> inv = inviter.invites.stream().filter(i -> code.equals(i.get("code"))).findFirst().orElse(null);
			if (inv == null) {
				inviter.invites.add(inv = obj("code", code, "name", name(u), "relation", "朋友", "createTime", System.currentTimeMillis()));
			}
			int points = inviter.invites.stream().filter(i -> (int) i.getOrDefault("integral", 0) > 0).count() < data.invite.maxCount
					? data.invite.acceptIntegral : 0;
			inv.put("integral", points);
			inv.put("accepted", true);
			if (points > 0) {
				ledger(inviter).add(0, record("邀请奖励", name(u) + "接受了你的邀请", "invite", points));
			}
			inviter.unread.add(obj("title", "邀请成功", "content", name(u) + "接受了你的邀请，获得" + points + "积分",
					"time", Data.format(System.currentTimeMillis())));
			where(split(r.param("cids"), ","), data.topicMap::containsKey).forEach(cid -> setLike(u, cid, true));
			return json(obj("success", true));
		}
		case "inviteInfo": {
			long accepted = u.invites.stream().filter(i -> i.containsKey("accepted")).count();
			int reward = u.invites.stream().mapToInt(i -> (int) i.getOrDefault("integral", 0)).sum();
			return json(obj("summary", obj("description", data.invite.description, "inviteCount", u.invites.size(), "acceptCount", accepted,
					"rewardCount", reward, "maxCount", data.invite.maxCount), "invitedCount", u.invites.size(), "acceptedCount", accepted));
		}
		case "inviteHistory": {
			List<Object> records = map(u.invites, i -> obj("progress", i.containsKey("accepted") ? "1.0" : "0.5", "relation", i.get("relation"),
					"name", i.get("name"), "inviteCount", "1", "integral", i.getOrDefault("integral", 0),
					"acceptCount", i.containsKey("accepted") ? 1 : 0, "createTime", i.get("createTime")));
			Collections.reverse(records);
			return json(obj("records", page(records, num(r.param("start"), 0), size(r, 50))));
		}
		case "integralHistory":
			return json(obj("records", page(ledger(u), num(r.param("start"), 0), size(r, 50))));
		case "exIntegral": { // sid is the login uid or the device's sid
			int amount = num(r.param("integral"), 0), balance = balance(u);
			if (amount <= 0 || amount > balance) {
				return json(obj("success", false, "msg", "积分不足", "integral", balance));
			}
			ledger(u).add(0, record("积分兑换", data.invite.exchangeRule, "exchange", -amount));
			return json(obj("success", true, "integral", balance - amount));
		}
		case "topicCategory":
			return json(map(data.aggregates, a -> obj("title", a.title, "aggKey", a.key, "topics", topicList(where(data.topics, t -> a.key.equals(t.agg)), u, false))));
		case "unReadInfo":
			return json(obj("unreadInfos", u.unread));
		case "unReadStauts":
			u.unread.clear();
			return json(obj("success", true));
		case "topicwithvideo": // POST: the account to pay points to (InviteAccountInfoActivity); GET: the points and that account
			if ("POST".equals(r.method)) {
				u.account.putAll(r.form);
				u.account.keySet().removeAll(Arrays.asList("sid", "uid", "platform", "appName", "profile", "partner", "appVersion", "ts", "hash"));
				return json(obj("success", !u.account.isEmpty()));
			}
			return json(obj("unreadInfos", Collections.singletonList(obj("title", "我的积分", "content", "当前积分" + balance(u) + "，"
					+ data.invite.exchangeRule + (u.account.isEmpty() ? "" : "，兑换账号：" + u.account.values().iterator().next()),
					"time", Data.format(System.currentTimeMillis())))));
		default:
			return null;
		}
	}

	// ---- feedback (feedback.mediaapp.example)

	/** a feedback opens a session (or goes into sessId's) and gets a reply there at once, unread until user_msg.json */
	private Reply sendFeedback(Request r, User u) {
		String info = r.param("info");
		if (info == null || info.trim().isEmpty()) {
			return json(400, obj("success", 1, "msg", "反馈内容为空"));
		}
		long now = System.currentTimeMillis();
		Session s = u.sessions.stream().filter(x -> x.sessId.equals(r.param("sessId"))).findFirst().orElse(null);
		if (s == null) {
			u.sessions.add(s = new Session());
			s.messageId = ++seq;
			s.sessId = "fb" + s.messageId;
			s.type = num(r.param("feedbackType"), 0);
			s.title = r.param("videoTitle") != null ? "视频反馈：" + r.param("videoTitle") : "意见反馈";
			s.message = info;
			s.createTime = now;
			List<String> ids = split(r.param("preInfoIds"), ",");
			List<Data.Preset> presets = new ArrayList<>(data.feedback.appPreset);
			presets.addAll(data.feedback.videoPreset);
			s.presets = String.join("，", map(where(presets, p -> ids.contains(p.presetId)), p -> p.presetText).toArray(new String[0]));
		}
		s.messages.add(obj("title", s.title, "message", info, "createTime", now, "owner", 1));
		s.messages.add(obj("title", "中超视频", "message", String.format(data.feedback.reply, info.length() > 12 ? info.substring(0, 12) + "…" : info),
				"createTime", now + 1, "owner", 0, "read", false));
		return json(obj("success", 0, "sessId", s.sessId, "messageId", s.messageId));
	}

	private static long unread(Session s) {
		return s.messages.stream().filter(m -> Boolean.FALSE.equals(m.get("read"))).count();
	}

	private Map<String, Object> feedbackSessions(Request r, User u) {
		List<Object> list = map(u.sessions, s -> obj("messageId", s.messageId, "type", s.type, "title", s.title, "message", s.message,
				"sessId", s.sessId, "createTime", s.createTime, "newCount", unread(s), "selectedPresets", s.presets));
		Collections.reverse(list);
		int size = size(r, 20), pages = Math.max(1, (list.size() + size - 1) / size), current = Math.max(1, num(r.param("page"), 1));
		return obj("currentPage", current, "totalPage", pages, "hasMore", current < pages ? 1 : 0, "datas", page(list, (current - 1) * size, size));
	}

	private Map<String, Object> feedbackMessages(Request r, User u) {
		List<Object> list = new ArrayList<>();
		for (Session s : where(u.sessions, x -> x.sessId.equals(r.param("sessId")))) {
			for (Map<String, Object> m : s.messages) {
				list.add(obj("title", m.get("title"), "message", m.get("message"), "createTime", m.get("createTime"), "owner", m.get("owner")));
				m.replace("read", true);
			}
		}
		return obj("currentPage", 1, "totalPage", 1, "hasMore", 0, "datas", list);
	}

	/** the unread replies (FetchNewCountRequest reads count; appPreset/videoPreset when fetchPreset=1) */
	private Map<String, Object> feedbackCount(Request r, User u) {
		Map<String, Object> m = obj("count", u.sessions.stream().mapToLong(Api::unread).sum());
		if ("1".equals(r.param("fetchPreset"))) {
			m.put("appPreset", data.feedback.appPreset);
			m.put("videoPreset", data.feedback.videoPreset);
		}
		return m;
	}
}
