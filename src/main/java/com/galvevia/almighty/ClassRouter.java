/*
 * Picks, from remote config, which of two candidate classes to use for each of five activity slots
 * and hands the five choices to DeviceStateHelper.setActivityClasses. When a key has no value or
 * an unusable one, that slot keeps the class at index 0.
 */
package com.galvevia.almighty;

import android.text.TextUtils;

import com.umeng.cconfig.UMRemoteConfig;
import com.braritor.cleanmaster.CNAct;
import com.braritor.cleanmaster.CNda;
import com.braritor.cleanmaster.CSpa;
import com.braritor.cleanmaster.CTTAct;
import com.braritor.cleanmaster.CTTDAct;
import com.braritor.cleanmaster.proxy.CProNAct;
import com.braritor.cleanmaster.proxy.CProSpa;
import com.braritor.cleanmaster.proxy.CProTTAct;
import com.braritor.cleanmaster.proxy.CProTTDAct;

public class ClassRouter {

	public static ClassRouter instance;

	/**
	 * Lazily creates the single shared instance, locking only while it is still null.
	 */
	public static ClassRouter getInstance() {
		if (instance == null) {
			synchronized (ClassRouter.class) {
				if (instance == null) {
					instance = new ClassRouter();
				}
			}
		}
		return instance;
	}
	/**
	 * Both entries are CNda, so either index gives the same class for this slot.
	 */
	public static Class[] ndaClasses = new Class[]{
			CNda.class, CNda.class
	};

	public static Class[] spaClasses = new Class[]{
			CSpa.class, CProSpa.class
	};

	public static Class[] nactClasses = new Class[]{
			CNAct.class, CProNAct.class
	};

	public static Class[] ttactClasses = new Class[]{
			CTTAct.class, CProTTAct.class
	};

	public static Class[] ttdactClasses = new Class[]{
			CTTDAct.class, CProTTDAct.class
	};


	/**
	 * Each key is read as an index into its array, so "1" picks the second class. An empty value
	 * or an index at or past the array length keeps index 0; a non-number or a negative index
	 * throws inside the try, so the slot keeps index 0 as well.
	 */
	public void applyRemoteConfig() {
		Class nda = ndaClasses[0];
		Class spa = spaClasses[0];
		Class nact = nactClasses[0];
		Class ttact = ttactClasses[0];
		Class ttdact = ttdactClasses[0];

		String ndaType = UMRemoteConfig.getInstance().getConfigValue("nda");
		if (TextUtils.isEmpty(ndaType)) {
			nda = ndaClasses[0];
		} else {
			try {
				int index = Integer.parseInt(ndaType);
				if (index < ndaClasses.length) {
					nda = ndaClasses[index];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String spaType = UMRemoteConfig.getInstance().getConfigValue("spa");
		if (TextUtils.isEmpty(spaType)) {
			spa = spaClasses[0];
		} else {
			try {
				int index = Integer.parseInt(spaType);
				if (index < spaClasses.length) {
					spa = spaClasses[index];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String nactType = UMRemoteConfig.getInstance().getConfigValue("nact");
		if (TextUtils.isEmpty(nactType)) {
			nact = nactClasses[0];
		} else {
			try {
				int index = Integer.parseInt(nactType);
				if (index < nactClasses.length) {
					nact = nactClasses[index];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String ttactType = UMRemoteConfig.getInstance().getConfigValue("ttact");
		if (TextUtils.isEmpty(ttactType)) {
			ttact = ttactClasses[0];
		} else {
			try {
				int index = Integer.parseInt(ttactType);
				if (index < ttactClasses.length) {
					ttact = ttactClasses[index];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String ttdactType = UMRemoteConfig.getInstance().getConfigValue("ttdact");
		if (TextUtils.isEmpty(ttdactType)) {
			ttdact = ttdactClasses[0];
		} else {
			try {
				int index = Integer.parseInt(ttdactType);
				if (index < ttdactClasses.length) {
					ttdact = ttdactClasses[index];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Classes are passed in the fixed order nda, spa, nact, ttact, ttdact.
		DeviceStateHelper.setActivityClasses(nda,spa,nact,ttact,ttdact);
	}
}
