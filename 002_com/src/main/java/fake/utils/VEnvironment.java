package fake.utils;

import bridge.call.MetaCore;

import java.io.File;

/**
 * The host's view of the core's file layout: everything under "virtual" in the host's data
 * folder, data/app/&lt;package&gt; for an installed game, data/user/&lt;user&gt; for the games'
 * own data. Needs the host's context on MetaCore.
 */
public class VEnvironment {

    public static File getDataDirectory() {
        return new File(MetaCore.getContext().getApplicationInfo().dataDir, "virtual/data");
    }

    public static File getDataAppPackageDirectory(String packageName) {
        return new File(getDataDirectory(), "app/" + packageName);
    }

    public static File getUserDataDirectory(int userId) {
        return new File(getDataDirectory(), "user/" + userId);
    }
}
