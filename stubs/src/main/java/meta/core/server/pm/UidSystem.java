package meta.core.server.pm;

import java.util.HashMap;
import java.util.Map;

import meta.core.server.pm.parser.VPackage;

/**
 * Stand-in for the engine's uid allocation: one uid per shared user id, or per package when it
 * has none, from 10000 on.
 */
public class UidSystem {
    private static final int FIRST_APPLICATION_UID = 10000;
    private final Map<String, Integer> uids = new HashMap<>();

    private static String nameOf(VPackage pkg) {
        return pkg.mSharedUserId != null ? pkg.mSharedUserId : pkg.packageName;
    }

    /**
     * Takes the uid that a package was given before.
     */
    public synchronized void register(VPackage pkg, int uid) {
        uids.put(nameOf(pkg), uid);
    }

    public synchronized int getOrCreateUid(VPackage pkg) {
        Integer uid = uids.get(nameOf(pkg));
        if (uid == null) {
            uid = FIRST_APPLICATION_UID;
            for (int used : uids.values()) uid = Math.max(uid, used + 1);
            uids.put(nameOf(pkg), uid);
        }
        return uid;
    }
}
