package com.galvevia.almighty;

public class DeviceStateHelper {
    // The install answer's channel and the user id it assigns replace the defaults for good.
    public static void updateChannel(String appKey, String channel, String userId) {
        PrefStore.putString("channel", channel);
        PrefStore.putString("uid", userId);
    }

    public static String getUid() {
        return PrefStore.getString("uid", Constants.userId);
    }

    // The news scene ClassRouter chose; the other scenes have nothing that shows them.
    public static Class<?> ndaClass;

    public static void setActivityClasses(Class nda, Class spa, Class nact, Class ttact, Class ttdact) {
        ndaClass = nda;
    }

    // Screen off with the lock screen on: the chosen news scene comes up in its own task.
    public static void showNewsScene(android.content.Context context) {
        ForegroundTracker.getInstance().setCurrent(ndaClass);
        context.startActivity(new android.content.Intent(context, ndaClass).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
