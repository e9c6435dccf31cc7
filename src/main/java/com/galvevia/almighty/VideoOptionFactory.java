/*
 * Builds a new TTVideoOption on every call, with nothing set besides muting.
 */
package com.galvevia.almighty;

import com.bytedance.msdk.api.TTVideoOption;

public class VideoOptionFactory {
    // Full-screen video ads start muted.
    public static TTVideoOption create() {
        return new TTVideoOption.Builder().setMuted(true).build();
    }
}
