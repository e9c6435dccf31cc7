package com.galvevia.almighty;

/**
 * The hardware scan's name for a step: the same as ProgressItem.
 */
public class ProcessItem extends ProgressItem {

    public ProcessItem(int strRes, boolean done) {
        super(strRes, done);
    }
}
