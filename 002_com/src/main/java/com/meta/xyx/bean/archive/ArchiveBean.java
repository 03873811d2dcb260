package com.meta.xyx.bean.archive;

import com.meta.xyx.bean.BaseBean;

public class ArchiveBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
