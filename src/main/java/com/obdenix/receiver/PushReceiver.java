package com.obdenix.receiver;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.obdenix.sdk.controller.PushController;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;
import com.obdenix.util.Utils;

/**
 * Receives the push service's answers. A successful bind is recorded, so the service is not
 * started again (BaseSlideMenuActivity), and the device's channel is registered with the server
 * for the current member.
 */
public class PushReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId) {
		if (errorCode == 0) {
			Utils.setBind(context, true);
			// no screen waits for the reply, so there is no delegate
			new PushController(null).addPush("push", "sele", Constant.getCenterkey("push"), SettingManager.getUser(),
					SettingManager.getMemberid(), channelId);
		}
	}
}
