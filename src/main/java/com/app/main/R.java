package com.app.main;

/**
 * An agent class to access stored resources for a project, particularly those stored in /res
 * Doubles as a constants class, as R is used exclusively to store resource references
 */
public final class R {
	public static final class drawable {
		public static final int icon = 2130771968;
	}
	
	public static final class string {
        public static final int app_name = 2130837504;
	}
}
