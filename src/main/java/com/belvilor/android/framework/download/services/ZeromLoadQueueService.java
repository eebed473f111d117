/*
 * Fetches a fresh queue of Zerom videos from a server, merges it into the local database, then
 * starts the first downloadable video. onStartCommand first calls checkServiceState, which
 * requires Wi-Fi and the auto-download preference. Unless the intent sets flag_load_extra, that
 * method prefers pending local work and reaches the network only when nothing is queued.
 * startLoadDownloadQueue posts the local lists and storage status and saves the returned topics,
 * videos and playlists. Local Zerom rows the server dropped are marked scaned = 2 if their files
 * exist, or deleted otherwise. Each response path ends in stopSelf.
 */
package com.belvilor.android.framework.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.download.DownloadHelper;
import com.belvilor.android.framework.download.VideoExpireder;
import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 转码 自动下载的依赖 ：
 * 1.有可用的网络
 * 2.是否正在下载
 * 3.下载队列中是否还有内容
 */
public class ZeromLoadQueueService extends Service{

	/**
	 * 自动下载的标志 － 组装标志进行启动Service
	 */
	public static final String FLAG_LOAD_EXTRA = "flag_load_extra";


	/***
	 * 手动删除转码视频会生成新的组合列表
	 */
	public static final String FLAG_DELETED_PL_WIDS = "flag_deleted_pl_wids";


	/***
	 * 是否下载转码的标识
	 */
	public static final String FLAG_AUTO_ZEROM_NEXT = "flag_auto_save_next";


