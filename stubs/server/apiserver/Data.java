package apiserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stands in for the content database behind the app maker's HTTP API (mediaapp.example, video-api.example,
 * videoapp.example, ...), which can't be had: loads stubs/server/api-data.json (topics, videos, playlists,
 * ads, invite/feedback settings) and indexes it. The JSON shapes the app reads are made in {@link Api}.
 */
final class Data {

	static final class Topic {
		String cid, name, agg, parent;
		int likes;
		boolean headline;
		List<String> tranPlaylists;
		transient List<Topic> children = new ArrayList<Topic>();
		/** videos of this topic and of its children, newest first */
		transient List<Video> videos = new ArrayList<Video>();
		/** related topics (cid -> score in 0.05..0.95), computed from the videos' topics and the topic tree */
		transient Map<String, Double> related = new LinkedHashMap<String, Double>();
	}

	static final class Video {
		String wid, title, time;
		List<String> topics;
		int duration, watch, favs, site;
		transient long ms;
		transient String playlist;
	}

	static final class Playlist {
		String id, name, cid, orderby, created;
		int favs, watch;
		List<String> wids;
		/** oldest first */
		transient List<Video> videos = new ArrayList<Video>();
	}

	static final class Aggregate {
		String key, title;
	}

	static final class Profile {
		String key, title;
		List<String> topics;
	}

	static final class Ad {
		String adid, place, desc, image, video, appname, pkgname, apk, url;
		int duration;
		float ratio;
	}

	static final class ForceApp {
		int version, day, minLaunch;
		String pkg, apkUrl, topic;
	}

	static final class Invite {
		int newUserIntegral, acceptIntegral, codeCount, maxCount;
		String description, exchangeRule;
	}

	static final class Preset {
		String presetId, presetText;
	}

	static final class Feedback {
		List<Preset> appPreset, videoPreset;
		String reply;
	}

	List<String> defaultTopics;
	List<Aggregate> aggregates;
	List<Profile> profiles;
	List<Topic> topics;
	List<Video> videos;
	List<Playlist> playlists;
	List<Ad> ads;
	ForceApp forceApp;
	Invite invite;
	Feedback feedback;
	int zeromMax;

	transient Map<String, Topic> topicMap = new LinkedHashMap<String, Topic>();
	transient Map<String, Video> videoMap = new LinkedHashMap<String, Video>();
	transient Map<String, Playlist> playlistMap = new LinkedHashMap<String, Playlist>();

	static final Comparator<Video> NEWEST = new Comparator<Video>() {
		public int compare(Video a, Video b) {
			return Long.compare(b.ms, a.ms);
		}
	};

	static Data load() {
		InputStream in = Data.class.getResourceAsStream("/api-data.json");
		if (in == null) {
			throw new IllegalStateException("api-data.json is not on the classpath");
		}
		Data d = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
		d.index();
		return d;
	}

	static long ms(String time) {
		SimpleDateFormat f = new SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		try {
			return f.parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	static String format(long ms) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return f.format(ms);
	}

	private void index() {
		for (Topic t : topics) {
			t.children = new ArrayList<Topic>();
			t.videos = new ArrayList<Video>();
			t.related = new LinkedHashMap<String, Double>();
			topicMap.put(t.cid, t);
		}
		for (Topic t : topics) {
			if (t.parent != null && topicMap.containsKey(t.parent)) {
				topicMap.get(t.parent).children.add(t);
			}
		}
		for (Video v : videos) {
			v.ms = ms(v.time);
			videoMap.put(v.wid, v);
		}
		videos.sort(NEWEST);
		for (Video v : videos) {
			Set<Topic> owners = new HashSet<Topic>();
			for (String cid : v.topics) {
				for (Topic t = topicMap.get(cid); t != null; t = topicMap.get(t.parent)) {
					owners.add(t);
				}
			}
			for (Topic t : owners) {
				t.videos.add(v);
			}
		}
		for (Playlist p : playlists) {
			p.videos = new ArrayList<Video>();
			for (String wid : p.wids) {
				Video v = videoMap.get(wid);
				if (v != null) {
					p.videos.add(v);
					if (v.playlist == null) {
						v.playlist = p.id;
					}
				}
			}
			p.videos.sort(NEWEST.reversed());
			playlistMap.put(p.id, p);
		}
		for (Topic t : topics) {
			relate(t);
		}
	}

	/** score of b for a: share of a's videos that also carry b, plus a bonus for parent, child and sibling */
	private void relate(Topic a) {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (Video v : a.videos) {
			for (String cid : v.topics) {
				if (!isUnder(cid, a.cid)) {
					counts.merge(cid, 1, Integer::sum);
				}
			}
		}
		for (Topic b : topics) {
			boolean kin = b.cid.equals(a.parent) || a.cid.equals(b.parent) || (a.parent != null && a.parent.equals(b.parent));
			if (b != a && kin) {
				counts.merge(b.cid, 1, Integer::sum);
			}
		}
		List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
		list.sort((x, y) -> y.getValue() - x.getValue());
		for (Map.Entry<String, Integer> e : list.subList(0, Math.min(8, list.size()))) {
			double score = (double) e.getValue() / (a.videos.size() + 2);
			a.related.put(e.getKey(), Math.round(Math.max(0.05, Math.min(0.95, score)) * 100) / 100.0);
		}
	}

	/** whether topic cid is root or one of its descendants */
	boolean isUnder(String cid, String root) {
		for (Topic t = topicMap.get(cid); t != null; t = topicMap.get(t.parent)) {
			if (t.cid.equals(root)) {
				return true;
			}
		}
		return false;
	}

	String aggTitle(Topic t) {
		for (Aggregate a : aggregates) {
			if (a.key.equals(t.agg)) {
				return a.title;
			}
		}
		return "";
	}

	/** segments of a videohub play page: one per three minutes, at most three */
	static int segments(Video v) {
		return Math.min(3, 1 + v.duration / 180);
	}
}
