/*
 * Holds the application Context shared by static code and gathers the constant groups under one
 * class, so callers can write names such as Constant.ProcessType. startup must run before
 * getContext is useful, because the field stays null until then. Each constant group can register
 * its codes through base.gen and later map a code back to its label with base.getString.
 */
package core.meta.metaapp.common.G;

import android.content.Context;

import java.util.Map;

public class Constant {
    /**
     * Process-wide and unsynchronized: the last value passed to startup wins for every caller.
     */
    protected static Context context;

    public static void startup(Context ctx){
        context = ctx;
    }

    public static Context getContext(){
        return context;
    }

    /**
     * Each nested class only extends the matching class in the constant package, so its static
     * members are reachable through Constant.
     */
    public static class Setting extends core.meta.metaapp.common.G.constant.Setting{}
    public static class Version extends core.meta.metaapp.common.G.constant.Version{}
    public static class Priority extends core.meta.metaapp.common.G.constant.Priority{}
    public static class Type extends core.meta.metaapp.common.G.constant.Type{}
    public static class BroadcastFilter extends core.meta.metaapp.common.G.constant.BroadcastFilter{}
    public static class CpuAbi extends core.meta.metaapp.common.G.constant.CpuAbi{}
    public static class AppStatus extends core.meta.metaapp.common.G.constant.AppStatus{}
    public static class InfoTag extends core.meta.metaapp.common.G.constant.InfoTag{}
    public static class ProcessType extends core.meta.metaapp.common.G.constant.ProcessType{}
    public static class AndroidVersion extends core.meta.metaapp.common.G.constant.AndroidVersion{}
    public static class Activity extends core.meta.metaapp.common.G.constant.Activity{}
    public static class Server extends core.meta.metaapp.common.G.constant.Server{}
    public static class Path extends core.meta.metaapp.common.G.constant.Path{}

    public static class base{
        /**
         * Records the label under the code and hands the code back, so one field initializer both
         * declares a constant and registers it. A repeated code overwrites the earlier label.
         */
        protected static int gen(int value, String str, Map<Integer, String> map){
            map.put(value, str);
            return value;
        }
        /**
         * Returns null for a code that was never registered.
         */
        protected static String getString(int type, Map<Integer, String> map){
            return map.get(type);
        }
    }
}
