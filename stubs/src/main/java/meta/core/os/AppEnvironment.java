package meta.core.os;

/**
 * Stand-in for the older engine's file layout under the other name it has in the older core
 * generation; the same layout as AppDirs.
 */
public class AppEnvironment extends AppDirs {
}
