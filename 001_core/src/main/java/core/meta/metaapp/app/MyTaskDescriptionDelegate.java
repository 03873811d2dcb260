package core.meta.metaapp.app;

/**
 * The host's recents label for the games' tasks, under the name the core's start-up uses.
 */
public class MyTaskDescriptionDelegate extends com.meta.xyx.utils.delegate.MyTaskDescriptionDelegate {
}
