package core.meta.metaapp.common.interfaces;

/**
 * A piece of work that may throw; the runner decides what a failure means.
 */
public interface Callback {
    void run() throws Throwable;
}
