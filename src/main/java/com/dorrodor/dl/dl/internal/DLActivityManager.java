/*
 * Keeps one process-wide ordered list of activities, newest last, and finishes entries by top
 * position, exact class name, package name or all at once. Callers register activities with
 * addActivity. Each finishing method drops the entry through removeActivity and, only when the
 * entry is a ProxyActivity, calls finish on the object its getThat returns. The list is reached
 * through the single static instance, and only getInstance is synchronized.
 */
package com.dorrodor.dl.dl.internal;

import android.app.Activity;

import com.evnelix.ProxyActivity;
import com.evnelix.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * activity管理器
 * 
 */
public class DLActivityManager {

	/**
	 * Insertion order serves as stack order: the last element is taken as the current activity,
	 * and add does not reject duplicates.
	 */
	private List<Activity> activityStack = new LinkedList<Activity>();
	private static DLActivityManager instance = new DLActivityManager();

	private DLActivityManager() {
	}

	public synchronized static DLActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity pluginActivity) {
		activityStack.add(pluginActivity);
		Logger.log("加入了一个activity" + ": pluginActivity=" + pluginActivity);
	}

	public void finishActivity(Activity pluginActivity) {
		Logger.log("pluginActivity=" + pluginActivity);
		removeActivity(pluginActivity);
		// An entry that is not a ProxyActivity is only dropped from the list, without finish being
		// called.
		if (pluginActivity instanceof ProxyActivity)
			((ProxyActivity) pluginActivity).getThat().finish();
	}

	public Activity currentActivity() {
		try {
			int size = activityStack.size();
			if (size <= 0) {
				return null;
			}
			// With three entries this returns index 2, the one added most recently.
			return activityStack.get(size - 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void finishActivity() {
		Activity activity;
		int size = activityStack.size();
		if (size > 0) {
			activity = activityStack.get(size - 1);
			if (activity != null) {
				removeActivity(activity);
				if (activity instanceof ProxyActivity)
					((ProxyActivity) activity).getThat().finish();
			}
		}
	}

	/**
	 * 依据类名结束activity
	 */
	public void finishActivity(Class<?> cls) {
		Activity activity = null;
		// Walks from the end so that removing the entry at i leaves the lower, unvisited indices
		// in place.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			activity = activityStack.get(i);
			// Names are compared for equality, so a subclass of cls does not match.
			if (activity.getClass().getName().equals(cls.getName())) {
				removeActivity(activity);
				if (activity instanceof ProxyActivity)
					((ProxyActivity) activity).getThat().finish();
			}
		}
	}

	/**
	 * finish 出目前插件中除了 pluginActivity 的其它 activity
	 */
	public void finishPluginOtherActivity(Activity pluginActivity) {
		Activity tmpActivity;
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			tmpActivity = activityStack.get(i);

			// The identity check spares pluginActivity itself, while every other entry with the
			// same package name is finished.
			if (tmpActivity.getPackageName().equals(
					pluginActivity.getPackageName())
					&& tmpActivity != pluginActivity) {
				removeActivity(tmpActivity);
				if (tmpActivity instanceof ProxyActivity)
					((ProxyActivity) tmpActivity).getThat().finish();
			}
		}
	}

	/**
	 * finish 掉某个插件的所有 activity
	 * 
	 * @param pluginPackageName 某个插件包名
	 */
	public void finishPluginAllActivity(String pluginPackageName) {
		Activity tmpActivity;
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			tmpActivity = activityStack.get(i);

			if (tmpActivity.getPackageName().equals(pluginPackageName)) {
				removeActivity(tmpActivity);
				if (tmpActivity instanceof ProxyActivity)
					((ProxyActivity) tmpActivity).getThat().finish();
			}
		}
	}

	/**
	 * 从管理器中把activity剔除
	 */
	public void removeActivity(Activity pluginActivity) {
		// The result is false when the activity was not in the list; it is only logged.
		boolean result = activityStack.remove(pluginActivity);
		Logger.logTagged("DL", "removeActivity:" + pluginActivity + " --> " + result);
	}

	public void exitApp() {
		Activity tmpActivity;
		// Empties the whole list from newest to oldest.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			tmpActivity = activityStack.get(i);
			removeActivity(tmpActivity);
			if (tmpActivity instanceof ProxyActivity)
				((ProxyActivity) tmpActivity).getThat().finish();
		}
	}
}
