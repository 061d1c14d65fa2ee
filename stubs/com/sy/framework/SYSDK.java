// Stand-in for the channel SDK's entry point: init reports code 1 to the listener when name and
// shortName are given, and code 2 otherwise.
package com.sy.framework;

import android.content.Context;
import android.text.TextUtils;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.Map;

public class SYSDK {
	private static final SYSDK instance = new SYSDK();

	public static SYSDK getInstance() {
		return instance;
	}

	public void setDebug(boolean debug) {
	}

	public void init(Context context, Map<String, String> params) {
		boolean given = !TextUtils.isEmpty(params.get("name")) && !TextUtils.isEmpty(params.get("shortName"));
		SYSDKPlatform.getInstance().listener.onCallBack(given ? 1 : 2, params);
	}
}
