package com.galvevia.almighty;

/**
 * What RenderCache keeps per image key in its specs map; nothing reads its members.
 */
public interface RenderSpec {
}
