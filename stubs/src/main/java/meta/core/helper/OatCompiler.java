package meta.core.helper;

/**
 * Stand-in for the older engine's dex2oat call. The host has no dex2oat to run, so compiling
 * fails and the caller falls back to loading the dex file itself.
 */
public class OatCompiler {
    public static void compile(String dexPath, String oatPath) throws Exception {
        throw new UnsupportedOperationException("no dex2oat on this host: " + dexPath);
    }
}
