package meta.core.helper.utils;

/**
 * Stand-in for the engine's lookup of a parameter's position, under the name of another engine
 * version.
 */
public class ParamLocator extends ParamIndexUtils {
}
