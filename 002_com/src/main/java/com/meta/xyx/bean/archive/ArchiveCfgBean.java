package com.meta.xyx.bean.archive;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

public class ArchiveCfgBean extends BaseBean {
    private List<ArchiveCfg> data;

    public List<ArchiveCfg> getData() {
        return data;
    }
}
