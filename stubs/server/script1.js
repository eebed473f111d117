/* Stands in for videohub's site parser script (http://www.videohub.example/static/script1.js), which can't be had:
   finds the media of a videohub play page. framework/parser/VideoSiteParser runs sniff (play: the page's segments)
   or download (one file) with Rhino, getHtmlUrl and log being its bridges, and reads the JSON string returned. */
function hubParse(url, play) {
	var r = {title: '', header: '{}', uri: String(url), multiple: false, video_uri: '', video_uri_sd: '',
		video_uri_ed: '', video_uri_hd720: '', video_uri_hd1080: ''};
	var m = /\/v\/(\w+)\.html/.exec(String(url));
	if (!m) return String(JSON.stringify(r));
	var wid = m[1], segs = 1, cdn = 'http://cdn.videohub.example', page = null;
	try {
		page = getHtmlUrl(String(url), null);
	} catch (e) {
		log('videohub: ' + e);
	}
	if (page != null) {
		page = String(page);
		if (page.indexOf('id="player"') < 0) return String(JSON.stringify(r));
		var s = /data-segments="(\d+)"/.exec(page), c = /data-cdn="([^"]+)"/.exec(page), t = /<title>([^<]*)</.exec(page);
		if (s) segs = parseInt(s[1], 10);
		if (c) cdn = c[1];
		if (t) r.title = t[1];
	}
	if (play) {
		var list = [];
		for (var i = 0; i < segs; i++) list.push(cdn + '/seg/' + wid + '/' + i + '.mp4');
		r.multiple = segs > 1;
		r.video_uri = segs > 1 ? JSON.stringify(list) : list[0];
	} else {
		r.video_uri = cdn + '/dl/' + wid + '.mp4';
	}
	r.video_uri_sd = r.video_uri;
	return String(JSON.stringify(r));
}

function sniff(url, platform) {
	return hubParse(url, true);
}

function download(url, platform) {
	return hubParse(url, false);
}
