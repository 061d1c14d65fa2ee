/*
 * Hosts the Cocos2d-x game activity and bridges its Lua scripts to an account and payment SDK. For
 * login, logout, pay and exit, Lua calls static methods that store callback handles in static
 * fields and post CMD_* messages to m_handler, which runs the work on the main thread. The SDK
 * reports back through the listener set in initSDK, whose runnables call and then release the
 * stored Lua handles on the GL thread. onCreate must run first, because it sets the static
 * sprites, context and m_handler that every other path relies on. Lifecycle events are forwarded
 * to SPluginWrapper after the superclass has handled them.
 */
package com.zalvitec.kenan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The latest created instance is published in the static sprites field, which the Lua-facing
 * static methods and the SDK listener go through.
 */
public class Sprites extends Cocos2dxActivity {
	static{
		// Runs once when the class is first loaded, so the native game library is loaded before
		// any activity code runs.
		System.loadLibrary("game");
	}
	public static String TAG = "SDKDemo";
	/**
	 * Null until onCreate assigns it; static methods that dereference it fail before then.
	 */
	public static Sprites sprites;
	 private static Context context;
	/**
	 * For luaFunc_LoginCbk, luaFunc_PayCbk and luaFunc_ResetLoginCbk, 0 means no Lua function is
	 * waiting. Each SDK answer checks for 0, calls the function once, releases it and resets the
	 * field to 0.
	 */
	public static int luaFunc_LoginCbk = 0;
	public static int luaFunc_PayCbk = 0;
	public static int luaFunc_ResetLoginCbk = 0;
	/**
	 * Set and retained by YY_CallBack.
	 */
	public static int luaFunc_YYCbk=0;
	public boolean hasInit = false;
	
	/**
	 * Order matters here. sprites and context are set before initSDK and the SDK init so that
	 * listener callbacks can use them. m_handler is created last, so SDK_login, SDK_logout,
	 * SDK_Pay, SDK_exit and YY_Api must not be called before onCreate returns.
	 */
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		PSNative.init(this);
		
		sprites = this;
		 context = getApplicationContext();
		 initSDK();
		
		 try {
			// Requests both permissions together with request code 1 if either is missing; the
			// catch repeats the same request if the check itself throws.
			if (ContextCompat.checkSelfPermission(Sprites.this,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || 
			ContextCompat.checkSelfPermission(Sprites.this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

				// Permission is not granted
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
			}
		} catch (Exception e) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);

		}
		 
		 
		// 初始化 SDK 相关信息
			Map<String, String> sdkParams = new HashMap<String, String>();
			sdkParams.put("name", "三国龙翔传（0.1折版）");
			sdkParams.put("shortName", "sglxzldyzb");
			sdkParams.put("direction", "1");
			
			
			

			// 初始化 SDK
			// 接口说明  第一个参数是 Context 上下文的引用，第二个参数是初始化的必要参数
			SYSDK.getInstance().setDebug(false);
			
