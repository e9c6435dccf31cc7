package com.galvevia.almighty;

/**
 * An installed app: package name and label.
 */
public class InstalledApp {

    public String packageName;
    public String appName;

    public InstalledApp() {
    }

    public InstalledApp(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
