package com.meta.xyx.bean.event;

import com.meta.xyx.bean.InstallInfoBean;
import java.util.List;

public class CommunicateListEvent {
    private List<InstallInfoBean> list;

    public CommunicateListEvent(List<InstallInfoBean> list) {
        this.list = list;
    }

    public CommunicateListEvent() {
    }

    public List<InstallInfoBean> getList() {
        return list;
    }
}
