/*
 * Picks, from the ABIs in abiMatch, the one this device should use. It prefers the device's own
 * ABI, then the older ABIs listed after it in SUPPORTED_ABIS. A second pass accepts only an exact
 * match with a device ABI.
 */
package core.meta.metaapp.clvoc.server.item;

import android.os.Build;

public class InstallInfoLocal extends InstallInfo
{

	/**
	 * Ordered newest to oldest. An ABI at index j also accepts every entry after it.
	 */
	private static final String[] SUPPORTED_ABIS = new String[] {
			"arm64-v8a",
			"armeabi-v7a",
			"armeabi"
	};

	/**
     * Picks the entry of abiMatch that best fits this device's ABIs.
     *
     * @return the matching ABI, or null if none fits
     */
    public String abiMatchLocal()
    {
        if (abiMatch == null || abiMatch.length == 0)
        {
            return null;
        }
        // The primary ABI is checked before the secondary, so it wins when both would match.
        String[] curABIs = new String[] {
                Build.CPU_ABI,
                Build.CPU_ABI2
        };
        // Example: device arm64-v8a and abiMatch [armeabi, armeabi-v7a]. Here j is 0, k 0 finds
        // nothing and k 1 finds armeabi-v7a, which is returned before armeabi is tried.
        for (int i = 0; i < curABIs.length; i++)
        {
            String curABI = curABIs[i];
            for (int j = 0; j < SUPPORTED_ABIS.length; j++)
            {
                String supportedABI = SUPPORTED_ABIS[j];
                if (curABI.equals(supportedABI))
                {
                    //  abi : armeabi-v7a
                    //  api : armeabi-v7a armeabi
                    //or
                    //  abi : arm64-v8a
                    //  api : arm64-v8a armeabi-v7a armeabi
                    for (int k = j; k < SUPPORTED_ABIS.length; k++)
                    {
                        for (String aabi : abiMatch)
                        {
                            if (aabi.equals(SUPPORTED_ABIS[k]))
                            {
                                return aabi;
                            }
                        }
                    }
                }
            }
        }
        // Reached for device ABIs not in SUPPORTED_ABIS, such as x86. These match only an
        // identical entry in abiMatch.
        for (int i = 0; i < curABIs.length; i++)
        {
            for (String aabi : abiMatch)
            {
                if (aabi.equals(curABIs[i]))
                {
                    return aabi;
                }
            }
        }
        return null;
    }

}
