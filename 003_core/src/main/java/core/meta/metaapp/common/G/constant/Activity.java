package core.meta.metaapp.common.G.constant;

/**
 * Base of Constant.Activity.
 */
public class Activity {
}
