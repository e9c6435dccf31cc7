package com.galvevia.almighty;

/**
 * One step of a timed task: a string resource and whether the step is done.
 */
public class ProgressItem {

    public int strRes;
    public boolean done;

    public ProgressItem(int strRes, boolean done) {
        this.strRes = strRes;
        this.done = done;
    }
}
