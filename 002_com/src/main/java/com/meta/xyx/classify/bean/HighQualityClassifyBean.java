/*
 * Plain data holder pairing a count with two lists of CollectBean. The setters store the given
 * list references and the getters return those same objects, so callers share the lists rather
 * than copies.
 */
package com.meta.xyx.classify.bean;

import java.util.List;

public class HighQualityClassifyBean {

    private int num;
    private List<CollectBean> classifyBeans;
    private List<CollectBean> mCollectBeans;


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Reads the mCollectBeans field, which is separate from classifyBeans.
     */
    public List<CollectBean> getCollectBeans() {
        return mCollectBeans;
    }

    public void setCollectBeans(List<CollectBean> collectBeans) {
        this.mCollectBeans = collectBeans;
    }

    public List<CollectBean> getClassifyBeans() {
        return classifyBeans;
    }

    public void setClassifyBeans(List<CollectBean> classifyBeans) {
        this.classifyBeans = classifyBeans;
    }
}
