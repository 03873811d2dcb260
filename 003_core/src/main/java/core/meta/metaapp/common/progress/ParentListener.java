/*
 * Combines subtask listeners into one weighted progress value and passes interrupts on to every
 * child; each method locks the instance.
 */
package core.meta.metaapp.common.progress;

import core.meta.metaapp.common.debug.Debug;

import java.util.HashSet;
import java.util.Set;

/**
 * Function:任务总监听者
 * Description:子进度条的监听管理
 */
public class ParentListener extends BaseListener {

    private final Set<ChildListener> children = new HashSet<>();
    private volatile float weightTotal = 0;

    public synchronized void add(ChildListener cl) {
        children.add(cl);
        weightTotal += cl.weight;
    }

    /**
     * 打印执行信息
     */
    public synchronized void show(String tag) {
        for (ChildListener cl : children) {
            Debug.logT(tag, cl.name, cl.progress);
        }
    }

    public synchronized float getProgress() {
        float p = 0;
        for (ChildListener cl : children) {
            // Weighted mean: weights 1 and 3 with progress 1.0 and 0.0 give 1 * 0.25 + 0 * 0.75 =
            // 0.25; with no children the result is 0.
            p += cl.progress * (cl.weight / weightTotal);
        }
        return p;
    }

    @Override
    public synchronized void onInterrupt() {
        for (ChildListener cl : children) {
            cl.onInterrupt();
        }
    }
}
