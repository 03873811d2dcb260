package core.meta.metaapp.common.G;

import java.util.HashSet;
import java.util.Set;

/**
 * Games that some install or launch step treats apart. No game is on a list in this build.
 */
public class BlackList {
    /**
     * Games whose process gets no dlopen hook.
     */
    public static final Packages Dlopen = new Packages();
    /**
     * Games that are downloaded with the libraries of every ABI.
     */
    public static final Packages FullLib = new Packages();
    /**
     * Games whose kept user data is not given back when they are installed again.
     */
    public static final Packages UserDataIgnore = new Packages();

    public static class Packages {
        private final Set<String> packages = new HashSet<>();

        public boolean is(String packageName) {
            return packages.contains(packageName);
        }
    }
}
