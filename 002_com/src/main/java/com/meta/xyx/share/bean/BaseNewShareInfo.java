package com.meta.xyx.share.bean;

public class BaseNewShareInfo {
}
