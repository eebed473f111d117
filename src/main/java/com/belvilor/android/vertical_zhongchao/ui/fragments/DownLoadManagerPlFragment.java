package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.SlipButton;

import unnamed.AppConstants;
import unnamed.PlayListDownloadAdapter;
import unnamed.ViewToggleListener;

/**
 * 下载管理：按关注的趣单开关自动下载
 */
public class DownLoadManagerPlFragment extends BaseFragment implements ViewToggleListener {

	private static final long serialVersionUID = 1L;

	private PlayListDownloadAdapter adapter;

	public static DownLoadManagerPlFragment newInstance() {
		return new DownLoadManagerPlFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layer_down_load_manager_fragment, container, false);
		((TextView) rootView.findViewById(R.id.tv_title)).setText("自动下载关注趣单的视频");
		((TextView) rootView.findViewById(R.id.tv_title_tip)).setText("关掉的趣单不再自动下载");
		boolean on = PrefsUtil.getBooleanPrefs(AppConstants.PREF_SWITCH_PL_DOWN_LOAD, true);
		SlipButton switchButton = (SlipButton) rootView.findViewById(R.id.sw_down_load);
		switchButton.setCheckedNoCallback(on);
		switchButton.setOnChangedListener(this);
		adapter = new PlayListDownloadAdapter(getActivity());
		adapter.setSwitchOn(on);
		adapter.setItems(DaoManager.getDao(PlaylistDao.class).getLikedPlaylists());
		((ListView) rootView.findViewById(R.id.down_load_list)).setAdapter(adapter);
		return rootView;
	}

	/** 总开关：关闭时排除所有趣单，打开时全部恢复 */
	@Override
	public void onViewToggled(View view, boolean on) {
		PrefsUtil.saveBooleanPrefs(AppConstants.PREF_SWITCH_PL_DOWN_LOAD, on);
		StringBuilder pids = new StringBuilder();
		if (!on) {
			for (PlayList playList : adapter.getItems()) {
				pids.append(playList.id).append(";");
			}
		}
		PrefsUtil.saveExcludePids(pids.toString());
		adapter.setSwitchOn(on);
		adapter.notifyDataSetChanged();
	}
}
