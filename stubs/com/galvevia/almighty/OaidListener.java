// Stand-in for the OAID SDK's identifier listener: the provider's answer, ok false with a null
// result when the device has no OAID.
package com.galvevia.almighty;

public interface OaidListener {
    void onOaidResult(boolean ok, OaidResult result);
}
