// Stand-in for the channel SDK's platform (sign-in, billing, exit, role data). Results go to the
// listener as the SDK's numbered codes. Billing answers unpaid (8) unless a test's own call to
// markPaid has marked the next payment paid (7).
package com.sy.framework.platform;

import android.util.Log;

import com.sy.framework.SYSDKListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SYSDKPlatform {
	public static final String TAG = "SYSDKPlatform";
	private static final SYSDKPlatform instance = new SYSDKPlatform();
	public SYSDKListener listener;
	private boolean paid;

	public static SYSDKPlatform getInstance() {
		return instance;
	}

	public void setListener(SYSDKListener listener) {
		this.listener = listener;
	}

	public void doLogin() {
		Map<String, String> user = new HashMap<String, String>();
		user.put("userId", "guest");
		user.put("token", UUID.randomUUID().toString());
		listener.onCallBack(3, user);
	}

	public void markPaid() {
		paid = true;
	}

	public void doPay(Map<String, String> payParams) {
		Log.d(TAG, "doPay " + payParams);
		int code = paid ? 7 : 8;
		paid = false;
		listener.onCallBack(code, null);
	}

	public void doExit() {
		listener.onCallBack(10, null);
	}

	public void setRoleInfo(Map<String, String> roleInfo) {
		Log.d(TAG, "setRoleInfo " + roleInfo);
	}

	public void onRoleLevelUpgrade(int level) {
		Log.d(TAG, "onRoleLevelUpgrade " + level);
	}
}
