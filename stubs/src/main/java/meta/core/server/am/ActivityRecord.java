package meta.core.server.am;

/**
 * Stand-in for the engine's record of a started activity; this build keeps no activity stack,
 * so none is made.
 */
public class ActivityRecord {
}
