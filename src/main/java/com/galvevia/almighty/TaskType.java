/*
 * Pairs each conversion event with its integer code, read through getCode.
 */
package com.galvevia.almighty;

/**
 * Conversion events and the event_type code each is sent with.
 */
public enum TaskType {
    INSTALL(1),
    KEEP_NEXT_DAY(2);

    private final int code;

    TaskType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
