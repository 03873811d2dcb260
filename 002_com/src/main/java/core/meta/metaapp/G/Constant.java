/*
 * Holds the application Context set by startup() and exposes the constant groups as nested
 * subclasses, so callers reach them through Constant. getContext() returns null until startup()
 * runs. base.gen records an id-to-name entry and returns the id, so one declaration both defines a
 * constant and registers its name.
 */
package core.meta.metaapp.G;

import android.content.Context;

import java.util.Map;

/**
 * 这些常量的值由人为定义, 自行在各维度范围内不要有重复
 */
public class Constant
{
    protected static Context context = null;
    public static void startup(Context ctx)
    {
        context = ctx;
    }

    public static Context getContext()
    {
        return context;
    }

    public static class Priority extends core.meta.metaapp.G.constant.Priority {}

    public static class Type extends core.meta.metaapp.G.constant.Type {}

    static public class BroadcastFilter extends core.meta.metaapp.G.constant.BroadcastFilter {}

    static public class CpuAbi extends core.meta.metaapp.G.constant.CpuAbi {}

    static public class AppStatus extends core.meta.metaapp.G.constant.AppStatus {}

    static public class InfoTag extends core.meta.metaapp.G.constant.InfoTag {}

    static public class ProcessType extends core.meta.metaapp.G.constant.ProcessType {}

    static public class AndroidVersion extends core.meta.metaapp.G.constant.AndroidVersion {}

    static public class Activity extends core.meta.metaapp.G.constant.Activity {}

    public static class Server extends core.meta.metaapp.G.constant.Server {}

    public static class Path extends core.meta.metaapp.G.constant.Path{}


    static public class base {
        /**
         * A repeated id replaces the earlier name in the map, which is why ids must be unique
         * within each group.
         */
        protected static int gen(int id, String name, Map<Integer, String> map) {
            map.put(id, name);
            return id;
        }

        /**
         * Returns null for an id that was never registered.
         */
        protected static String getString(int id, Map<Integer, String> map) {
            return map.get(id);
        }
    }
}
