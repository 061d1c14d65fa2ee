/*
 * Launches the game through Launch and checks the fixed settings that ChannelJni and Sprites
 * report. It covers the launcher class name, the channel names, the login background and splash
 * JSON, a constant, and the share of memory in use, which is computed from a faked ActivityManager
 * memory report.
 */
package com.zalvitec.kenan;

import android.app.ActivityManager;
import android.content.Context;

import com.zalvitec.channel.ChannelJni;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings that Lua (through Sprites) and the native code (through ChannelJni) read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void luaAndChannelSettings() throws Exception {
		// The cast only holds if the manifest's launcher activity is Sprites.
		Sprites sprites = (Sprites) Launch.launch().get();
		// The package name comes back slash-separated, so replacing the slashes gives a name that
		// Class.forName can load.
		assertEquals(Sprites.class, Class.forName(ChannelJni.SDK_getPackbackName().replace('/', '.')));
		assertEquals(ChannelJni.SDK_getPlatformName(), ChannelJni.SDK_getDataEyeChannel());
		assertEquals("ui/login/login_bg.jpg", new JSONArray(ChannelJni.SDK_getLoginBgConfig()).getJSONObject(0).getString("name"));
		assertEquals(0.5, new JSONArray(Sprites.SDK_getSplashConfig()).getJSONObject(0).getDouble("t1"), 0);
		assertEquals(123, Sprites.Stringtest1());

		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// With 1 GiB of 4 GiB available, 3 GiB is in use, which is 75 percent.
		memory.availMem = 1L << 30;
		memory.totalMem = 4L << 30;
		shadowOf((ActivityManager) sprites.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// Private, as the native code reaches it through JNI.
		Method usedPercent = ChannelJni.class.getDeclaredMethod("SDK_getAvailMemoryUsedPercent");
		usedPercent.setAccessible(true);
		// invoke(null) works because the method is static, and the boxed 75 only equals an Integer
		// result, not a Long.
		assertEquals(75, usedPercent.invoke(null));
	}
}
