/*
 * Holds one weighted share of a combined progress value: weight is fixed at construction, and
 * progress is replaced or added to under the object's lock.
 */
package core.meta.metaapp.common.progress;

public class ChildListener extends BaseListener {
    public final float weight;
    public volatile float progress;

    public ChildListener(float weight) {
        this.progress = 0;
        this.weight = weight;
    }

    public synchronized void setProgress(float progress) {
        this.progress = progress;
    }

    public synchronized void addProgress(float progress) {
        this.progress += progress;
    }
}
