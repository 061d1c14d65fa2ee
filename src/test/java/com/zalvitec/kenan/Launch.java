package com.zalvitec.kenan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part, launching the activity that the manifest's launcher intent names,
 * as Android does. Run it with mvn test -Dtest=Launch; the tests start the game through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@SuppressWarnings("unchecked")
	public static ActivityController<Activity> launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<Activity> activity = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup();
	}

	@Test
	public void start() throws ClassNotFoundException {
		ShadowLog.stream = System.out;
		Activity game = launch().get();
		PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
		System.out.println("Started " + game.getClass().getName() + ", showing "
				+ ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)
				+ (asked == null ? "" : ", asking for " + Arrays.toString(asked.requestedPermissions)
						+ " with request code " + asked.requestCode));
	}
}
