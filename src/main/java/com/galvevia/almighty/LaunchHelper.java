package com.galvevia.almighty;

public class LaunchHelper {
    public static HostCallback hostCallback;

    public static void setHostCallback(HostCallback callback) {
        hostCallback = callback;
    }
}
