package core.meta.metaapp.setting;

/**
 * The build mode of the core: 3 is the release build, any other value a test build with extra
 * logs.
 */
public class Mode {
    public static final int CURRENT = 3;
}
