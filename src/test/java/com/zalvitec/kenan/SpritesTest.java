/*
 * Robolectric tests of the Sprites activity that call its static SDK_ and YY_ entry points as Lua
 * would, and feed numbered results into its SDK listener as the channel SDK would. Each test first
 * launches the game through Launch, then reads the outcome from ShadowLog: Cocos2dxLuaJavaBridge
 * logs each call, retain and release of a Lua handle, SYSDKPlatform logs the billing and role data
 * it receives, and SPluginWrapper logs the lifecycle hooks. Work for the GL thread goes through
 * runOnGLThread, which the shown Cocos2dxActivity hands to the UI thread, so tests idle the main
 * looper before reading logs.
 */
package com.zalvitec.kenan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpritesTest {
	private ActivityController<?> controller;
	private Sprites sprites;
	private SYSDKListener sdk;

	@Before
	public void launch() throws Exception {
		Sprites.CandoLogin = true; // as in a new process
		controller = Launch.launch();
		sprites = (Sprites) controller.get();
		// This is read after launch, so it is the listener Sprites registered while starting;
		// tests call its onCallBack directly to imitate SDK results.
		sdk = SYSDKPlatform.getInstance().listener;
	}

	/**
	 * Returns the messages logged under the tag since the last ShadowLog.clear, in order.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static List<String> lua() {
		return logs(Cocos2dxLuaJavaBridge.TAG);
	}

	/**
	 * Runs every task queued on the main looper; without it, work posted from Sprites or another
	 * thread stays queued and its logs are absent.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchInitsSdkAsksPermissionsAndShowsEngineView() throws Exception {
		assertTrue(logs("PSNative").contains("init com.zalvitec.kenan.Sprites"));
		// The first Sprites log is the code 1 message, which SYSDK.init only sends when both name
		// and shortName were passed.
		assertTrue(logs(Sprites.TAG).get(0).startsWith("msg:初始化成功回调"));
		PermissionsRequest asked = shadowOf(sprites).getLastRequestedPermission();
		assertEquals(1, asked.requestCode);
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
				asked.requestedPermissions);
		ViewGroup content = sprites.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Once both permissions are granted, a second launch asks for none.
		assertNull(shadowOf(Launch.launch().get()).getLastRequestedPermission());
	}

	@Test
	public void lifecycleReachesPluginWrapper() {
		// Clearing drops the hooks logged during launch, so only the calls below are compared.
		ShadowLog.clear();
		// restart() runs onRestart, onStart and onResume, which is why three hooks appear for it
		// in the expected list.
		controller.pause().stop().restart().resume().newIntent(new Intent())
				.saveInstanceState(new Bundle()).windowFocusChanged(true).configurationChange(new Configuration());
		// The controller has no step for these two, so they are called on the activity directly.
		sprites.onActivityResult(1, 0, null);
		sprites.onBackPressed();
		controller.destroy();
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
				"onSaveInstanceState", "onWindowFocusChanged", "onConfigurationChanged", "onActivityResult",
				"onBackPressed", "onDestroy"), logs(SPluginWrapper.TAG));
	}

	@Test
	public void backKeyAndLuaExitShowExitDialog() {
		// Returning true means the back key is consumed and the exit dialog is shown instead.
		assertTrue(sprites.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Cancelling dismisses the dialog but must not finish the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(sprites.isFinishing());

		Sprites.SDK_exit();
		idle();
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// Without the reset, the null check below would still see the earlier dialog.
		ShadowAlertDialog.reset();
		assertFalse(sprites.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void loginGate() throws Exception {
		// The first handle receives the login result and the second the logout result, as the
		// logout test shows with call 12.
		Sprites.SDK_login(11, 12);
		idle();
		// The session is the 36-character UUID that the login reports as its token.
		assertTrue(lua().get(0).matches("call 11 \\{\"userId\":\"guest\",\"userName\":\"UserName\",\"session\":\"[-0-9a-f]{36}\"}"));
		assertEquals("release 11", lua().get(1));
		Sprites.SDK_login(13, 14);
		idle();
		// While a login has been answered, a new login adds no Lua calls, because its handles are
		// held until the SDK reports.
		assertEquals(2, lua().size());

		sdk.onCallBack(4, null);
		// Code 4 answers the held handle 13 with -1 and releases it, which reopens the gate, so
		// login 15 goes through at once.
		assertEquals(Arrays.asList("call 13 -1", "release 13"), lua().subList(2, 4));
		Sprites.SDK_login(15, 16);
		idle();
		assertTrue(lua().get(4).startsWith("call 15 {"));

		// A second result for an answered login reaches no released handle, and a result
		// that the SDK reports on its own thread reaches Lua only on the GL thread.
		sdk.onCallBack(3, new HashMap<String, String>());
		Sprites.SDK_login(17, 18);
		idle();
		onOtherThread(() -> sdk.onCallBack(4, null));
		// A code 4 sent from another thread is still queued, so the count stays at 6 until idle
		// runs it.
		assertEquals(6, lua().size());
		idle();
		sdk.onCallBack(4, null);
		// The second code 4, on the main thread, adds nothing because handle 17 is already
		// released.
		assertEquals(Arrays.asList("call 17 -1", "release 17"), lua().subList(6, lua().size()));
	}

	/** Runs the task on a thread of its own, as the SDK's callbacks and Lua's calls arrive. */
	private static void onOtherThread(Runnable task) throws InterruptedException {
		Thread thread = new Thread(task);
		thread.start();
		thread.join();
	}

	@Test
	public void logoutReopensGateOnlyWhileGameLogoutIsOn() throws Exception {
		Sprites.SDK_login(11, 12);
		idle();
		Sprites.SDK_logout();
		idle();
		assertTrue(Sprites.CandoLogin);

		Sprites.SDK_login(11, 12);
		idle();
		ShadowLog.clear();
		// This report reaches Lua only after idle, and the later main-thread code 5 adds nothing
		// more: the two together give one call and one release of handle 12.
		onOtherThread(() -> sdk.onCallBack(5, null));
		assertTrue(lua().isEmpty());
		idle();
		sdk.onCallBack(5, null);
		assertEquals(Arrays.asList("call 12 success", "release 12"), lua());
		Sprites.SDK_logout();
		idle();
		// After the SDK has answered the logout handle, a game logout leaves the gate closed,
		// unlike the first logout.
		assertFalse(Sprites.CandoLogin);
	}

	/**
	 * Returns the first SYSDKPlatform log, the doPay text of the mapped parameters, so callers
	 * check it by substring.
	 */
	private static String pay(int luaFunction, String name, String cost) {
		ShadowLog.clear();
		Sprites.SDK_Pay(luaFunction, "{\"pName\":\"" + name + "\",\"productCost\":\"" + cost + "\",\"orderID\":\"o1\","
				+ "\"roleId\":\"r1\",\"serverId\":\"z1\",\"alliance_name\":\"p1\",\"roleVipLevel\":\"3\",\"diamondValue\":\"50\"}");
		idle();
		return logs(SYSDKPlatform.TAG).get(0);
	}

	@Test
	public void payMapsOrderAndReportsResultOnce() {
		String params = pay(21, "元周卡", "600");
		for (String param : new String[] { "productPrice=6.0", "productCount=1", "coinRate=2000", "extendInfo=o1",
				"coinName=10元周卡", "productType=2", "roleId=r1", "zoneId=z1", "partyName=p1", "roleVipLevel=3", "balance=50" }) {
			assertTrue(param, params.contains(param));
		}
		// An unpaid result, code 8, reaches Lua as "2", and a repeated code 8 adds nothing because
		// the handle is already released.
		assertEquals(Arrays.asList("call 21 2", "release 21"), lua());
		sdk.onCallBack(8, null);
		assertEquals(2, lua().size());

		SYSDKPlatform.getInstance().markPaid();
		params = pay(22, "元月卡", "3000");
		// The name 元月卡 maps to productType 1, and the paid result, code 7, reaches Lua as "1".
		assertTrue(params.contains("coinName=30元月卡") && params.contains("productType=1") && params.contains("productPrice=30.0"));
		assertEquals(Arrays.asList("call 22 1", "release 22"), lua());

		params = pay(23, "礼包", "600");
		// A name with neither 周卡 nor 月卡 maps to type 0 with coinName 元宝.
		assertTrue(params.contains("coinName=元宝") && params.contains("productType=0"));

		ShadowLog.clear();
		// An order that is not JSON reaches neither the SDK nor Lua.
		Sprites.SDK_Pay(24, "not json");
		idle();
		assertTrue(lua().isEmpty());
		assertTrue(logs(SYSDKPlatform.TAG).isEmpty());
	}

	@Test
	public void roleDataFromLuaThread() throws Exception {
		String role = "{\"roleId\":\"r1\",\"roleLevel\":\"12\",\"alliance_name\":\"%s\"}";
		onOtherThread(() -> {
			try {
				Sprites.SDK_setRoleData("create", String.format(role, "nil"));
				Sprites.SDK_setRoleData("levelup", "{\"roleLevel\":\"13\"}");
				Sprites.SDK_setRoleData("enter", String.format(role, "p1"));
				Sprites.SDK_setRoleData("enter", String.format(role, ""));
			} catch (JSONException e) {
				// Runnable cannot throw a checked exception, so the JSONException is wrapped.
				throw new RuntimeException(e);
			}
		});
		// Role data sent from another thread reaches SYSDKPlatform only once the main looper runs.
		idle();
		List<String> sent = logs(SYSDKPlatform.TAG);
		// A create marks the role as new, and an alliance of "nil" is sent as 无帮派, as an empty
		// alliance is in the fourth call.
		assertTrue(sent.get(0).contains("isNewRole=1") && sent.get(0).contains("partyName=无帮派"));
		assertEquals("onRoleLevelUpgrade 13", sent.get(1));
		assertTrue(sent.get(2).contains("isNewRole=0") && sent.get(2).contains("partyName=p1"));
		assertTrue(sent.get(3).contains("partyName=无帮派"));
	}

	@Test
	public void copyStringFromLuaThread() throws Exception {
		onOtherThread(() -> Sprites.SDK_copyString("复制"));
		ClipboardManager clipboard = (ClipboardManager) sprites.getSystemService(Context.CLIPBOARD_SERVICE);
		// No idle is needed: the clip is already set once the thread has joined.
		assertEquals("复制", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void voiceFolderOnCardOrInFiles() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(Sprites.getVoiceFolder().endsWith("/im_sdk_voice/voice/"));
		assertTrue(Sprites.createFolder());
		assertTrue(new File(Sprites.getVoiceFolder()).isDirectory());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		// Without writable external storage, the folder falls back to voice under the app's files
		// directory.
		assertEquals(sprites.getFilesDir() + "/voice/", Sprites.getVoiceFolder());
		assertTrue(Sprites.createFolder());
		assertTrue(new File(sprites.getFilesDir(), "voice").isDirectory());
	}

	@Test
	public void luaRelays() {
		Sprites.SDK_login(11, 12);
		idle();
		// The logout command relayed through YY_Api reopens the login gate just as SDK_logout
		// does.
		Sprites.YY_Api(Sprites.CMD_LOGOUT, "1", "2", "a", "b", "c");
		idle();
		assertTrue(Sprites.CandoLogin);

		ShadowLog.clear();
		Sprites.YY_CallBack(31);
		Sprites.callbackLua("per", 32);
		// YY_CallBack only retains handle 31, while callbackLua calls handle 32 with "success" and
		// then releases it; "per" appears nowhere in the log.
		assertEquals(Arrays.asList("retain 31", "call 32 success", "release 32"), lua());
		assertEquals("", Sprites.YY_getMessage());
	}

	@Test
	public void sdkCodesThatOnlyLog() {
		ShadowLog.clear();
		// Code 99 stands for any code with no message, and it logs msg:null.
		for (int code : new int[] { 1, 2, 6, 13, 14, 99 }) {
			sdk.onCallBack(code, null);
		}
		assertEquals(Arrays.asList("msg:初始化成功回调\t result:null", "msg:初始化失败回调\t result:null",
				"msg:帐号切换失败回调\t result:null", "msg:防成谜查询成功回调\t result:null", "msg:防成谜查询失败回调\t result:null",
				"msg:null\t result:null"), logs(Sprites.TAG));
		// None of these codes reaches Lua.
		assertTrue(lua().isEmpty());
	}
}
