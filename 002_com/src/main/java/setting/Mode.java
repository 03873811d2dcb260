package setting;

/**
 * The build mode under the name the older core generation imports; the value is the core's
 * (3 is the release build).
 */
public class Mode extends core.meta.metaapp.setting.Mode {
}
