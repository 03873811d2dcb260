package meta.core.server.pm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import meta.core.os.VEnvironment;

/**
 * Stand-in for the older engine's user manager, which the older core generation registers at start-up.
 * Games do not run on this host, so it keeps nothing.
 */
public class VUserManagerService {
    private static final VUserManagerService instance = new VUserManagerService();

    public static VUserManagerService get() {
        return instance;
    }

    /**
     * The users are the numbered folders under data/user; user 0, the owner, is always there.
     */
    public int[] getUserIds() {
        List<Integer> ids = new ArrayList<>();
        ids.add(0);
        File[] dirs = new File(VEnvironment.getDataDirectory(), "user").listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            if (dir.getName().matches("\\d+") && !ids.contains(Integer.parseInt(dir.getName()))) {
                ids.add(Integer.parseInt(dir.getName()));
            }
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) result[i] = ids.get(i);
        return result;
    }
}
