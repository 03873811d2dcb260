package com.meta.xyx.bean.archive;

import com.meta.xyx.bean.BaseBean;

import java.util.List;

public class AllArchiveBean extends BaseBean {
    private List<Archive> data;

    public List<Archive> getData() {
        return data;
    }
}
