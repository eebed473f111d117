/*
 * Stand-in for the WeChat SDK's API factory (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry serves.
 * There is no WeChat app to hand requests to: sendReq takes the request, hands nothing on, and keeps it in
 * SENT_REQUESTS, where one can see what the app asked WeChat to do.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

	public static final List<BaseReq> SENT_REQUESTS = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				SENT_REQUESTS.add(req);
				return true;
			}
		};
	}
}
