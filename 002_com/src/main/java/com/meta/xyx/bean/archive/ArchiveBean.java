package com.meta.xyx.bean.archive;

import com.meta.xyx.bean.BaseBean;

public class ArchiveBean extends BaseBean {
    private Archive data;

    public Archive getData() {
        return data;
    }
}
