package com.meta.xyx.mod.cpl;

import com.meta.xyx.bean.BaseBean;
import java.util.List;

public class RewardRecord extends BaseBean {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public static class RewardRecordBean {
    }
}