			// initSDK registered the listener before this call, so any result the SDK reports
			// through it has a receiver.
			SYSDK.getInstance().init(this, sdkParams);
		 // 把 Lua 侧的请求转到主线程处理
		 m_handler = new Handler() {
		 // The Handler was built without a Looper inside onCreate, so it is bound to the main
		 // thread. Every message posted to m_handler is therefore handled on the UI thread,
		 // whichever thread Lua called from.
		 @Override
		 public void handleMessage(Message msg) {
		 
		 
		        // Codes are the CMD_* constants. CMD_VersionUpdate and any other value, such as a
		        // raw cmd from YY_Api, do nothing.
		        switch (msg.what) {
		        case CMD_LOGIN:
		        	Sprites.this.login();
		        break;
		        case CMD_LOGOUT:
		        	Sprites.this.logout();
		        	break;
		        case CMD_Purchase:
		        	// content is the JSON that SDK_Pay put into the bundle. If it does not parse,
		        	// the stack trace is printed and luaFunc_PayCbk stays set.
		        	Bundle bd = msg.getData();
		        	try {
						Sprites.this.pay(bd.getString("content"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
		        break;
		        case CMD_VersionUpdate:
		        	break;
		        case CMD_EXIT:
		        	Sprites.this.exitGame();
		        	
		        	break;
		        }
		 }
		 };
			
	}
	
	/**
	 * These static answers are fixed: an empty channel string and device id, no platform init, and
	 * a one-entry splash JSON naming the login background with values t1, t2 and t3.
	 */
	public static String getChannelStr(){
		return "";
	}
	
	public static String SDK_getDeviceId(){
		return "";
	}
	public static boolean needInitPlatform(){
		return false;
	}
	public static String SDK_getSplashConfig() {
		return "[{\"name\":\"ui/login/login_bg.jpg\",\"t1\":0.5,\"t2\":1.0,\"t3\":0.5}]";
	}
	
	/**
	 * Each lifecycle override in this class calls super first and then forwards the same event to
	 * SPluginWrapper; onKeyDown is the exception and works differently.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SPluginWrapper.onSaveInstanceState(outState);
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		SPluginWrapper.onBackPressed();
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SPluginWrapper.onWindowFocusChanged(hasFocus);
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SPluginWrapper.onConfigurationChanged(newConfig);
	}
	public static Context getContext() {
		return context;
	}
	
	
	/**
	 * Registers the listener through which the SDK reports outcomes as an integer code plus a
	 * string map; codes with no case here only reach the log line at the end.
	 */
	public void initSDK(){
		
		SYSDKPlatform.getInstance().setListener(new SYSDKListener() {
			@Override
			public void onCallBack(int code, Map<String, String> result) {
				String msg = null;
				switch (code) {
				// Codes 1 and 2, and also 6, 13 and 14, only set the log text.
				case 1:
					msg = "初始化成功回调";
					
					break;
				case 2:
					msg = "初始化失败回调";
					
					break;
				case 3:
					// Closes the login gate, blocking further login requests until a login fails
					// or a permitted game logout reopens it.
					Sprites.CandoLogin = false;
					// Lua runs on the GL thread, so login and logout results are handed to it there.
					sprites.runOnGLThread(new Runnable() {
					    @Override
					    public void run() {
							if (luaFunc_LoginCbk!=0) {
								String user = result.get("userId");
								String session = result.get("token");
								JSONObject jsObj=new JSONObject();
								try {
									// Builds, for example,
									// {"userId":"42","userName":"UserName","session":"abc"} from
									// the SDK's userId and token; userName is always that fixed
									// text. A null userId or token leaves its key out, since
									// JSONObject.put with a null value removes the key.
									jsObj.put("userId", user);
									jsObj.put("userName", "UserName");
									jsObj.put("session", session);
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_LoginCbk, jsObj.toString());
									// The login callback is one-shot: it is released and set to 0 once
									// the user data has been delivered.
									Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_LoginCbk);
									luaFunc_LoginCbk = 0;
									// Allows the next game logout to reopen the login gate.
									sprites.isUseGameLogout=true;
							
								} catch (JSONException e) {
									e.printStackTrace();
								}
								System.out.println("登录成功");

							}
					    }
					  });
					msg = "登录成功回调";
					
					break;

				case 4:
					sprites.runOnGLThread(new Runnable() {
					    @Override
					    public void run() {
					    	if (luaFunc_LoginCbk!=0) {
								// Lua receives "-1" for a failed login. CandoLogin is reset
								// outside the runnable, so a new login is allowed immediately.
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_LoginCbk, "-1");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_LoginCbk);
								luaFunc_LoginCbk = 0;
							}
					    }
					  });
					Sprites.CandoLogin = true;
					msg = "登录失败回调";
				
					break;

				case 5:
					msg = "账号注销成功回调";
					sprites.runOnGLThread(new Runnable() {
					    @Override
					    public void run() {
							if (luaFunc_ResetLoginCbk!=0) {
								// isUseGameLogout is cleared only when a reset callback is
								// registered. After that, a game logout no longer reopens the gate
								// until the next successful login sets it again.
								sprites.isUseGameLogout = false;
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_ResetLoginCbk, "success");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_ResetLoginCbk);
								luaFunc_ResetLoginCbk = 0;
						
							}
					    }
					  });
					break;
				case 6:
					
					msg = "帐号切换失败回调";
				
					break;
				case 7:
					sprites.runOnGLThread(new Runnable() {
					    @Override
					    public void run() {
					    	if (luaFunc_PayCbk!=0) {
								// Lua receives "1" for a successful payment, and case 8 sends "2"
								// for a failed one.
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "1");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
								luaFunc_PayCbk = 0;
							}
					    }
					  });
					