	/**
	 * Returns true when the server should be called. An explicit load request passes at once.
	 * Otherwise the service stops and returns false when downloadEndZerom is true, or when a local
	 * downloadable Zerom video exists, which is first handed to DownloadHelper. Only an empty
	 * local queue returns true. The auto-download preference defaults to on.
	 */
	private synchronized boolean checkServiceState(Intent intent){
		if(NetworkUtil.isWifiAvailable() && PrefsUtil.getBooleanPrefs(FLAG_AUTO_ZEROM_NEXT, true)) {
			if(intent != null && intent.getExtras() != null && intent.getBooleanExtra(FLAG_LOAD_EXTRA, false)){
				return true;
			}
			//手动添加 下载中 马上要开启转码 则马上中断
			if(DownloadHelper.getInstance().downloadEndZerom()){
				stopService();
				return false;
			}
			//服务started 中 下载队列中还有视频
			List<ZeromVideo> list = DaoManager.getDao(ZeromVideoDao.class).getDownloadableList();
			if(!CommonUtil.isEmpty(list)){
				// Pending local work takes priority over a network refresh.
				DownloadHelper.getInstance().download(list.get(0));
				stopService();
				return false;
			}
			return true;
		}else{
			stopService();
			return false;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(checkServiceState(intent)){
			startLoadDownloadQueue(intent);
		}
		return super.onStartCommand(intent, flags, startId);
	}


	private void startLoadDownloadQueue(Intent intent){
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", "50");
		params.put("platform", Config.PLATFORM);
		// "list" holds local sync state and manual deletions, "click_list" holds watched items,
		// and "status" holds the storage state from generalDownloadStatus.
		params.put("list", generalList());
		params.put("click_list", generalClickList());
		params.put("appName", Config.CLIENT_TAG);
		params.put("profile", PrefsUtil.getProfile());
		params.put("sid", DeviceUtil.getMacAddress());
		params.put("status", generalDownloadStatus());
		params.put("exclude_pids", PrefsUtil.getExcludePids());
		params.put("exclude_cids", PrefsUtil.getExcludeCids());
		
		String zeroUrl = "http://videoapp.example/v3/video/td.json";
		LogUtil.d("zeroUrl = " + zeroUrl);

		HttpRequester requester = new HttpRequester();
		requester.setParams(params);
		ServiceManager.getNetworkService().post(zeroUrl, new RequestListener() {

			@Override
			public void onComplete(int statusCode, String response) {

				// A non-200 status, an empty body or a null parse result simply stops the service.
				if (statusCode == 200 && !StringUtil.isNull(response)) {
					ZeromVideosContent zvc = JsonUtil.fromJson(response, ZeromVideosContent.class);
					if(zvc == null){
						stopService();
						return;
					}

					// Topics are saved even when the response has no videos or playlists.
					if(!CommonUtil.isEmpty(zvc.topics)){
						//保存topic
						DaoManager.getDao(TopicDao.class).save(zvc.topics, true);
					}

					// With neither list present nothing local changes, and the deleted-IDs
					// preference is kept, so it is sent again next time.
					if(CommonUtil.isEmpty(zvc.videos) && CommonUtil.isEmpty(zvc.playlists)) {
						stopService();
					}else {
						// 处理转码视频
						handleZeromVideos(zvc.videos);
						//处理转码组合视频
						handleZeromPlVideos(zvc.playlists);

						//清除手动删除数据标志
						PrefsUtil.saveStringPrefs(FLAG_DELETED_PL_WIDS, "");
						// While KeepDownloadService is running, no Zerom download is started here.
						if(Application.isRuningService(Application.getInstance(), KeepDownloadService.class.getName())){
							stopService();
						}else {
							//启动下载服务
							List<ZeromVideo> list = DaoManager.getDao(ZeromVideoDao.class).getDownloadableList();
							if(!CommonUtil.isEmpty(list)){
								DownloadHelper.getInstance().download(list.get(0));
							}
							stopService();
						}
					}
				} else {
					stopService();
				}
			}

		}, requester);
	}

	/**
	 * Shape that JsonUtil parses the response into. Any array absent from the JSON stays null,
	 * which the isEmpty checks handle.
	 */
	class ZeromVideosContent{
		@Expose
		public ArrayList<ZeromVideo> videos;
		@Expose
		public ArrayList<PlayList> playlists;
		@Expose
		public ArrayList<Topic> topics;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	/**
	 * 停止Service
	 */
	private void stopService() {
		stopSelf();
	}

	/**组装列表*/
	private String generalList(){
		List<ZeromVideo> list = DaoManager.getDao(ZeromVideoDao.class).generalSyncList();
		if (CommonUtil.isEmpty(list)) {
			return PrefsUtil.getStringPrefs(FLAG_DELETED_PL_WIDS, "");
		}

		StringBuilder sb = new StringBuilder();
		for (ZeromVideo v : list) {
			sb.append(v.wid).append(":").append(v.scaned).append(",");
		}
		sb.append(PrefsUtil.getStringPrefs(FLAG_DELETED_PL_WIDS, ""));
		return sb.toString();
	}

	/**组装已点击列表*/
	private String generalClickList(){
		List<ZeromVideo> list = DaoManager.getDao(ZeromVideoDao.class).generalSyncList();
		if (CommonUtil.isEmpty(list)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (ZeromVideo v : list) {
			if(!TextUtils.isEmpty(v.zeromPl)){
				HisVideo hv = DaoManager.getDao(HisVideoDao.class).getForEq(HisVideo.class, "wid", v.wid);
				if(hv != null){
					sb.append(v.wid).append(":").append(v.zeromPl).append(",");
				}
			}
		}
		return sb.toString();
	}

	/**存储空间情况*/
	private String generalDownloadStatus(){
		String status = "1";//默认空间充足

		long zerom = FileHelper.getDirSize(new File(FileHelper.getOfflineDir()));
		if(zerom == 0){//转码为0
			status= "0";
		}else if(!VideoExpireder.getInstance().checkSpace()){//空间不足
			status= "2";
		}
		return status;
	}

	/**
	 * Merges the server's video list into the local Zerom table. An empty server list retires
	 * every local row. An empty local table saves all server videos with the flag true. Otherwise
	 * the server videos are saved with false, and local rows whose wid is absent from the response
	 * are retired. A retired row gets scaned = 2 when downloadOfflineVideo(wid) is true, and is
	 * deleted otherwise.
	 */
	private void handleZeromVideos(ArrayList<ZeromVideo> videos) {
		List<ZeromVideo> list = DaoManager.getDao(ZeromVideoDao.class).getAll(ZeromVideo.class);
		if(CommonUtil.isEmpty(videos)){
			//清理掉所有扫描完成的视频
			if(!CommonUtil.isEmpty(list)){
				for(ZeromVideo v : list){
					if(FileHelper.downloadOfflineVideo(v.wid)){
						v.scaned = 2;
						DaoManager.getDao(ZeromVideoDao.class).update(v);
					}else{//如果视频已经不存在
						DaoManager.getDao(ZeromVideoDao.class).delete(v);
					}
				}
			}
		}else{
			//本地为空 则直接存储所有视频
			if(CommonUtil.isEmpty(list)){
				DaoManager.getDao(ZeromVideoDao.class).save(videos, true);
			}else{
				//处理新队列中存在的和本地数据库中不存在的数据 --> 对比出来的转码视频将进行保存
				Map<String, ZeromVideo> map = new HashMap<String, ZeromVideo>(videos.size());
				for(ZeromVideo v : videos){
					map.put(v.wid, v);
				}

				// list was read before this save, so the retire loop sees only rows that existed
				// before the response.
				DaoManager.getDao(ZeromVideoDao.class).save(videos, false);

				for(ZeromVideo v : list){
					//服务器端，不存在，才删除
					if(map.get(v.wid) == null){
						if(FileHelper.downloadOfflineVideo(v.wid)){
							v.scaned = 2;
							DaoManager.getDao(ZeromVideoDao.class).update(v);
						}else{//如果视频已经不存在
							DaoManager.getDao(ZeromVideoDao.class).delete(v);
						}
					}
				}
			}
		}
	}

	/**
	 * Each playlist contributes only its first video, wrapped in a new ZeromVideo. Playlists
	 * without videos add nothing to newList but are still saved through PlaylistDao. newList is
	 * then merged against getZeromPlVideos with the same save-then-retire rules as
	 * handleZeromVideos.
	 */
	private void handleZeromPlVideos(ArrayList<PlayList> playlists) {
		List<ZeromVideo> zeromPlList = DaoManager.getDao(ZeromVideoDao.class).getZeromPlVideos();
		if(CommonUtil.isEmpty(playlists)){
			if(!CommonUtil.isEmpty(zeromPlList)){
				for(ZeromVideo v : zeromPlList){
					if(FileHelper.downloadOfflineVideo(v.wid)){
						v.scaned = 2;
						DaoManager.getDao(ZeromVideoDao.class).update(v);
					}else {//如果视频已经不存在
						DaoManager.getDao(ZeromVideoDao.class).delete(v);
					}
				}
			}
		}else{


			// Sized by playlist count, but it may hold fewer entries because empty playlists are
			// skipped.
			List<ZeromVideo> newList = new ArrayList<ZeromVideo>(playlists.size());
			for(PlayList pl : playlists){
				if(!CommonUtil.isEmpty(pl.videos)){
					ZeromVideo zeromVideo = new ZeromVideo(pl.videos.get(0));
					newList.add(zeromVideo);

				}
			}
			//保存转码视频组合
			DaoManager.getDao(PlaylistDao.class).save(playlists, false);

			if(CommonUtil.isEmpty(zeromPlList)){//本地为空
				DaoManager.getDao(ZeromVideoDao.class).save(newList, true);
			}else{
				//比较本地数据和新的数据时候存在不同的地方
				Map<String, ZeromVideo> map = new HashMap<String, ZeromVideo>(newList.size());
				for(ZeromVideo v : newList){
					map.put(v.wid, v);
				}

				DaoManager.getDao(ZeromVideoDao.class).save(newList, false);

				//本地不能存在
				for(ZeromVideo v : zeromPlList){
					if(map.get(v.wid) == null){
						if(FileHelper.downloadOfflineVideo(v.wid)){
							v.scaned = 2;
							DaoManager.getDao(ZeromVideoDao.class).update(v);
						}else {//如果视频已经不存在
							DaoManager.getDao(ZeromVideoDao.class).delete(v);
						}
					}
				}
			}
		}
	}
	
	
}
