package meta.core.helper.utils;

/**
 * Stand-in for the engine's lazy singleton: create runs once, on the first get.
 */
public abstract class Singleton<T> {
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) instance = create();
            }
        }
        return instance;
    }
}
