package core.meta.metaapp.G.constant;

/**
 * Base of Constant.CpuAbi.
 */
public class CpuAbi {
}
