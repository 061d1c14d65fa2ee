/*
 * Supplies fixed channel settings for the game as constants: feature flags, a platform name, a
 * channel code, a class path and a login background JSON. One helper computes device memory use
 * through the Sprites activity.
 */
package com.zalvitec.channel;

import android.app.ActivityManager;
import android.content.Context;

import com.zalvitec.kenan.Sprites;

public class ChannelJni {
	public static boolean SDK_isUsePayByJson(){
		return true;
	}
	public static boolean SDK_isPayQueryOrder() {
		return false;
	}
	public static String SDK_getDataEyeChannel(){
		String platformName =ChannelJni.SDK_getPlatformName();
		if (platformName.equals("")){
			return "";
		}else{
			return platformName;
		}		
	}
	
	public static String SDK_getPlatformName(){
		return "YouGu";
	}
	
	public static String SDK_getPackbackName(){
		return "com/zalvitec/kenan/Sprites";
	}
	
	private static int SDK_getAvailMemoryUsedPercent(){
		ActivityManager activityManager = (ActivityManager)Sprites.sprites.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Percent of memory in use, truncated. For example, 1.5 GB available of 4 GB total gives
        // 100 - 37.5 = 62.5, which becomes 62. It reads Sprites.sprites, so it only works once the
        // activity has been created.
        return (int)(100.0 - (double)memoryInfo.availMem / memoryInfo.totalMem * 100.0);
	}
	
	public static String SDK_getChannelStr(){
		return "";
	}
	
	public static String SDK_getChannel(){
		return "2000017";
	}
	
	public static String SDK_getLoginBgConfig(){
		return "[{\"name\":\"ui/login/login_bg.jpg\",\"protocolRed\":255,\"protocolBlue\":255,\"protocolGreen\":255}]";
	}
}
