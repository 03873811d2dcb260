package core.meta.metaapp.common.G.constant;

/**
 * Base of Constant.Type.
 */
public class Type {
}
