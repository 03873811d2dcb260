package com.meta.xyx.bean.lucky;

import com.meta.xyx.bean.BaseBean;

/** The answer to scratching a card: data says whether it won and what. */
public class LuckyResult extends BaseBean {
    private LuckyResultData data;

    public LuckyResultData getData() {
        return data;
    }
}