					msg = "支付成功回调";
					
					break;
				case 8:
					sprites.runOnGLThread(new Runnable() {
					    @Override
					    public void run() {
					    	if (luaFunc_PayCbk!=0) {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
								luaFunc_PayCbk = 0;
							}
					    }
					  });
					msg = "支付失败回调";
					
					break;
				// Code 9 ends the process without asking the player, whereas code 10 shows a
				// confirmation dialog first.
				case 9:
					System.exit(0);
					finish();
					msg = "第三方平台退出，请直接退出游戏";
				
					
					break;
				case 10:
					// The confirm button ends the process; the negative button has no listener, so
					// it only closes the dialog.
					new AlertDialog.Builder(Sprites.this)  
					.setTitle("退出")   
					.setMessage("是否退出游戏?")   
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,  int which) {   
							System.exit(0);
							finish();
						}   
					})   
					.setNegativeButton("取消", null)  
					.show(); 
					
					msg = "游戏自己退出，请调起自己的退出框";
				
					
					break;
				case 13:
					msg = "防成谜查询成功回调";
					
					break;
				case 14:
					msg = "防成谜查询失败回调";
					break;

				default:
					break;
				}
				// Logs every code, with msg null for codes that have no case, and prints the
				// result map only when one is present.
				Log.d(TAG, "msg:" + msg + "\t result:"
						+ (result != null ? result.toString() : null));
			}
		});
	
		
	}
	
	
		
		protected void onStart() {
			super.onStart();
			SPluginWrapper.onStart();
		}

		
		protected void onResume() {
			super.onResume();
			SPluginWrapper.onResume();
		}
		
		protected void onRestart() {
			super.onRestart();
			SPluginWrapper.onRestart();
		}
	
		/**
		 * The back key does not close the activity here; it starts the SDK exit flow and consumes
		 * the key.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				SYSDKPlatform.getInstance().doExit();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
	
		
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			SPluginWrapper.onNewIntent(intent);
		}
	
		
		protected void onPause() {
			super.onPause();
			SPluginWrapper.onPause();
		}

		
		protected void onStop() {
			super.onStop();
			SPluginWrapper.onStop();
		}
		
		protected void onDestroy() {
			super.onDestroy();
			SPluginWrapper.onDestroy();
			
		}
		
		/**
		 * Login gate: login only calls the SDK while this is true. Code 3 closes it; code 4 and a
		 * permitted game logout open it.
		 */
		public static boolean CandoLogin = true;
		public static Handler m_handler;
		
		
		

        
		/**
		 * Reached through CMD_LOGIN on the main thread, so runOnUiThread runs the SDK login at
		 * once. Nothing happens while the gate is closed.
		 */
		public void login(){
			if (CandoLogin){
				//登录接口
				sprites.runOnUiThread(new Runnable(){
			    	@Override  
	                public void run() {  
	                	SYSDKPlatform.getInstance().doLogin();
	                }
				});
			}
			
		}
		//游戏内自己注销，但是登录界面仍旧保留
		public boolean isUseGameLogout=true;
		/**
		 * Does not call the SDK; it only reopens the login gate, and only if isUseGameLogout has
		 * not been cleared by code 5 since the last successful login.
		 */
		public void logout(){
			
			if (sprites.isUseGameLogout) {
			    CandoLogin=true;
			}
		}
		
		/**
		 * Maps the Lua product JSON onto the SDK's pay parameters. Missing keys become empty
		 * strings through optString. The exception is productCost, which must be an integer
		 * string, otherwise parsing throws NumberFormatException before doPay is reached.
		 */
		public void pay(String product) throws JSONException{
			
			JSONObject jsProduct = new JSONObject(product);
           String roleId = jsProduct.optString("roleId");
           String roleName = jsProduct.optString("roleName");
           String roleLevel = jsProduct.optString("roleLevel");
           String serverId = jsProduct.optString("serverId");
           String serverName = jsProduct.optString("serverName");
           String roleVipLevel = jsProduct.optString("roleVipLevel");
           String desc = jsProduct.optString("desc");
           
           String orderID = jsProduct.optString("orderID");

           String diamondValue = jsProduct.optString("diamondValue");
           String alliance_name = jsProduct.optString("alliance_name");
           String productName = jsProduct.optString("pName");
           String productId = jsProduct.optString("productId");
           // productCost is divided by 100 for the SDK: "600" gives 600 / 100 = 6.0 in double
           // arithmetic, so productPrice is sent as "6.0".
           double productCost = Double.parseDouble(jsProduct.optString("productCost"));
           int openBalance = Integer.parseInt(jsProduct.optString("productCost"));

           		Map<String , String> payParams  = new HashMap<String, String>();
           		//商品 ID 必填
           		payParams.put("productId", productId);
           		//商品名称 必填
           		payParams.put("productName", productName);
           		//商品描述 必填
           		payParams.put("productDesc", desc);
           		//商品价格 必填
           		payParams.put("productPrice", productCost/100+"");
           		//商品数量 必填
           		payParams.put("productCount", "1");
           		// 游戏币名称 必填
           		if(productName.equals("元周卡"))
           		{
           			// Only an exact pName of 元周卡 or 元月卡 selects productType 2 or 1 with its own
           			// coinName; any other name gets type 0 and the default coin name.
           			payParams.put("coinName", "10元周卡");
           			payParams.put("productType", "2");
           		}
           		else if(productName.equals("元月卡"))
           		{
           			payParams.put("productType", "1");
           			payParams.put("coinName", "30元月卡");
           		}
           		else
           		{
           			payParams.put("coinName", "元宝");
               		//商品类型 必填 正常商品： 0,  月卡： 1,  周卡：2
               		payParams.put("productType", "0");
           		}
           		// 游戏币比率 必填
           		payParams.put("coinRate", "2000");
           		//开发者扩展信息 必填  这里用于透传 orderID
           		payParams.put("extendInfo", orderID);
           		
           		// -- 以下是 用户信息
           		//角色 ID 必填项
           		payParams.put("roleId", roleId);
           		// 角色名称必填项
           		payParams.put("roleName", roleName);
           		// 区 ID 必填项
           		payParams.put("zoneId", serverId);
           		// 区 名称 必填项
           		payParams.put("zoneName", serverName);
           		// 联盟名称。
           		payParams.put("partyName", alliance_name);
           		

           		//角色等级 非必填项
           		payParams.put("roleLevel", roleLevel);
           		//角色VIP级别 非必填项
           		payParams.put("roleVipLevel", roleVipLevel);
           		//用户账户余额 非必填项
           		payParams.put("balance", diamondValue);

	      Log.d(TAG, "msg:" + "发起支付");
	  	// The listener's codes 7 and 8 answer the Lua callback that SDK_Pay stored.
	  	SYSDKPlatform.getInstance().doPay(payParams);
		
		
		}
		/**
		 * Copies text to the clipboard as plain text with no label, using the context saved in
		 * onCreate. A Looper is prepared first if the calling thread has none, and the current
		 * thread's looper is told to quit at the end.
		 */
		public static void SDK_copyString(String text){
			
			if (Looper.myLooper()==null) {
				Looper.prepare();
			}
			ClipboardManager myclipboard = (ClipboardManager) Sprites.getContext()
			.getSystemService(Context.CLIPBOARD_SERVICE);
			
			
			
			ClipData data = ClipData.newPlainText(null, text);
			
			myclipboard.setPrimaryClip(data);
			
			
			//退出当前线程的消息循环
			Looper.myLooper().quit();
		}
		
		/**
		 * Returns the fixed value 123 and logs it at error level under the tag test1.
		 */
		public static int Stringtest1(){
			Log.e("test1", " --- msg= "+""+",num= "+123);
			return 123;
		}
		/**
		 * Calls the Lua function once with "success" and then releases it, so luaFunction must not
		 * be used again.
		 */
		public static void callbackLua(String per, int luaFunction){
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, "success");
			Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunction);
	    	
	    }
		/**
		 * act selects the SDK call. "create" sends the full role map with isNewRole "1", "levelup"
		 * sends only the level, and any other value sends the map with isNewRole "0". Invalid
		 * roleData JSON throws JSONException before anything is posted.
		 */
		public static void SDK_setRoleData(String act,String roleData) throws JSONException{
			
			JSONObject jsRole = new JSONObject(roleData);
			
           String roleId = jsRole.optString("roleId");
           String roleName = jsRole.optString("roleName");
           String roleLevel = jsRole.optString("roleLevel");
           String serverId = jsRole.optString("serverId");
           String serverName = jsRole.optString("serverName");
           String alliance_name = jsRole.optString("alliance_name");
           String diamondValue = jsRole.optString("diamondValue");
           String vipLevel = jsRole.optString("vipLevel");
   			System.out.println("setRoleData"); 
   			// An empty or "nil" alliance name is replaced by a fixed default text before it goes
   			// into partyName.
   			if(alliance_name.equals("") || alliance_name.equals("nil")){
    				alliance_name = "无帮派";
   			}
   			

			// Static and replaced on every call. Each posted runnable reads the local map of its
			// own call, so a later call cannot change what an earlier one sends.
			final Map<String, String> roleInfo = Sprites.roleInfo = new HashMap<String, String>();
			roleInfo.put("roleId", roleId);
			roleInfo.put("roleName", roleName);
			roleInfo.put("zoneId", serverId);
			roleInfo.put("zoneName", serverName);
			roleInfo.put("partyName", alliance_name);
			roleInfo.put("roleLevel", roleLevel);

			roleInfo.put("roleVipLevel", vipLevel);
			roleInfo.put("balance", diamondValue);

   			try {
   			    // The try only covers posting the runnables; they run later on the UI thread,
   			    // outside this catch.
   			    if (act.equals("create")) { // 创建角色
   			        Log.d(TAG, "msg:" + "创建角色");
   			        roleInfo.put("isNewRole", "1");
   			        sprites.runOnUiThread(new Runnable(){
   				    	@Override  
   		                public void run() {  
   		                	SYSDKPlatform
   		     					.getInstance().setRoleInfo(roleInfo);
   		                }
   					});

   			       
   			    } else if (act.equals("levelup")) { // 角色升级
   			        Log.d(TAG, "msg:" + "角色升级");
   			        sprites.runOnUiThread(new Runnable(){
   				    	@Override  
   		                public void run() {  
   		                	
   		                	// roleLevel must be a decimal integer string here, otherwise parseInt
   		                	// throws on the UI thread.
   		                	SYSDKPlatform.getInstance().onRoleLevelUpgrade(
   		     					Integer.parseInt(roleInfo.get("roleLevel")));
   		                }
   					});

   			        
   			    } else {
   			        Log.d(TAG, "msg:" + "进入游戏");
   			        roleInfo.put("isNewRole", "0");
   			        sprites.runOnUiThread(new Runnable(){
   				    	@Override  
   		                public void run() {  
   				
   		                	SYSDKPlatform
   		     					.getInstance().setRoleInfo(roleInfo);
   		                }
   					});

   			    }
   			} catch (Exception e) {
   			    Log.d(TAG, e.toString());
   			}
			
			
		}
		/**
		 * Stores both Lua handles before posting CMD_LOGIN. The login handle is answered by code 3
		 * or 4 and the reset handle by code 5. Calling again before an answer replaces both stored
		 * handles.
		 */
		public static void SDK_login(int luaFun,int resetLuaFun){
			Message msg = new Message();
			Bundle data = new Bundle();
			luaFunc_LoginCbk = luaFun;
			luaFunc_ResetLoginCbk = resetLuaFun;
			msg.setData(data);
			msg.what = CMD_LOGIN;
			
			
		
			m_handler.sendMessage(msg);
		}
        /**
         * Posts CMD_LOGOUT, whose only effect is reopening the login gate under the condition in
         * logout.
         */
        public static void SDK_logout(){
        	
        	Message msg = new Message();
			Bundle data = new Bundle();
			msg.setData(data);
			msg.what = CMD_LOGOUT;
			
			
		
			m_handler.sendMessage(msg);
		}
        /**
         * Stores the pay callback and posts the JSON under "content" so that pay can parse it on
         * the main thread.
         */
        public static void SDK_Pay(int luaFun, String content){
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("content", content);
			luaFunc_PayCbk = luaFun;
			msg.setData(data);
			msg.what = CMD_Purchase;
			
			m_handler.sendMessage(msg);
		}
		
		
		/**
		 * Message codes for m_handler. YY_Api posts its cmd as the message code, so a cmd equal to
		 * one of these values runs that action.
		 */
		public static final int CMD_LOGIN = 10;
		public static final int CMD_LOGOUT = 20;
		public static final int CMD_Purchase = 30;
		public static final int CMD_VersionUpdate = 40;
		public static final int CMD_EXIT = 50;
		
		/**
		 * True only when the external storage state is MEDIA_MOUNTED.
		 */
		public static boolean hasSdcard() {
	        String state = Environment.getExternalStorageState();
	        if (state.equals(Environment.MEDIA_MOUNTED)) {
	            return true;
	        } else {
	            return false;
	        }
	    }
		/**
		 * With storage mounted, returns voice_path under the external storage directory. Otherwise
		 * it returns the app's files dir plus voice and a separator, e.g. /x/files becomes
		 * /x/files/voice/. The fallback needs the context set in onCreate.
		 */
		public static String getVoiceFolder() {
	        String folder = "";
	        if (hasSdcard()) {
	            folder = voice_path;
	        } else {
	            folder = getContext().getFilesDir().getAbsolutePath() + File.separator + "voice" + File.separator;
	        }
	        return folder;
	    }
	    /**
	     * Returns true when the folder already exists or mkdirs creates it, and false only when
	     * creation fails.
	     */
	    public static boolean createFolder() {
	        File f = new File(getVoiceFolder());
	        if (!f.exists()) {
	            if (f.mkdirs()) {
	                return true;
	            } else {
	                return false;
	            }
	        }
	        return true;
	    }
	    public static final String channel_word_wildcard = "0x001";
	    public class TtInfo{
	    	String uid;
	    	String ext;
	    	String nickname;
	    	String level;
	    	String vip;
	    	String iconUrl;
	    }
	    public static final int channel_game_world = 1;
		public static void YY_Api(int cmd, String i1, String i2, String s1,
				String s2, String s3) {
		    Message msg = new Message();
		    Bundle data = new Bundle();
		    // i1 and i2 must be decimal long strings, otherwise NumberFormatException is thrown
		    // before anything is posted.
		    
		    data.putLong("i1", Long.parseLong(i1));
		    data.putLong("i2", Long.parseLong(i2));
		    data.putString("s1", s1);
		    data.putString("s2", s2);
		    data.putString("s3", s3);
		    msg.setData(data);
		    msg.what = cmd;
		    m_handler.sendMessage(msg);
			
		}
		
		public static int maxRecordDuration = 60;
		/**
		 * Computed once at class load from the external storage directory, whether or not that
		 * storage is mounted.
		 */
		public static final String path = Environment.getExternalStorageDirectory().toString() + "/im_sdk_voice";
	    public static final String voice_path = path + "/voice/";
		public static String YY_getMessage() {
			return "";
		}
		public static void YY_CallBack(int yyluafunction) {
			luaFunc_YYCbk = yyluafunction;
			// Retaining the handle keeps the Lua function alive after this call returns.
			Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunc_YYCbk);
			
		}
		
		/**
		 * Reached through CMD_EXIT; the back key starts the same SDK exit flow directly.
		 */
		public  void exitGame(){
			SYSDKPlatform.getInstance().doExit();
		}
		
		 /**
		  * The latest role map built by SDK_setRoleData; null until the first call.
		  */
		 public static Map<String, String> roleInfo;
		 /**
		  * Posts CMD_EXIT so that exitGame runs on the main thread.
		  */
		 public static void SDK_exit(){
			 Message msg = new Message();
				Bundle data = new Bundle();
				msg.setData(data);
				msg.what = CMD_EXIT;
				
				
			
				m_handler.sendMessage(msg);

		 }
		 
		 @Override
			protected void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				SPluginWrapper.onActivityResult(requestCode, resultCode, data);
			}
			@Override
			public Cocos2dxGLSurfaceView onCreateView() {
				
				Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
				//设置EGLConfig
				cocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
				return cocos2dxGLSurfaceView;
			}
				
			
}
