package meta.core.helper;

/**
 * Stand-in for the engine's dex optimiser. The core optimises dex files itself and only locks on
 * this class, so that the two never run at once.
 */
public class DexOptimizer {
}
