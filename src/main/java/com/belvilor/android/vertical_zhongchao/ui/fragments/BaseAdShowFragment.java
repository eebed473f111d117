/*
 * Base fragment that mixes feed ("flow") advertisements from the local AdvertisementDao into list
 * pages and into an optional banner header. adOffset counts the ads inserted so far, so the
 * adapter row count minus adOffset gives the content position where the next page starts. fillAds
 * resets that count for a first page, insertAds adds to it for later pages, and onAdRemoved lowers
 * it when the adapter reports a removed ad. withAds is the entry point: it registers this fragment
 * as the adapter's ad listener and chooses first-page or follow-on insertion depending on whether
 * the adapter is empty.
 */
package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Handler;
import android.widget.ListView;

import com.belvilor.android.framework.store.dao.AdvertisementDao;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AdBannerView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdCountListener;
import unnamed.AdPicker;
import unnamed.AdShowHandler;
import unnamed.MixedCardAdapter;

/**
 * 广告页基类
 * 
 */
public abstract class BaseAdShowFragment extends BaseFragment implements AdCountListener{

	public MixedCardAdapter adapterWrapper;
	public Handler adHandler = new AdShowHandler(this);
	public AutoPlayListView autoPlayListView;
	public AdBannerView bannerView;
	public static final int DEFAULT_AD_TYPE = 1;
	/**
	 * Never drops below zero: onAdRemoved stops at 0, and insertAdsIntoList clamps the start
	 * position at 0.
	 */
	protected int adOffset;

	public void resetAdOffset(){
		adOffset = 0;
	}

	protected void addBannerHeader(ListView lv, String refer){
		if(lv!=null){
			bannerView = new AdBannerView(getActivity(),refer);
			lv.addHeaderView(bannerView);
		}
	}
	
	public void refreshBanner(){
		if(bannerView!=null){
			bannerView.setAdvertisement(getFlowAd());
		}
	}
	
	private Advertisement getFlowAd(){
		AdvertisementDao dao = DaoManager.getDao(AdvertisementDao.class);
		List<Advertisement> advs = dao.getAdsByDataType("flow");
		if(!CommonUtil.isEmpty(advs)){
			return AdPicker.pickAdOfType(advs, "info", DEFAULT_AD_TYPE);
		}
		return null;
	}
	
	/**
	 * 给预加载的数据中插入广告
	 * 
	 * @param list
	 */
	/**
	 * 一页内容加入列表：列表为空时按间隔填入信息流广告，否则接着已有的位置插入
	 */
	public List withAds(MixedCardAdapter adapter, List items) {
		// Ads are inserted into a copy, so the caller's items list is left unchanged.
		List list = new ArrayList<Object>(items);
		adapterWrapper = adapter;
		adapter.setAdListener(this);
		if (adapter.getCount() == 0) {
			fillAds(list);
			return list;
		}
		return insertAdsIntoList(list);
	}

	public List insertAdsIntoList(List list){
		if(adapterWrapper==null){
			return new ArrayList();
		}
		if(CommonUtil.isEmpty(list)){
			return new ArrayList();
		}
		// The start position counts content rows only: 23 adapter rows holding 3 ads give 20, so
		// the new page is numbered from 20.
		insertAds(list,adapterWrapper.getCount()-adOffset<0?0:adapterWrapper.getCount()-adOffset);
		return list;
	}
	
	private void insertAds(List<Object> data, int startPos) {
		if (!CommonUtil.isEmpty(data)) {
			int endPos = startPos + data.size();
			int adRate = AdConfig.getInstance().getAdInterval();
			Advertisement advertisement;
			int index = 0;
			// Example with interval 5, start 20 and 8 items: slots 20 and 25 qualify. 20 lands at
			// index 0, and 25 (offset 5) lands at index 6, because index shifts it past the ad
			// already inserted.
			for (int i = startPos ; i < endPos ; i ++) {
				if (i % adRate == 0) {
					List<Advertisement> ads = DaoManager.getDao(AdvertisementDao.class)
							.getAdsByDataTypePos("flow", i);
					if (!CommonUtil.isEmpty(ads)) {
						advertisement = AdPicker.pickAd(ads, "info");
						if (advertisement != null) {
							int resultPos = i - startPos < 0?0:i - startPos;
							if(resultPos<data.size()){
								data.add(resultPos + index, advertisement);
								adOffset++;
								index++;
							}
						}
					}
				}
			}
		}
		return;
	}
	
	/**
	 * 最近列表第一次展现时插入广告
	 * 
	 * @param list
	 */
	public void fillAds(List list){
		adOffset = 0;
		int adRate = AdConfig.getInstance().getAdInterval();
		// Ceiling of size divided by interval: 12 items with interval 5 give 3 slots, at positions
		// 0, 5 and 10. An empty list gives 0 slots, and the single attempt at position 0 then adds
		// nothing, because 0 is not below size 0.
		int firstLoadSize = list.size() / adRate;
		if (list.size() % adRate > 0) {
			firstLoadSize += 1;
		}
		if (firstLoadSize == 0) {
			insertAdAt(firstLoadSize, list);
		}else if (firstLoadSize > 0) {
			for (int i = 0; i < firstLoadSize; i++) {
				int pos = i * adRate;
				insertAdAt(pos, list);
			}
		}
	}
	
	private void insertAdAt(int pos, List list){
		AdvertisementDao dao = DaoManager.getDao(AdvertisementDao.class);
		List<Advertisement> advs = dao.getAdsByDataTypePos("flow", pos);
		if(!CommonUtil.isEmpty(advs)){
			Advertisement adv = AdPicker.pickAd(advs, "info");
			if(adv!=null){
				// adOffset pushes each slot past the ads already added: with 12 items and interval
				// 5, ads land at indexes 0, 6 and 12 of the growing list.
				int resultPos = adOffset+pos;
				if(resultPos<list.size()){
					list.add(resultPos, adv);
					adOffset++;
				}
			}
		}
	}
	
	@Override
	public void onAdRemoved(){
		if(adOffset>0){
			adOffset--;
		}
	}
}
