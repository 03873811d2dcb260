// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves. The real player is native
// code; there are no native libraries to load here and no native profiler to run.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
