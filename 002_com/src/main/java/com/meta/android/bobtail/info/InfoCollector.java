/*
 * Base for collectors that gather their values once, while being constructed.
 */
package com.meta.android.bobtail.info;

/**
 * 收集信息
 */
public abstract class InfoCollector {

    public InfoCollector() {
        collect();
    }

    /**
     * 子类实现，加入自己的收集逻辑
     */
    protected abstract void collect();
}
