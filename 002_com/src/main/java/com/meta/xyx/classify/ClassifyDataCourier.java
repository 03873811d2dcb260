/*
 * Declares one callback through which a HighQualityClassifyBean is handed over.
 */
package com.meta.xyx.classify;

import com.meta.xyx.classify.bean.HighQualityClassifyBean;

public interface ClassifyDataCourier {

    void setHighQualityInfo(HighQualityClassifyBean bean);

}
