/*
 * Combines child listeners into one weighted average. Each added child's weight joins a running
 * total, and getProgress scales each child's progress by its share of that total. Interruption is
 * passed on to every child.
 */
package core.meta.metaapp.common.progress;

import java.util.HashSet;
import java.util.Set;

public class ParentListener extends BaseListener {
    private final Set<ChildListener> children;
    private volatile float weightTotal;

    public ParentListener() {
        children = new HashSet<>();
        weightTotal = 0;
    }

    public synchronized void add(ChildListener listener) {
        children.add(listener);
        weightTotal += listener.weight;
    }

    public synchronized float getProgress() {
        float progress = 0;
        for (ChildListener listener : children) {
            // For example, weights 1 and 3 with progress 1.0 and 0.5 give 1.0 * 0.25 + 0.5 * 0.75
            // = 0.625.
            progress += listener.progress * (listener.weight / weightTotal);
        }
        return progress;
    }

    @Override
    public synchronized void onInterrupt() {
        for (ChildListener listener : children) {
            listener.onInterrupt();
        }
    }
}
