package com.galvevia.almighty;

import java.util.List;

/**
 * The hardware scan's name for the step adapter: setProgress marks a step done like setStep.
 */
public class ProcessAdapter extends ProgressAdapter {

    public ProcessAdapter(List<ProcessItem> items) {
        super(items);
    }

    public void setProgress(int index) {
        setStep(index);
    }
}
