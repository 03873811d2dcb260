/*
 * Callback that receives a float progress value; EMPTY ignores every update.
 */
package core.meta.metaapp.common.progress.interfaces;

public interface IProgress {

    IProgress EMPTY = progress -> {};

    void on(float progress);
}
