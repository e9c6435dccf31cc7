package com.galvevia.almighty;

/**
 * Which optimisation steps the user has done, kept in PrefStore under "progress_" + the step's
 * ResultType name. reset() ends the hardware optimisation's pending state: it marks that step done
 * and leaves the others as they are.
 */
public class ProgressTracker {

    public static boolean isDone(ResultType type) {
        return PrefStore.getBoolean("progress_" + type.name());
    }

    public static void markDone(ResultType type) {
        PrefStore.putBoolean("progress_" + type.name(), true);
    }

    public static void markCoolDone() {
        markDone(ResultType.BATTERY_COOL);
    }

    public static void markCleanDone() {
        markDone(ResultType.SUPER_CLEAN);
    }

    public static void markBoosterDone() {
        markDone(ResultType.SUPER_BOOSTER);
    }

    public static void completeSpeedMeasure() {
        markDone(ResultType.SPEED_MEASURE);
    }

    public static boolean isSafeScanPending() {
        return !isDone(ResultType.SAFE_SCAN);
    }

    public static void completeSafeScan() {
        markDone(ResultType.SAFE_SCAN);
    }

    public static void reset() {
        markDone(ResultType.HARDWARE_OPTIMIZATION);
    }
}
