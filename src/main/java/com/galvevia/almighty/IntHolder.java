/*
 * A mutable box for one int, read through the public field or getValue.
 */
package com.galvevia.almighty;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {

        return value;
    }
}
