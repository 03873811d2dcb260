/*
 * Holds the four-byte version value used for the CDN manager.
 */
package core.meta.metaapp.common.G.constant;

public class Version {
    // --- cdn manager ---
    public final static byte[] CDN_MANAGER = { 1, 0, 102, 35 };
}
