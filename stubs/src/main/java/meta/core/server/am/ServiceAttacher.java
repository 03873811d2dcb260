package meta.core.server.am;

import meta.core.server.pm.VAppManagerService;

/**
 * Stand-in for the older engine's link between its activity and app managers; here each finds
 * the other by its get(), so there is nothing to attach.
 */
public class ServiceAttacher {
    public static void attach(VActivityManagerService activityManager, VAppManagerService appManager) {
    }
}
