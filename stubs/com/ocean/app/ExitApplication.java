/* Stand-in for the outside com.ocean library: keeps the open screens so that exit() closes them all. */
package com.ocean.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ExitApplication {
	private static final ExitApplication INSTANCE = new ExitApplication();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ExitApplication getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		for (Activity a : activities)
			if (!a.isFinishing())
				a.finish();
		activities.clear();
	}
}
