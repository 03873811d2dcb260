package meta.core.remote;

/**
 * Stand-in for the engine's answer to an install; older host files only keep a field of this
 * type.
 */
public class InstallResult {
}
