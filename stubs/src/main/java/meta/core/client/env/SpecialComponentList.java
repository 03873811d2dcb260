package meta.core.client.env;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the engine's lists of special packages. No package is installed into the engine
 * from the device at boot in this build.
 */
public class SpecialComponentList {

    public static List<String> getPreInstallPackages() {
        return Collections.emptyList();
    }
}
