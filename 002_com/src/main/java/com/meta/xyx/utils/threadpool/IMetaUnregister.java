package com.meta.xyx.utils.threadpool;

/** Cancels a task posted through {@link MetaThreadUtil} that has not run yet. */
public interface IMetaUnregister {
    void unregister();
}
