package com.meta.xyx.bean.archive;

import com.meta.xyx.bean.BaseBean;

public class ArchiveCfgBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
