package ZTv0.n13.NSt56.l1char;

import core.meta.metaapp.streamingII.Streaming;

/**
 * Stand-in for the class whose methods the native streaming II hooks call back; they hand on to
 * Streaming.
 */
public class ndk119 {

    static void stmcb1(int index) {
        Streaming.callback1(index);
    }

    static void stmcb2(boolean enable) {
        Streaming.callback2(enable);
    }
}
