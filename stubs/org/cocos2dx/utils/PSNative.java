// Stand-in for the engine's native helper: logs that it was initialized with the activity.
package org.cocos2dx.utils;

import android.app.Activity;
import android.util.Log;

public class PSNative {
	public static void init(Activity activity) {
		Log.d("PSNative", "init " + activity.getClass().getName());
	}
}
