// Stand-in for the Cocos2d-x engine's Lua-Java bridge: there is no Lua here, so each call is logged
// with its function handle and value, to show what Lua would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "Cocos2dxLuaJavaBridge";

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.d(TAG, "call " + luaFunctionId + " " + value);
	}

	public static void retainLuaFunction(int luaFunctionId) {
		Log.d(TAG, "retain " + luaFunctionId);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.d(TAG, "release " + luaFunctionId);
	}
}
