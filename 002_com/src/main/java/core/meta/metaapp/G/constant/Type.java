/*
 * States a plugin can be in, from unset through making the streaming ini, running and closed.
 */
package core.meta.metaapp.G.constant;

public class Type {

    public static class PluginMode {

        public static final int NOT_SET = 0;
        public static final int MAKE_STREAMING_INI = 1;
        public static final int RUNNING = 2;
        public static final int CLOSED = 3;
    }
}
