package meta.core.os;

import java.io.File;

/**
 * Stand-in for the oldest engine's storage folders: the root of the engine's files and its data
 * folder (see VEnvironment).
 */
public class VirtualStorage {

    public static File getRootDir() {
        return VEnvironment.getDataDirectory().getParentFile();
    }

    public static File getDataDirectory() {
        return VEnvironment.getDataDirectory();
    }
}
