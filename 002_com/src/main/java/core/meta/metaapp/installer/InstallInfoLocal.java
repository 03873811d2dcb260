package core.meta.metaapp.installer;

import android.os.Build;

public class InstallInfoLocal extends InstallInfo {
    private static final String[] ARM = new String[]{"arm64-v8a", "armeabi-v7a", "armeabi"};

    public String abiMatchLocal() {
        if (this.abi_match == null || this.abi_match.length == 0) {
            return null;
        }
        String[] sa = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        for (int i = 0; i < sa.length; i++) {
            String deviceAbi = sa[i];
            for (int i1 = 0; i1 < ARM.length; i1++) {
                if (deviceAbi.equals(ARM[i1])) {
                    // an ARM device also runs the ARM ABIs listed after its own
                    for (int i2 = i1; i2 < ARM.length; i2++) {
                        for (String str : this.abi_match) {
                            if (str.equals(ARM[i2])) {
                                return str;
                            }
                        }
                    }
                }
            }
        }
        for (String deviceAbi : sa) {
            for (String str : this.abi_match) {
                if (str.equals(deviceAbi)) {
                    return str;
                }
            }
        }
        return null;
    }
}
