package com.galvevia.almighty;

/**
 * Remembers the class of the activity the app last put in front, such as the lock-screen news scene.
 */
public class ForegroundTracker {
    public static final ForegroundTracker instance = new ForegroundTracker();

    public Class<?> current;

    public static ForegroundTracker getInstance() {
        return instance;
    }

    public Class<?> getCurrent() {
        return current;
    }

    public void setCurrent(Class<?> cls) {
        current = cls;
    }
}
