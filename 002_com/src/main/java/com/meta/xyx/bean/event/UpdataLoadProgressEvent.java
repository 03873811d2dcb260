package com.meta.xyx.bean.event;

public class UpdataLoadProgressEvent {
}
