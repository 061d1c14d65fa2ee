// Stand-in for the channel SDK's listener, which receives the SDK's numbered results.
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {
	void onCallBack(int code, Map<String, String> result);
}
