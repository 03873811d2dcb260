package core.meta.metaapp.common.interfaces;

/**
 * One tick: seconds since the previous tick and since the start.
 */
public interface IUpdate {
    void on(double delta, double elapsed);
}
