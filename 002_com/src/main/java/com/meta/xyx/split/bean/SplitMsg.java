package com.meta.xyx.split.bean;

public class SplitMsg {
}
