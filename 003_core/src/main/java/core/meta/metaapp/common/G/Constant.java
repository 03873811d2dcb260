/*
 * Holds the process Context and re-exports the constant groups. startup stores the Context that
 * getContext later returns, which is null before startup runs. Each nested class extends a class
 * from the constant package, so callers can write Constant.Priority and similar. base gives those
 * classes a pattern in which each constant is declared as gen(id, text, map): the call records the
 * text and yields the id, and getString reads the text back.
 */
package core.meta.metaapp.common.G;

import android.content.Context;

import java.util.Map;

public class Constant {
    protected static Context context = null;

    public static void startup(Context ctx) {
        context = ctx;
    }
    public static Context getContext() { return context; }

    static public class base {
        /**
         * A duplicate id overwrites the earlier text, so the last gen call for an id decides what
         * getString returns.
         */
        protected static int gen(int id, String text, Map<Integer, String> map) {
            map.put(id, text);
            return id;
        }
        /**
         * Returns null for an id that was never registered.
         */
        protected static String getString(int id, Map<Integer, String> map) {
            return map.get(id);
        }
    }

    static public class Magic extends core.meta.metaapp.common.G.constant.Magic {
    }
    static public class Priority extends core.meta.metaapp.common.G.constant.Priority {
    }
    static public class Type extends  core.meta.metaapp.common.G.constant.Type {
    }
    static public class BroadcastFilter extends core.meta.metaapp.common.G.constant.BroadcastFilter {
    }
    static public class CpuAbi extends core.meta.metaapp.common.G.constant.CpuAbi {
    }
    static public class AppStatus extends core.meta.metaapp.common.G.constant.AppStatus {
    }
    static public class InfoTag extends core.meta.metaapp.common.G.constant.InfoTag {
    }

    static public class ProcessType extends core.meta.metaapp.common.G.constant.ProcessType {
    }
    static public class AndroidVersion extends core.meta.metaapp.common.G.constant.AndroidVersion {
    }

    static public class Activity extends core.meta.metaapp.common.G.constant.Activity {
    }
    static public class Path extends core.meta.metaapp.common.G.constant.Path {
    }
    static public class Version extends core.meta.metaapp.common.G.constant.Version {
    }
    static public class Server extends core.meta.metaapp.common.G.constant.Server {
    }
}
