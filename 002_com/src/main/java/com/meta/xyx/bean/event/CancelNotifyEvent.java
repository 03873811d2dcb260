package com.meta.xyx.bean.event;

public class CancelNotifyEvent {
    private PkgBean pkg;

    public PkgBean getPkg() {
        return pkg;
    }

    public static class PkgBean {
    }
}
