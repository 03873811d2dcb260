/*
 * One weighted subtask whose progress a ParentListener averages; updates are synchronized so
 * concurrent addProgress calls keep every increment, but values are not clamped.
 */
package core.meta.metaapp.common.progress;

/**
 * Function:某一个任务的监听者
 */
public class ChildListener extends BaseListener {
    public final float weight;//权重
    public final String name;//任务名称

    public volatile float progress = 0;//进度[0,1]

    public ChildListener(float w, String n) {
        weight = w;
        name = n;
    }

    public synchronized void setProgress(float p) {
        progress = p;
    }

    public synchronized void addProgress(float p) {
        progress += p;
    }
}
