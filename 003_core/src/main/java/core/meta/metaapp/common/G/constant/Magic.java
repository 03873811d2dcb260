package core.meta.metaapp.common.G.constant;

/**
 * Base of Constant.Magic.
 */
public class Magic {
}
