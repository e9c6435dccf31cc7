/*
 * Lists installed packages through PackageManager and turns the enabled ones into InstalledApp
 * items holding package name and label. getUserApps drives it: it fetches every package, checks
 * each with isAppDisabled and reads the label with getAppLabel. System packages are included as
 * long as they are enabled.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class InstalledAppScanner {

	public Context context;
	public static InstalledAppScanner instance;

	public InstalledAppScanner(Context context){
		this.context = context;
	}

	/**
	 * Keeps the Context from the first call; contexts passed later are ignored.
	 */
	public static InstalledAppScanner getInstance(Context context) {
		if(instance==null) {
			instance = new InstalledAppScanner(context);
		}
		return instance;
	}

	public final List<PackageInfo> getInstalledPackages() {
		Context applicationContext = context.getApplicationContext();
		PackageManager pm = applicationContext.getPackageManager();
		List<PackageInfo> infoList = new ArrayList<PackageInfo>();
		try {
			// If the call throws, the empty list is returned, so getUserApps yields no items.
			infoList = pm.getInstalledPackages(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infoList;
	}

	public final boolean isAppDisabled(Context context, String packageName) {
		// Starts as true, so a package that can't be looked up counts as disabled and is skipped
		// by getUserApps.
		boolean disabled = true;
		try {
			disabled = !(context.getPackageManager().getApplicationInfo(packageName, 0).enabled);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return disabled;
	}

	public ArrayList<InstalledApp> getUserApps() {
		List<PackageInfo> packageInfoList = getInstalledPackages();
		ArrayList<InstalledApp> items = new ArrayList<InstalledApp>();

		for (PackageInfo info : packageInfoList) {
			InstalledApp item = new InstalledApp();
			ApplicationInfo applicationInfo = info.applicationInfo;
			if (!isAppDisabled(context, info.packageName)) {
				item.setPackageName(info.packageName);
				item.setAppName(getAppLabel(context, applicationInfo));
				items.add(item);
			}
		}

		return items;
	}

	public final String getAppLabel(Context context, ApplicationInfo applicationInfo) {
		// An empty string is returned when the label can't be loaded.
		String label = "";
		try {
			Context appContext = context.getApplicationContext();
			PackageManager pm = appContext.getPackageManager();
			label = applicationInfo.loadLabel(pm).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return label;
	}

}
