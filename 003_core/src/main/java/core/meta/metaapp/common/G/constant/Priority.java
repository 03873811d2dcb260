package core.meta.metaapp.common.G.constant;

/**
 * Base of Constant.Priority.
 */
public class Priority {
}
