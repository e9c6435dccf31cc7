/*
 * Callbacks for playback finishing, for each frame with its percentage, and for each repeat.
 */
package com.galvevia.almighty;

public interface SvgaPlayCallback {
    void onFinished();

    void onFrame(int frame, double percentage);

    void onRepeat();
}
