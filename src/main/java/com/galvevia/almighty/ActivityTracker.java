/*
 * Keeps process-wide static state about the app's activities: a stack of every created activity
 * not yet destroyed, a foreground flag and a weak reference to the last resumed activity.
 * registerCallbacks wires these to the activity lifecycle so they update on their own, and it must
 * be called with the Application before the readers return useful values. findActivity and
 * finishAll walk the stack, and getMemUsageRatio combines /proc/meminfo with ActivityManager to
 * give the fraction of RAM in use.
 */
package com.galvevia.almighty;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.braritor.cleanmaster.CBga;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Stack;

@SuppressWarnings("ALL")
public class ActivityTracker {

	public static Stack<Activity> activityStack = new Stack();

	public static boolean foreground = false;

	/**
	 * Weak so the tracker does not keep a stopped activity from being collected; getTopActivity
	 * then returns null.
	 */
	public static WeakReference<Activity> topActivityRef;

	/**
	 * Reads MemTotal (kB) from the first line of /proc/meminfo, converts available bytes from
	 * getAvailMem to kB, and returns (total - available) / total; e.g. total 4000000 kB and
	 * 1024000000 bytes available gives 1000000 kB free and 0.75. An IOException yields 0.3.
	 */
	public static float getMemUsageRatio(Context context) {
		long used, memTotal;
		try {
			int bufferSize = 2048;
			FileReader reader = new FileReader("/proc/meminfo");
			BufferedReader bufferedReader = new BufferedReader(reader, bufferSize);
			String line = bufferedReader.readLine();
			line = line.substring(line.indexOf("MemTotal:"));
			bufferedReader.close();
			// Stripping every non-digit leaves only the number, so "MemTotal: 3882000 kB" parses
			// as 3882000.
			memTotal = Integer.parseInt(line.replaceAll("\\D+", ""));
			used = getAvailMem(context) / (long) 1024;
			used = memTotal - used;
		} catch (IOException e) {
			e.printStackTrace();
			return 0.3F;
		}
		return (float) used / (float) memTotal;
	}

	public static boolean isForeground() {
		return foreground;
	}

	public static void registerCallbacks(Application application) {
		// Lifecycle callbacks exist only from API 14, so on older systems nothing is tracked.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}

		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {
				ActivityTracker.pushActivity(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
				ActivityTracker.setTopActivity(activity);
				ActivityTracker.setForeground(true);
			}

			@Override
			public void onActivityPaused(Activity activity) {
				// The next resumed activity sets the flag again, so while switching between two
				// activities it is briefly false.
				ActivityTracker.setForeground(false);
			}

			@Override
			public void onActivityStopped(Activity activity) {
				// Clears the reference only if the stopped activity is still the top one, since a
				// newly resumed activity may already have replaced it.
				if (activity == ActivityTracker.getTopActivity()) {
					ActivityTracker.setTopActivity(null);
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				ActivityTracker.removeActivity(activity);
			}
		});
	}

	public static Activity findActivity(Class<?> cls) {
		if (activityStack != null) {
			for (Activity activity : activityStack) {
				// Exact class match, so subclasses of cls are not found; the stack iterates from
				// the bottom, so the oldest matching instance wins.
				if (activity.getClass().equals(cls)) {
					return activity;
				}
			}
		}
		return null;
	}

	public static long getAvailMem(Context context) {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(memoryInfo);
		return memoryInfo.availMem;
	}

	public static Activity getTopActivity() {
		return topActivityRef != null ? topActivityRef.get() : null;
	}

	public static void setTopActivity(Activity activity) {
		if (activity == null) {
			topActivityRef = null;
		} else {
			topActivityRef = new WeakReference<>(activity);
		}
	}

	public static boolean setForeground(boolean value) {
		foreground = value;
		return value;
	}

	public static void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<>();
		}
		activityStack.add(activity);
	}

	public static void removeActivity(Activity activity) {
		if (activityStack != null) {
			activityStack.remove(activity);
		}
	}

	public static void finishAll() {
		if (activityStack != null) {
			for (Activity activity : activityStack) {
				// CBga is kept alive
				if (activity instanceof CBga) {

				} else {
					activity.finish();
				}

			}
			// The whole stack is cleared, including any CBga left running, so findActivity no
			// longer finds it even though it was not finished.
			activityStack.clear();
		}
	}
}
