/*
 * Picks which of the package's ABIs to use on this device, checking Build.CPU_ABI and then
 * Build.CPU_ABI2.
 */
package core.meta.metaapp.installer;

import android.os.Build;

public class InstallInfoLocal extends InstallInfo {
    /**
     * Ordered from newest to oldest ARM ABI, so an entry can fall back to any entry after it.
     */
    private static final String[] ARM = new String[]{"arm64-v8a", "armeabi-v7a", "armeabi"};

    /**
     * Returns null for a null or empty list. With CPU_ABI "armeabi-v7a" and abi_match ["armeabi",
     * "x86"], j = 1; then k = 1 finds nothing and k = 2 returns "armeabi".
     */
    public String abiMatchLocal() {
        if (this.abi_match == null || this.abi_match.length == 0) {
            return null;
        }
        String[] deviceAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        for (int i = 0; i < deviceAbis.length; i++) {
            String deviceAbi = deviceAbis[i];
            for (int j = 0; j < ARM.length; j++) {
                if (deviceAbi.equals(ARM[j])) {
                    // an ARM device also runs the ARM ABIs listed after its own
                    for (int k = j; k < ARM.length; k++) {
                        for (String abi : this.abi_match) {
                            if (abi.equals(ARM[k])) {
                                return abi;
                            }
                        }
                    }
                }
            }
        }
        // Reached when no ARM fallback matched. Here only an exact name match with a device ABI
        // counts, such as "x86".
        for (String deviceAbi : deviceAbis) {
            for (String abi : this.abi_match) {
                if (abi.equals(deviceAbi)) {
                    return abi;
                }
            }
        }
        return null;
    }
}
