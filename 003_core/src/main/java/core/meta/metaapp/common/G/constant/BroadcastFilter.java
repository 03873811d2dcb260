package core.meta.metaapp.common.G.constant;

/**
 * Base of Constant.BroadcastFilter.
 */
public class BroadcastFilter {
}
