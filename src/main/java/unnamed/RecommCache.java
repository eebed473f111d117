/*
 * Stores and restores small records in a hidden directory on external storage, and copies the app
 * database there. The save methods flatten a keep video, history video, topic or playlist into one
 * tilde-separated string. They serialize it into a file named by prefix and current milliseconds
 * and return that file name. Import methods take such a name and read the string back through
 * RecordInputStream. They rebuild the model, store it through its DAO and then delete the file.
 * Per-profile files hold a set of package entries and the latest launch video, topic and playlist,
 * and each public file method first checks that external storage is mounted and logs rather than
 * throws on errors.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Keeps no state besides the singleton; all data lives in files under the one shared directory,
 * named per profile for package and launch records and per save time for recomm records.
 */
public class RecommCache {

	private static RecommCache instance;
	/**
	 * Lazily creates the single instance on the first call; later calls return the same object.
	 */
	public static RecommCache getInstance() {
		if (instance == null) {
			instance = new RecommCache();
		}
		return instance;
	}
	private RecommCache() {
	}

	/**
	 * Copies the default database file into the hidden directory, keeping its file name and
	 * replacing an earlier copy; nothing happens when storage is not mounted.
	 */
	public void backupDatabase() {
		// 如果sd卡存在
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			try {
				// Each method builds this same path at the root of external storage, so every
				// record shares one folder.
				String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
				File dbDir = new File(dbPath);
				if (!dbDir.exists()) {
					dbDir.mkdirs();
				}
				// copyFileToDirectory throws when the database file does not exist yet; the catch
				// only logs it.
				FileUtils.copyFileToDirectory(Application.getInstance().getDatabasePath(Config.DEFAULT_DATABASE), dbDir);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * Returns true only when the per-profile package set holds an entry starting with this app's
	 * package name and ending with ":imported"; a missing directory, missing file, empty set or
	 * read error gives false.
	 */
	public boolean hasImportedRecord() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File dbDir = new File(dbPath);
			if (dbDir.exists()) {
				File packageInfoFile = new File(dbPath, "recomm_" + PrefsUtil.getProfile());
				if (packageInfoFile.exists()) {
					FileInputStream fis = null;
					ObjectInputStream ois = null;
					try {
						fis = new FileInputStream(packageInfoFile);
						ois = new RecordInputStream(fis);
						// RecordInputStream rejects every class but strings and string sets, so a
						// file holding another type fails here and falls into the catch, giving
						// false.
						LinkedHashSet<String> packageSet = (LinkedHashSet<String>) ois.readObject();
						if (packageSet == null || packageSet.size() == 0) {
							return false;
						}
						for (String str : packageSet) {
							// Entries written by recordPackageInfo end with the version code, such
							// as "pkg:root:db:42", so they do not match this suffix on their own.
							if (str.startsWith(Application.getInstance().getPackageName()) && str.endsWith(":imported")) {
								return true;
							}
						}
					} catch (Exception e) {
						LogUtil.e(e);
					} finally {
						// Closing in finally releases both streams on the early returns above as
						// well.
						if (ois != null) {
							try {
								ois.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Adds this app's entry to the per-profile package set, creating the file with a one-entry set
	 * when it is absent. When any stored entry already starts with the package name the set is
	 * left untouched, so a newer version code does not replace the stored one.
	 */
	@SuppressWarnings("unchecked")
	public void recordPackageInfo() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File dbDir = new File(dbPath);
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			File packageInfoFile = new File(dbPath, "recomm_" + PrefsUtil.getProfile());
			// The entry has the form package:rootDirectory:database:versionCode, for example
			// "pkg:/root:db:42".
			StringBuilder packageInfo = new StringBuilder(Application.getInstance().getPackageName());
			packageInfo.append(":").append(FileHelper.getRootDirectory());
			packageInfo.append(":").append(Config.DEFAULT_DATABASE);
			packageInfo.append(":").append(Application.getInstance().getVersionCode());
			try {
				if (packageInfoFile.exists()) {
					FileInputStream fis = new FileInputStream(packageInfoFile);
					ObjectInputStream ois = new RecordInputStream(fis);
					LinkedHashSet<String> packageSet = (LinkedHashSet<String>) ois.readObject();
					// A file that deserializes to null is treated as an empty set.
					if (packageSet == null) {
						packageSet = new LinkedHashSet<String>(1);
					}
					boolean add = true;
					for (String str : packageSet) {
						if (str.startsWith(Application.getInstance().getPackageName())) {
							add = false;
							break;
						}
					}
					if (add) {
						packageSet.add(packageInfo.toString());
						// writeObjectToFile truncates the file, so older entries survive only
						// because they are part of the set read above.
						writeObjectToFile(packageInfoFile, packageSet);
					}
					ois.close();
					fis.close();
				} else {
					// A new file gets a one-entry set written straight away, so it stays empty
					// only if the write throws.
					packageInfoFile.createNewFile();
					LinkedHashSet<String> packageSet = new LinkedHashSet<String>(1);
					packageSet.add(packageInfo.toString());
					writeObjectToFile(packageInfoFile, packageSet);
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * Serializes one object as the whole content of the file: FileOutputStream drops earlier
	 * content, and closing the object stream closes the file stream too. Exceptions go to the
	 * caller's catch.
	 */
	private void writeObjectToFile(File file, Object obj) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		ObjectOutputStream oos = new ObjectOutputStream(out);
		oos.writeObject(obj);
		oos.flush();
		oos.close();
	}

	/**
	 * Replaces the per-profile launch-video record with eleven tilde-separated fields: wid, title,
	 * duration, play URLs, image, URL, download URL, create time, watch count, source type and
	 * topic cid. A null video creates the file if needed but leaves its content as it was.
	 */
	public void saveLaunchVideo(Video video) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File dbDir = new File(dbPath);
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			// A fixed name per profile means each save replaces the previous launch record, unlike
			// the timestamped recomm files.
			File launchVideoFile = new File(dbPath, "recomm_launch_video" + PrefsUtil.getProfile());
			try {
				if (!launchVideoFile.exists()) {
					launchVideoFile.createNewFile();
				}
				if (video != null) {
					StringBuilder videoInfo = new StringBuilder();
					videoInfo.append(video.wid).append("~");	//0
					// Tildes are stripped from the title because tilde separates fields; "a~b" is
					// stored as "ab", keeping the count. Empty text is written as the literal word
					// null.
					videoInfo.append(TextUtils.isEmpty(video.title) ? "null" : video.title.replaceAll("~", "")).append("~");	//1
					videoInfo.append(video.duration).append("~");	//2
					videoInfo.append(TextUtils.isEmpty(video.getPlayUrls()) ? "null" : video.getPlayUrls()).append("~");	//3
					videoInfo.append(TextUtils.isEmpty(video.imgUrl) ? "null" : video.imgUrl).append("~");	//4
					videoInfo.append(TextUtils.isEmpty(video.url) ? "null" : video.url).append("~");	//5
					videoInfo.append(TextUtils.isEmpty(video.download_url) ? "null" : video.download_url).append("~");	//6
					videoInfo.append(TextUtils.isEmpty(video.createTime) ? "null" : video.createTime).append("~");	//7
					videoInfo.append(video.watchCount).append("~");	//8
					videoInfo.append(video.sourceType).append("~");	//9
					Topic topic = video.getTopic();
					// The last field has no trailing tilde; a missing topic is written as null.
					videoInfo.append(topic == null ? "null" : topic.cid);									//10

					writeObjectToFile(launchVideoFile, videoInfo.toString());
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * Same per-profile scheme for a topic, with seventeen fields from cid to ctag, each followed
	 * by a tilde, so the string ends in a separator.
	 */
	public void saveLaunchTopic(Topic topic) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File dbDir = new File(dbPath);
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			File launchTopicFile = new File(dbPath, "recomm_launch_topic" + PrefsUtil.getProfile());
			try {
				if (!launchTopicFile.exists()) {
					launchTopicFile.createNewFile();
				}
				if (topic != null) {
					StringBuilder topicInfo = new StringBuilder();
					topicInfo.append(topic.cid).append("~");	//0
					topicInfo.append(TextUtils.isEmpty(topic.name) ? "null" : topic.name.replaceAll("~", "")).append("~");	//1
					topicInfo.append(topic.lastUpdate).append("~");	//2
					topicInfo.append(topic.videoCount).append("~");	//3
					topicInfo.append(topic.likeCount).append("~");	//4
					topicInfo.append(topic.liked).append("~");	//5
					topicInfo.append(topic.headline).append("~");	//6
					topicInfo.append(topic.hasChildren).append("~");	//7
					topicInfo.append(topic.defaultLike).append("~");	//8
					topicInfo.append(topic.totalLike).append("~");	//9
					topicInfo.append(topic.childrenCount).append("~");	//10
					topicInfo.append(topic.status).append("~");	//11
					topicInfo.append(topic.ver).append("~");	//12
					topicInfo.append(topic.seq).append("~");	//13
					topicInfo.append(topic.cf).append("~");	//14
					topicInfo.append(topic.hasRecommd).append("~");	//15
					// ctag is never empty here, so String.split drops only the empty piece after
					// the final tilde and yields seventeen parts.
					topicInfo.append(TextUtils.isEmpty(topic.ctag) ? "null" : topic.ctag).append("~");	//16

					writeObjectToFile(launchTopicFile, topicInfo.toString());
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * Same per-profile scheme for a playlist: sixteen tilde-terminated fields from cid to orderby,
	 * then the topic cid with no separator, seventeen in all.
	 */
	public void saveLaunchPlaylist(PlayList playlist) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File dbDir = new File(dbPath);
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			File launchPlayListFile = new File(dbPath, "recomm_launch_playlist" + PrefsUtil.getProfile());
			try {
				if (!launchPlayListFile.exists()) {
					launchPlayListFile.createNewFile();
				}
				if (playlist != null) {
					StringBuilder playlistInfo = new StringBuilder();
					playlistInfo.append(playlist.cid).append("~");	//0
					playlistInfo.append(TextUtils.isEmpty(playlist.name) ? "null" : playlist.name.replaceAll("~", "")).append("~");	//1
					playlistInfo.append(TextUtils.isEmpty(playlist.image) ? "null" : playlist.image).append("~");	//2
					playlistInfo.append(playlist.total).append("~");	//3
					playlistInfo.append(playlist.update).append("~");	//4
					playlistInfo.append(playlist.update_count).append("~");	//5
					playlistInfo.append(playlist.favCount).append("~");	//6
					playlistInfo.append(playlist.watchCount).append("~");	//7
					playlistInfo.append(playlist.liketime).append("~");	//8
					playlistInfo.append(playlist.getCreateTime()).append("~");	//9
					playlistInfo.append(TextUtils.isEmpty(playlist.lastVideoWid) ? "null" : playlist.lastVideoWid).append("~");	//10
					playlistInfo.append(TextUtils.isEmpty(playlist.wids) ? "null" : playlist.wids).append("~");	//11
					playlistInfo.append(playlist.favtime).append("~");	//12
					playlistInfo.append(playlist.status).append("~");	//13
					playlistInfo.append(playlist.scan_time).append("~");	//14
					playlistInfo.append(TextUtils.isEmpty(playlist.orderby) ? "null" : playlist.orderby).append("~");	//15
					Topic topic = playlist.getTopic();
					playlistInfo.append(topic == null ? "null" : topic.cid);

					writeObjectToFile(launchPlayListFile, playlistInfo.toString());
				}
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * Writes a keep video to a new "kv_recomm_" file and returns its name, or null when the video
	 * is null or storage is not mounted. The name is returned even when writing threw, so it may
	 * point at an empty or absent file.
	 */
	public String saveKeepVideo(KeepVideo video) {
		String recomm_cache_file = null;
		if (video != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File dbDir = new File(dbPath);
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			// Two saves with this prefix in the same millisecond get one name, and the second
			// overwrites the first.
			File videoFile = new File(dbPath, "kv_recomm_" + Config.CLIENT_TAG + "_" + System.currentTimeMillis());
			try {
				if (!videoFile.exists()) {
					videoFile.createNewFile();
				}
				StringBuilder videoInfo = new StringBuilder();
				videoInfo.append(video.wid).append("~");	//0
				videoInfo.append(TextUtils.isEmpty(video.title) ? "null" : video.title.replaceAll("~", "")).append("~");	//1
				videoInfo.append(video.duration).append("~");	//2
				videoInfo.append(TextUtils.isEmpty(video.getPlayUrls()) ? "null" : video.getPlayUrls()).append("~");	//3
				videoInfo.append(TextUtils.isEmpty(video.imgUrl) ? "null" : video.imgUrl).append("~");	//4
				videoInfo.append(TextUtils.isEmpty(video.url) ? "null" : video.url).append("~");	//5
				videoInfo.append(TextUtils.isEmpty(video.download_url) ? "null" : video.download_url).append("~");	//6
				videoInfo.append(TextUtils.isEmpty(video.createTime) ? "null" : video.createTime).append("~");	//7
				videoInfo.append(video.watchCount).append("~");	//8
				videoInfo.append(video.sourceType).append("~");	//9
				Topic topic = video.getTopic();
				videoInfo.append(topic == null ? "null" : topic.cid).append("~");	//10
				// Fields 0 to 10 follow the launch-video layout; 11 to 14 add keep-download,
				// download status, try count and scaned.
				videoInfo.append(video.keepDownload).append("~");	//11
				videoInfo.append(video.downloadStatus).append("~");	//12
				videoInfo.append(video.tryCount).append("~");	//13
				videoInfo.append(video.scaned);	//14
				// With a topic, field 15 is the name of a separate file from saveTopicRecomm,
				// giving 16 fields; without one there are 15, the two counts importKeepVideo
				// accepts. A null name from that call is appended as the word null, which
				// importTopic then looks up as a file name.
				if (topic != null) {
					videoInfo.append("~").append(saveTopicRecomm(topic));	//15
				}
				writeObjectToFile(videoFile, videoInfo.toString());
			} catch (Exception e) {
				LogUtil.e(e);
			}
			recomm_cache_file = videoFile.getName();
		}
		return recomm_cache_file;
	}

	/**
	 * Same flow as saveKeepVideo with prefix "hv_recomm_"; fields 11 to 13 are local watch, msec
	 * and maximum watch duration, giving 14 fields, or 15 when field 14 names a topic file.
	 */
	public String saveHisVideo(HisVideo video) {
		String recomm_cache_file = null;
		if (video != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File dbDir = new File(dbPath);
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			File videoFile = new File(dbPath, "hv_recomm_" + Config.CLIENT_TAG + "_" + System.currentTimeMillis());
			try {
				if (!videoFile.exists()) {
					videoFile.createNewFile();
				}
				StringBuilder videoInfo = new StringBuilder();
				videoInfo.append(video.wid).append("~");	//0
				videoInfo.append(TextUtils.isEmpty(video.title) ? "null" : video.title.replaceAll("~", "")).append("~");	//1
				videoInfo.append(video.duration).append("~");	//2
				videoInfo.append(TextUtils.isEmpty(video.getPlayUrls()) ? "null" : video.getPlayUrls()).append("~");	//3
				videoInfo.append(TextUtils.isEmpty(video.imgUrl) ? "null" : video.imgUrl).append("~");	//4
				videoInfo.append(TextUtils.isEmpty(video.url) ? "null" : video.url).append("~");	//5
				videoInfo.append(TextUtils.isEmpty(video.download_url) ? "null" : video.download_url).append("~");	//6
				videoInfo.append(TextUtils.isEmpty(video.createTime) ? "null" : video.createTime).append("~");	//7
				videoInfo.append(video.watchCount).append("~");	//8
				videoInfo.append(video.sourceType).append("~");	//9
				Topic topic = video.getTopic();
				videoInfo.append(topic == null ? "null" : topic.cid).append("~");	//10
				videoInfo.append(video.getLocalWatch()).append("~");	//11
				videoInfo.append(video.msec).append("~");	//12
				videoInfo.append(video.maxWatchDuration);	//13
				if (topic != null) {
					videoInfo.append("~").append(saveTopicRecomm(topic));	//14
				}
				writeObjectToFile(videoFile, videoInfo.toString());
			} catch (Exception e) {
				LogUtil.e(e);
			}
			recomm_cache_file = videoFile.getName();
		}
		return recomm_cache_file;
	}

	/**
	 * Writes a topic to a "topic_recomm_" file as ten fields and returns the name, or null for a
	 * null topic or unmounted storage; both video saves call it to link a topic file.
	 */
	public String saveTopicRecomm(Topic topic) {
		String recomm_cache_file = null;
		if (topic != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File dbDir = new File(dbPath);
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			File topicFile = new File(dbPath, "topic_recomm_" + Config.CLIENT_TAG + "_" + System.currentTimeMillis());
			try {
				if (!topicFile.exists()) {
					topicFile.createNewFile();
				}
				StringBuilder topicInfo = new StringBuilder();
				topicInfo.append(topic.cid).append("~");	//0
				topicInfo.append(TextUtils.isEmpty(topic.name) ? "null" : topic.name).append("~");	//1
				topicInfo.append(topic.lastUpdate).append("~");	//2
				topicInfo.append(topic.videoCount).append("~");	//3
				topicInfo.append(topic.likeCount).append("~");	//4
				topicInfo.append(topic.liked).append("~");	//5
				topicInfo.append(topic.headline).append("~");	//6
				// A status of 0 is stored as 2 and any other value unchanged, so importTopic never
				// reads 0 from a record made here.
				topicInfo.append(topic.status == 0 ? 2 : topic.status).append("~");	//7
				topicInfo.append(topic.ver).append("~");	//8
				// seq closes the record with no separator, making ten fields.
				topicInfo.append(topic.seq);	//9
				writeObjectToFile(topicFile, topicInfo.toString());
			} catch (Exception e) {
				LogUtil.e(e);
			}
			recomm_cache_file = topicFile.getName();
		}
		return recomm_cache_file;
	}

	/**
	 * Writes a playlist to a "pl_recomm_" file as eight fields: id, name, image, total, update,
	 * fav count, create time and last video wid. It stores id where saveLaunchPlaylist stores cid,
	 * and returns null under the same conditions as the other save methods.
	 */
	public String savePlaylistRecomm(PlayList playlist) {
		String recomm_cache_file = null;
		if (playlist != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File dbDir = new File(dbPath);
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			File playlistFile = new File(dbPath, "pl_recomm_" + Config.CLIENT_TAG + "_" + System.currentTimeMillis());
			try {
				if (!playlistFile.exists()) {
					playlistFile.createNewFile();
				}
				StringBuilder playlistInfo = new StringBuilder();
				playlistInfo.append(playlist.id).append("~");	//0
				playlistInfo.append(playlist.name).append("~");	//1
				playlistInfo.append(TextUtils.isEmpty(playlist.image) ? "null" : playlist.image).append("~");	//2
				playlistInfo.append(playlist.total).append("~");	//3
				playlistInfo.append(playlist.update).append("~");	//4
				playlistInfo.append(playlist.favCount).append("~");	//5
				playlistInfo.append(playlist.getCreateTime()).append("~");	//6
				// This last field is never empty, since an empty wid becomes null, so split keeps
				// all eight parts.
				playlistInfo.append(TextUtils.isEmpty(playlist.lastVideoWid) ? "null" : playlist.lastVideoWid);	//7
				writeObjectToFile(playlistFile, playlistInfo.toString());
			} catch (Exception e) {
				LogUtil.e(e);
			}
			recomm_cache_file = playlistFile.getName();
		}
		return recomm_cache_file;
	}

	/**
	 * Reads the keep-video record named by file, rebuilds a KeepVideo, saves or updates it through
	 * KeepVideoDao and, for a sixteen-field record, imports the linked topic file as well.
	 */
	public void importKeepVideo(String file) {
		if (!TextUtils.isEmpty(file) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String recommPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File recommDir = new File(recommPath);
			if (recommDir.exists()) {
				File recommFile = new File(recommPath, file);
				if (recommFile.exists()) {
					FileInputStream fis = null;
					ObjectInputStream ois = null;
					try {
						KeepVideo keepVideo = new KeepVideo();
						fis = new FileInputStream(recommFile);
						ois = new RecordInputStream(fis);
						// A file holding a set instead of a string throws ClassCastException here,
						// which is caught like any other error.
						String[] videoInfo = ((String) (ois.readObject())).split("~");
						// Any other count skips the save; for example a stored URL containing a
						// tilde gives 17 parts.
						if (videoInfo.length == 15 || videoInfo.length == 16) {
							keepVideo.wid = videoInfo[0];
							keepVideo.title = videoInfo[1];
							// A non-numeric field throws NumberFormatException before the DAO
							// call, so nothing is saved.
							keepVideo.duration = Long.parseLong(videoInfo[2]);
							keepVideo.setPlayUrls(videoInfo[3]);
							keepVideo.imgUrl = videoInfo[4];
							keepVideo.url = videoInfo[5];
							keepVideo.download_url = videoInfo[6];
							keepVideo.createTime = videoInfo[7];
							keepVideo.watchCount = Integer.parseInt(videoInfo[8]);
							keepVideo.sourceType = Integer.parseInt(videoInfo[9]);
							keepVideo.cid = videoInfo[10];
							keepVideo.keepDownload = Integer.parseInt(videoInfo[11]);
							keepVideo.downloadStatus = Integer.parseInt(videoInfo[12]);
							keepVideo.tryCount = Integer.parseInt(videoInfo[13]);
							keepVideo.scaned = Integer.parseInt(videoInfo[14]);
							DaoManager.getDao(KeepVideoDao.class).saveOrUpdate(keepVideo);
							// The topic is imported after the video is saved, so a topic failure
							// leaves the video in place.
							if (videoInfo.length == 16) {
								importTopic(videoInfo[15]);
							}
						}
					} catch (Exception e) {
						LogUtil.e(e);
					} finally {
						// The record is removed whatever the outcome, including a skipped count or
						// a parse error, so each file is read at most once.
						recommFile.delete();
						if (ois != null) {
							try {
								ois.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same flow as importKeepVideo for history videos, accepting 14 fields, or 15 when the last
	 * one names a topic file.
	 */
	public void importHisVideo(String file) {
		if (!TextUtils.isEmpty(file) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String recommPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File recommDir = new File(recommPath);
			if (recommDir.exists()) {
				File recommFile = new File(recommPath, file);
				if (recommFile.exists()) {
					FileInputStream fis = null;
					ObjectInputStream ois = null;
					try {
						HisVideo hisVideo = new HisVideo();
						fis = new FileInputStream(recommFile);
						ois = new RecordInputStream(fis);
						String[] videoInfo = ((String) (ois.readObject())).split("~");
						if (videoInfo.length == 14 || videoInfo.length == 15) {
							hisVideo.wid = videoInfo[0];
							hisVideo.title = videoInfo[1];
							hisVideo.duration = Long.parseLong(videoInfo[2]);
							hisVideo.setPlayUrls(videoInfo[3]);
							hisVideo.imgUrl = videoInfo[4];
							hisVideo.url = videoInfo[5];
							hisVideo.download_url = videoInfo[6];
							hisVideo.createTime = videoInfo[7];
							hisVideo.watchCount = Integer.parseInt(videoInfo[8]);
							hisVideo.sourceType = Integer.parseInt(videoInfo[9]);
							hisVideo.cid = videoInfo[10];
							// Local watch goes through its setter, mirroring getLocalWatch on the
							// save side.
							hisVideo.setLocalWatch(Integer.parseInt(videoInfo[11]));
							hisVideo.msec = Long.parseLong(videoInfo[12]);
							hisVideo.maxWatchDuration = Long.parseLong(videoInfo[13]);
							DaoManager.getDao(HisVideoDao.class).saveOrUpdate(hisVideo);
							if (videoInfo.length == 15) {
								importTopic(videoInfo[14]);
							}
						}
					} catch (Exception e) {
						LogUtil.e(e);
					} finally {
						recommFile.delete();
						if (ois != null) {
							try {
								ois.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Imports a ten-field topic record through TopicDao and deletes the file; the video imports
	 * call it with the topic file name taken from their last field.
	 */
	public void importTopic(String file) {
		if (!TextUtils.isEmpty(file) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String recommPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File recommDir = new File(recommPath);
			if (recommDir.exists()) {
				File recommFile = new File(recommPath, file);
				if (recommFile.exists()) {
					FileInputStream fis = null;
					ObjectInputStream ois = null;
					try {
						Topic topic = new Topic();
						fis = new FileInputStream(recommFile);
						ois = new RecordInputStream(fis);
						String[] topicInfo = ((String) (ois.readObject())).split("~");
						if (topicInfo.length == 10) {
							topic.cid = topicInfo[0];
							topic.name = topicInfo[1];
							topic.lastUpdate = Long.parseLong(topicInfo[2]);
							topic.videoCount = Integer.parseInt(topicInfo[3]);
							topic.likeCount = Integer.parseInt(topicInfo[4]);
							// Boolean.parseBoolean gives false for anything but "true" in any
							// case, so these two fields never throw.
							topic.liked = Boolean.parseBoolean(topicInfo[5]);
							topic.headline = Boolean.parseBoolean(topicInfo[6]);
							topic.status = Integer.parseInt(topicInfo[7]);
							topic.ver = Integer.parseInt(topicInfo[8]);
							topic.seq = Integer.parseInt(topicInfo[9]);
							List<Topic> likedTopics = DaoManager.getDao(TopicDao.class).getLikedTopics();
							// The stored seq is replaced: with no liked topics it becomes 0,
							// otherwise one less than the first liked topic's seq, so 5 gives 4.
							topic.seq = CommonUtil.isEmpty(likedTopics) ? 0 : likedTopics.get(0).seq - 1;
							DaoManager.getDao(TopicDao.class).saveOrUpdate(topic);
						}
					} catch (Exception e) {
						LogUtil.e(e);
						e.printStackTrace();
					} finally {
						recommFile.delete();
						if (ois != null) {
							try {
								ois.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Imports an eight-field playlist record through PlaylistDao and deletes the file; image and
	 * last video wid are read back as stored, including the word null.
	 */
	public void importPlaylist(String file) {
		if (!TextUtils.isEmpty(file) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String recommPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".waqu";
			File recommDir = new File(recommPath);
			if (recommDir.exists()) {
				File recommFile = new File(recommPath, file);
				if (recommFile.exists()) {
					FileInputStream fis = null;
					ObjectInputStream ois = null;
					try {
						PlayList playlist = new PlayList();
						fis = new FileInputStream(recommFile);
						ois = new RecordInputStream(fis);
						String[] playlistInfo = ((String) (ois.readObject())).split("~");
						if (playlistInfo.length == 8) {
							playlist.id = playlistInfo[0];
							playlist.name = playlistInfo[1];
							playlist.image = playlistInfo[2];
							playlist.total = Integer.parseInt(playlistInfo[3]);
							playlist.update = Long.parseLong(playlistInfo[4]);
							playlist.favCount = Integer.parseInt(playlistInfo[5]);
							// Create time goes through setCreateTime, mirroring getCreateTime on
							// the save side.
							playlist.setCreateTime(Long.parseLong(playlistInfo[6]));
							playlist.lastVideoWid = playlistInfo[7];
							DaoManager.getDao(PlaylistDao.class).saveOrUpdate(playlist);
						}
					} catch (Exception e) {
						LogUtil.e(e);
					} finally {
						recommFile.delete();
						if (ois != null) {
							try {
								ois.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/** 共享目录里的记录只有字符串和字符串集合，其它类型一律不读 */
	private static class RecordInputStream extends ObjectInputStream {

		/**
		 * Used for every read in this class, so each class in a record file passes through
		 * resolveClass below.
		 */
		RecordInputStream(InputStream in) throws IOException {
			super(in);
		}

		/**
		 * Checks each class descriptor by name before loading it. HashSet is listed because
		 * reading a LinkedHashSet also resolves its superclass descriptor. Any other name, arrays
		 * and model classes included, throws InvalidClassException, which the callers catch and
		 * log.
		 */
		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			String name = desc.getName();
			if (!name.equals("java.util.LinkedHashSet") && !name.equals("java.util.HashSet") && !name.equals("java.lang.String")) {
				throw new InvalidClassException(name, "not a record type");
			}
			return super.resolveClass(desc);
		}
	}
}
