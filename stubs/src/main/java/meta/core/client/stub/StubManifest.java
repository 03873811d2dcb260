package meta.core.client.stub;

/**
 * Stand-in for the engine's names of the stub components in the host's manifest.
 */
public class StubManifest {
    /**
     * The host's package, which owns the stub components; set when the engine starts up.
     */
    public static String PACKAGE_NAME = null;
    /**
     * How many stub processes the host declares.
     */
    public static final int STUB_COUNT = 10;
}
