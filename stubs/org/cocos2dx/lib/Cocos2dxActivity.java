// Stand-in for the Cocos2d-x engine's activity: shows the engine's view and, as there is no GL thread
// here, runs GL tasks on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public void runOnGLThread(Runnable task) {
		runOnUiThread(task);
	}
}
