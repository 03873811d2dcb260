package core.meta.metaapp.adhook;

/**
 * Stand-in for the core's ad hooks in game processes, which keep the ad listeners that some games
 * register, so that a reward can be handed to them later. No game runs hooked in this build, so
 * none is kept.
 */
public class FUADReward {
    public static Object driveaheadListener = null;
    public static Object ngelafreeAdHandler = null;
    public static Object ngelafreeAdType = null;
    public static String ngelafreegridName = null;
    public static Object stickmanAdListener = null;
    /**
     * Whether the fitness game showed its ad through Heyzap rather than Unity.
     */
    public static boolean fitTag = false;
}
