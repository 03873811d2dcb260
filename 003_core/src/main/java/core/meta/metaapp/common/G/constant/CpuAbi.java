package core.meta.metaapp.common.G.constant;

/**
 * Base of Constant.CpuAbi.
 */
public class CpuAbi {
}
