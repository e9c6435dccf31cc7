// Stand-in for the OAID SDK's id supplier: holds the OAID until released.
package com.galvevia.almighty;

public interface OaidResult {
    String getOaid();

    void release();
}
