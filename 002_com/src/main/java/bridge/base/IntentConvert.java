package bridge.base;

import fake.item.AppInfo;
import fake.utils.Lazy;
import fake.utils.Reflector;

/**
 * Carries the host's AppInfo across the bridge as the core's AppInfo and back, field by field
 * under the same names (the two Parcel layouts differ). A field that only one side has is left
 * out.
 */
public class IntentConvert {

    public static final String CORE_APP_INFO = "core.meta.metaapp.common.serialize.item.AppInfo";

    public static Object tryConvert(AppInfo appInfo) throws Throwable {
        if (appInfo == null) {
            return null;
        }
        Class<?> coreClass = Loader.inst.loadClass(CORE_APP_INFO);
        Object core = coreClass.newInstance();
        copy(appInfo, AppInfo.class, core, coreClass);
        return core;
    }

    /**
     * Writes the core's answer into the host's own AppInfo, which keeps its type and its fields
     * that the core does not have, and returns it.
     */
    public static AppInfo tryConvert(Object core, AppInfo appInfo) {
        if (core != null && appInfo != null) {
            copy(core, core.getClass(), appInfo, AppInfo.class);
        }
        return appInfo;
    }

    private static void copy(Object from, Class<?> fromClass, Object to, Class<?> toClass) {
        Lazy.visit(from, fromClass, (name, value) -> Reflector.setValue(toClass, to, name, value));
    }
}
