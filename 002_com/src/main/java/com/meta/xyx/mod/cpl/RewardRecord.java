package com.meta.xyx.mod.cpl;

import com.meta.xyx.bean.BaseBean;
import java.util.List;

public class RewardRecord extends BaseBean {
    private List<RewardRecordBean> data;

    public List<RewardRecordBean> getData() {
        return data;
    }

    public static class RewardRecordBean {
    }
}
