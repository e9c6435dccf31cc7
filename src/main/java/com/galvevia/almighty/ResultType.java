package com.galvevia.almighty;

/**
 * Which tool finished; passed to the result screens as the "result_type" extra.
 */
public enum ResultType {
    BATTERY_COOL,
    SUPER_BOOSTER,
    SUPER_CLEAN,
    SPEED_MEASURE,
    SAFE_SCAN,
    HARDWARE_OPTIMIZATION
}
