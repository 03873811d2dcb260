package com.meta.xyx.bean.event;

import com.meta.xyx.bean.InstallInfoBean;
import java.util.List;

public class CommunicateListEvent {
    private String list;

    public CommunicateListEvent(List<InstallInfoBean> arg0) {
    }

    public CommunicateListEvent() {
    }

    public String getList() {
        return list;
    }
}
