/*
 * Delivers one text message to the implementer; the parameter is marked NotNull.
 */
package com.galvevia.almighty;

import org.jetbrains.annotations.NotNull;

public interface StringCallback {
    void onMessage(@NotNull String message);
}
